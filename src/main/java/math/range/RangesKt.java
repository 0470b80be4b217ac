/*
 * Helpers that build descending, re-stepped and end-exclusive int progressions.
 */
package math.range;

import checks.Preconditions;

public class RangesKt {
    public static final IntProgression downTo(int from, int to) {
        // downTo(5, 2) gives first 5, last 2 and step -1.
        return new IntProgression(from, to, -1);
    }

    public static final IntProgression step(IntProgression progression, int step) {
        Preconditions.checkNotNull(progression, "$this$step");
        boolean positive = true;
        // Zero is rejected along with negative steps and ends in the IllegalArgumentException
        // below.
        if (step <= 0) {
            positive = false;
        }
        Integer boxedStep = Integer.valueOf(step);
        Preconditions.checkNotNull(boxedStep, "step");
        if (positive) {
            int first = progression.first;
            int last = progression.last;
            // Keeps the original direction: step(downTo(10, 1), 3) builds (10, 1, -3).
            if (progression.step <= 0) {
                step = -step;
            }
            return new IntProgression(first, last, step);
        }
        throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + '.');
    }

    public static final IntRange until(int from, int to) {
        // to - 1 would overflow at Integer.MIN_VALUE, so that case returns EMPTY instead; until(0,
        // 5) gives 0..4.
        if (to <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(from, to - 1);
    }
}
