/*
 * An immutable pair of left and top integer offsets with value equality, hashing and a readable
 * string form.
 */
package app.lambda;

public final class LayoutPosition {
    public final int leftOffset;
    public final int topOffset;

    public LayoutPosition(int leftOffset, int topOffset) {
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
    }

    public final boolean equals(Object other) {
        return this == other || other instanceof LayoutPosition && this.leftOffset == ((LayoutPosition) other).leftOffset && this.topOffset == ((LayoutPosition) other).topOffset;
    }

    public final int hashCode() {
        int leftHash = Integer.hashCode(this.leftOffset);
        // Integer.hashCode returns the value itself, so offsets (2, 3) hash to 2*31+3 = 65.
        return leftHash * 31 + Integer.hashCode(this.topOffset);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("LayoutPosition(leftOffset=");
        builder = builder.append(this.leftOffset).append(", topOffset=");
        // For offsets (2, 3) this yields "LayoutPosition(leftOffset=2, topOffset=3)".
        return builder.append(this.topOffset).append(')').toString();
    }
}
