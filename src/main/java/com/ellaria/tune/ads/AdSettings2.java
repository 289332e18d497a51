/*
 * Exposes fifteen lazily computed string values, each produced once by an IndexedStringSupplier
 * with a fixed index and cast to String when its getter is called. The indices run from 2 to 16
 * and each is used exactly once, but not in declaration order, so a field's index is set by its
 * initializer rather than by its position in the list.
 */
package com.ellaria.tune.ads;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AdSettings2 {

    /**
     * requestKey takes index 2, while bannerKey through appOpenKey take 11 to 15. Keep this
     * mapping when adding a field, because reusing an index would make two fields compute from the
     * same index.
     */
    public static final Lazy requestKey$delegate = LazyKt.lazy(new IndexedStringSupplier(2));
    public static final Lazy bannerKey$delegate = LazyKt.lazy(new IndexedStringSupplier(11));
    public static final Lazy interstitialKey$delegate = LazyKt.lazy(new IndexedStringSupplier(12));
    public static final Lazy rewardedKey$delegate = LazyKt.lazy(new IndexedStringSupplier(13));
    public static final Lazy nativeKey$delegate = LazyKt.lazy(new IndexedStringSupplier(14));
    public static final Lazy appOpenKey$delegate = LazyKt.lazy(new IndexedStringSupplier(15));
    /**
     * loadTimeoutKey through retryKey take indices 3 to 10, in declaration order.
     */
    public static final Lazy loadTimeoutKey$delegate = LazyKt.lazy(new IndexedStringSupplier(3));
    public static final Lazy clickUrlKey$delegate = LazyKt.lazy(new IndexedStringSupplier(4));
    public static final Lazy impressionKey$delegate = LazyKt.lazy(new IndexedStringSupplier(5));
    public static final Lazy closeKey$delegate = LazyKt.lazy(new IndexedStringSupplier(6));
    public static final Lazy timeoutKey$delegate = LazyKt.lazy(new IndexedStringSupplier(7));
    public static final Lazy enabledKey$delegate = LazyKt.lazy(new IndexedStringSupplier(8));
    public static final Lazy intervalKey$delegate = LazyKt.lazy(new IndexedStringSupplier(9));
    public static final Lazy retryKey$delegate = LazyKt.lazy(new IndexedStringSupplier(10));
    /**
     * fourthKey uses index 16, the highest here. It is a separate field from
     * AdConfig2.getFourthKey, which reads index 3 through IndexedValueSupplier.
     */
    public static final Lazy fourthKey$delegate = LazyKt.lazy(new IndexedStringSupplier(16));

    /**
     * Every getter has the same shape: the first call runs the supplier, and later calls return
     * the stored result. A non-String result would raise ClassCastException at the cast.
     */
    public static String getAppOpenKey() {
        return (String) AdSettings2.appOpenKey$delegate.getValue();
    }

    public static String getRewardedKey() {
        return (String) AdSettings2.rewardedKey$delegate.getValue();
    }

    public static String getImpressionKey() {
        return (String) AdSettings2.impressionKey$delegate.getValue();
    }

    public static String getRequestKey() {
        return (String) AdSettings2.requestKey$delegate.getValue();
    }

    public static String getBannerKey() {
        return (String) AdSettings2.bannerKey$delegate.getValue();
    }

    public static String getInterstitialKey() {
        return (String) AdSettings2.interstitialKey$delegate.getValue();
    }

    public static String getNativeKey() {
        return (String) AdSettings2.nativeKey$delegate.getValue();
    }

    public static String getLoadTimeoutKey() {
        return (String) AdSettings2.loadTimeoutKey$delegate.getValue();
    }

    public static String getClickUrlKey() {
        return (String) AdSettings2.clickUrlKey$delegate.getValue();
    }

    public static String getCloseKey() {
        return (String) AdSettings2.closeKey$delegate.getValue();
    }

    public static String getTimeoutKey() {
        return (String) AdSettings2.timeoutKey$delegate.getValue();
    }

    public static String getEnabledKey() {
        return (String) AdSettings2.enabledKey$delegate.getValue();
    }

    public static String getIntervalKey() {
        return (String) AdSettings2.intervalKey$delegate.getValue();
    }

    public static String getRetryKey() {
        return (String) AdSettings2.retryKey$delegate.getValue();
    }

    public static String getFourthKey() {
        return (String) AdSettings2.fourthKey$delegate.getValue();
    }
}
