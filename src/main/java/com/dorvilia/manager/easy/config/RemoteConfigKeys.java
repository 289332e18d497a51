package com.dorvilia.manager.easy.config;

import com.dorvilia.manager.easy.ads.AdConfigProvider;

import kotlin.LazyKt;
import kotlin.Lazy;

// Lazily computed config values, each backed by an AdConfigProvider of the given kind.
public abstract class RemoteConfigKeys {
    /**
     * Each provider runs at most once, on the first getValue(); later reads return the cached
     * result. The kind number picks which config value the provider yields.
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

    // Convenience getter returning configKey14 as a string
    public static String getConfigKey14String() {
        // Throws ClassCastException if the provider for kind 14 yields anything other than a
        // String (or null).
        return (String) configKey14.getValue();
    }
}
