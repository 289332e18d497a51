package com.ellaria.tune.ads;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AdSettings2 {

    public static final Lazy requestKey$delegate = LazyKt.lazy(new IndexedStringSupplier(2));
    public static final Lazy bannerKey$delegate = LazyKt.lazy(new IndexedStringSupplier(11));
    public static final Lazy interstitialKey$delegate = LazyKt.lazy(new IndexedStringSupplier(12));
    public static final Lazy rewardedKey$delegate = LazyKt.lazy(new IndexedStringSupplier(13));
    public static final Lazy nativeKey$delegate = LazyKt.lazy(new IndexedStringSupplier(14));
    public static final Lazy appOpenKey$delegate = LazyKt.lazy(new IndexedStringSupplier(15));
    public static final Lazy loadTimeoutKey$delegate = LazyKt.lazy(new IndexedStringSupplier(3));
    public static final Lazy clickUrlKey$delegate = LazyKt.lazy(new IndexedStringSupplier(4));
    public static final Lazy impressionKey$delegate = LazyKt.lazy(new IndexedStringSupplier(5));
    public static final Lazy closeKey$delegate = LazyKt.lazy(new IndexedStringSupplier(6));
    public static final Lazy timeoutKey$delegate = LazyKt.lazy(new IndexedStringSupplier(7));
    public static final Lazy enabledKey$delegate = LazyKt.lazy(new IndexedStringSupplier(8));
    public static final Lazy intervalKey$delegate = LazyKt.lazy(new IndexedStringSupplier(9));
    public static final Lazy retryKey$delegate = LazyKt.lazy(new IndexedStringSupplier(10));

    public static String getAppOpenKey() {
        return (String) AdSettings2.appOpenKey$delegate.getValue();
    }

    public static String getRewardedKey() {
        return (String) AdSettings2.rewardedKey$delegate.getValue();
    }

    public static String getImpressionKey() {
        return (String) AdSettings2.impressionKey$delegate.getValue();
    }
}
