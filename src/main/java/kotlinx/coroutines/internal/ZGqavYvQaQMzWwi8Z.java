/*
 * Holds a single int, fixed at construction, and exposes it without further behavior.
 */
package kotlinx.coroutines.internal;

public final class ZGqavYvQaQMzWwi8Z {

    public final int hGATpvkd8bfuwpTkZIPTNTnZJpN;

    public ZGqavYvQaQMzWwi8Z(int hGATpvkd8bfuwpTkZIPTNTnZJpN) {
        this.hGATpvkd8bfuwpTkZIPTNTnZJpN = hGATpvkd8bfuwpTkZIPTNTnZJpN;
    }
}
