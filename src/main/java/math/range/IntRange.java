/*
 * Closed int range with step 1, whose equality and hash treat every empty range alike.
 */
package math.range;

public final class IntRange extends IntProgression {
    // Companion reference; never set to anything but null.
    public static final IntRange Companion = null;
    /**
     * 1..0 is empty because first is greater than last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    @Override // math.range.IntProgression
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, so 5..3 equals 1..0.
            if (isEmpty() && ((IntRange) obj).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) obj;
            if (this.first == intRange.first && this.last == intRange.last) {
                return true;
            }
        }
        return false;
    }

    @Override // math.range.IntProgression
    public int hashCode() {
        if (isEmpty()) {
            // Matches equals, so all empty ranges share the hash -1; 2..5 hashes to 2*31+5 = 67.
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override // math.range.IntProgression
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override // math.range.IntProgression
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.first);
        builder.append("..");
        builder.append(this.last);
        return builder.toString();
    }
}
