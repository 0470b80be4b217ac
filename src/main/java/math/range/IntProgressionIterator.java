/*
 * Yields ints from a start value toward end in fixed steps, and stops after end itself has been
 * returned.
 */
package math.range;

import collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    public final int end;
    public boolean hasNextValue;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean hasNext = true;
        // The iterator is empty when it steps up from above last or down from below it; e.g. (5,
        // 3, 1) is empty, so next is parked at last.
        if (step <= 0 ? first < last : first > last) {
            hasNext = false;
        }
        this.hasNextValue = hasNext;
        this.next = hasNext ? first : last;
    }

    @Override // collections.IntIterator
    public int nextInt() {
        int value = this.next;
        // Iteration ends only when next equals end, so end must be first plus a whole number of
        // steps; (1, 3, 1) gives 1, 2, 3.
        if (value != this.end) {
            this.next = this.step + value;
        } else {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextValue;
    }
}
