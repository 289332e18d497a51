/*
 * Holds kotlin Lazy values, each wrapping an AdConfigProvider whose integer argument picks what it
 * computes, and exposes five of them as String getters. Each Lazy runs its provider on the first
 * getValue call and returns the cached result afterwards. Kotlin's default lazy is synchronized,
 * so concurrent first reads still compute once.
 */
package com.dorvilia.manager.easy.config;

import com.dorvilia.manager.easy.ads.AdConfigProvider;

import kotlin.LazyKt;
import kotlin.Lazy;

// Lazily computed config values, each backed by an AdConfigProvider of the given kind.
public abstract class RemoteConfigKeys {
    /**
     * Declared as raw Lazy, so callers must cast the value; the getters below cast to String and
     * would throw ClassCastException if a provider produced another type.
     */
    public static final Lazy configKey11 = LazyKt.lazy(new AdConfigProvider(11));
    
    public static final Lazy configKey12 = LazyKt.lazy(new AdConfigProvider(12));
    public static final Lazy configKey13 = LazyKt.lazy(new AdConfigProvider(13));
    public static final Lazy configKey14 = LazyKt.lazy(new AdConfigProvider(14));
    public static final Lazy configKey15 = LazyKt.lazy(new AdConfigProvider(15));
    public static final Lazy configKey16 = LazyKt.lazy(new AdConfigProvider(16));
    public static final Lazy configKey17 = LazyKt.lazy(new AdConfigProvider(17));
    public static final Lazy configKey18 = LazyKt.lazy(new AdConfigProvider(18));
    public static final Lazy configKey19 = LazyKt.lazy(new AdConfigProvider(19));
    public static final Lazy configKey20 = LazyKt.lazy(new AdConfigProvider(20));

    public static final Lazy pageOverridesKey = LazyKt.lazy(new AdConfigProvider(0));
    public static final Lazy defaultsFlagKey = LazyKt.lazy(new AdConfigProvider(1));
    public static final Lazy defaultsGroupKey = LazyKt.lazy(new AdConfigProvider(2));
    public static final Lazy Configma6 = LazyKt.lazy(new AdConfigProvider(3));
    public static final Lazy key17 = LazyKt.lazy(new AdConfigProvider(4));
    public static final Lazy key_battery_page = LazyKt.lazy(new AdConfigProvider(5));
    public static final Lazy key_noti_show_battery = LazyKt.lazy(new AdConfigProvider(6));
    /**
     * Kinds 17 to 20 are also used by configKey17 through configKey20, but each field is its own
     * Lazy, so the provider runs separately for each field and no result is shared.
     */
    public static final Lazy hotSplashPageKey = LazyKt.lazy(new AdConfigProvider(17));
    public static final Lazy hotSplashIntervalKey = LazyKt.lazy(new AdConfigProvider(18));
    public static final Lazy adsPage = LazyKt.lazy(new AdConfigProvider(19));
    public static final Lazy adIntervals = LazyKt.lazy(new AdConfigProvider(20));

    /**
     * The first call runs the provider for kind 11; later calls return the stored value.
     */
    public static String getConfigKey11String() {
        return (String) configKey11.getValue();
    }

    public static String getConfigKey12String() {
        return (String) configKey12.getValue();
    }

    public static String getConfigKey15String() {
        return (String) configKey15.getValue();
    }

    public static String getConfigKey16String() {
        return (String) configKey16.getValue();
    }

    // Convenience getter returning configKey14 as a string
    public static String getConfigKey14String() {
        return (String) configKey14.getValue();
    }
}
