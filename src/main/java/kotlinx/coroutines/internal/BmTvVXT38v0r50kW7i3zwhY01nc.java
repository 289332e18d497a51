/*
 * Takes a static snapshot of the processor count; because the field is final, later changes
 * reported by the runtime are never seen.
 */
package kotlinx.coroutines.internal;

public abstract class BmTvVXT38v0r50kW7i3zwhY01nc {
    /**
     * Value of [Runtime.availableProcessors], read once.
     */
    public static final int hGATpvkd8bfuwpTkZIPTNTnZJpN;

    static {
        hGATpvkd8bfuwpTkZIPTNTnZJpN = Runtime.getRuntime().availableProcessors();
    }
}
