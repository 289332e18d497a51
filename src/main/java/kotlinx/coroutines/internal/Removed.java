/*
 * Holds one d7bFQauVCfCABJIvF reference unchanged; toString prints it inside Removed[...], so a
 * value that prints as x appears as Removed[x].
 */
package kotlinx.coroutines.internal;

public final class Removed {
    public final d7bFQauVCfCABJIvF hGATpvkd8bfuwpTkZIPTNTnZJpN;

    public Removed(d7bFQauVCfCABJIvF hGATpvkd8bfuwpTkZIPTNTnZJpN) {
        this.hGATpvkd8bfuwpTkZIPTNTnZJpN = hGATpvkd8bfuwpTkZIPTNTnZJpN;
    }

    @Override
    public final String toString() {
        return "Removed[" + hGATpvkd8bfuwpTkZIPTNTnZJpN + "]";
    }
}
