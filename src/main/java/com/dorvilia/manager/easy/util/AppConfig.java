/*
 * Holds app-wide constants in three forms. Most are kotlin Lazy values whose initializer is a
 * DispatcherProvider or IndexedStringSupplier built with a fixed index, so each value is computed
 * on its first getValue call and cached after that. A few Strings are computed eagerly by invoking
 * a DispatcherProvider during class initialization, and the rest are plain literals. Callers read
 * the raw Lazy fields through getValue and cast the result themselves, as getLazyString does for
 * index 24. Static fields are initialized in the order they appear, so every eager invocation and
 * both ScannerSdk path lookups run when the class is first touched, and a failure in any of them
 * fails initialization of the whole class.
 */
package com.dorvilia.manager.easy.util;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Declared abstract and given only static members, so it is never instantiated and works only as a
 * holder.
 */
public abstract class AppConfig {
    /** @noinspection unused*/
    public static final Lazy lazyValue1 =
            LazyKt.lazy(new DispatcherProvider(1));

    /** @noinspection unused*/
    public static final Lazy lazyValue3 =
            LazyKt.lazy(new DispatcherProvider(3));

    /** @noinspection unused*/
    public static final Lazy lazyValue15 =
            LazyKt.lazy(new DispatcherProvider(15));

    /** @noinspection unused*/
    public static final Lazy lazyValue17 =
            LazyKt.lazy(new DispatcherProvider(17));

    /** @noinspection unused*/
    public static final Lazy lazyValue18 =
            LazyKt.lazy(new DispatcherProvider(18));

    /** @noinspection unused*/
    public static final Lazy lazyValue19 =
            LazyKt.lazy(new DispatcherProvider(19));

    /** @noinspection unused*/
    public static final Lazy lazyValue20 =
            LazyKt.lazy(new DispatcherProvider(20));

    /** @noinspection unused*/
    public static final Lazy lazyValue21 =
            LazyKt.lazy(new DispatcherProvider(21));

    /** @noinspection unused*/
    public static final Lazy lazyValue22 =
            LazyKt.lazy(new DispatcherProvider(22));

    /** @noinspection unused*/
    public static final Lazy lazyValue24 =
            LazyKt.lazy(new DispatcherProvider(24));

    /** @noinspection unused*/
    public static final Lazy lazyValue23 =
            LazyKt.lazy(new DispatcherProvider(23));

    /** @noinspection unused*/
    public static final Lazy lazyValue25 =
            LazyKt.lazy(new DispatcherProvider(25));

    /** @noinspection unused*/
    public static final Lazy lazyValue26 =
            LazyKt.lazy(new DispatcherProvider(26));

    /** @noinspection unused*/
    public static final Lazy lazyValue27 =
            LazyKt.lazy(new DispatcherProvider(27));

    /** @noinspection unused*/
    public static final Lazy lazyValue28 =
            LazyKt.lazy(new DispatcherProvider(28));

    /** @noinspection unused*/
    public static final Lazy lazyValue29 =
            LazyKt.lazy(new DispatcherProvider(29));

    /** @noinspection unused*/
    public static final Lazy lazyAlt0 =
            LazyKt.lazy(new IndexedStringSupplier(0));

    /** @noinspection unused*/
    public static final Lazy lazyAlt1 =
            LazyKt.lazy(new IndexedStringSupplier(1));

    /** @noinspection unused*/
    public static String getLazyString() {
        // The first call runs the index 24 initializer and later calls return the cached result; a
        // non-String value throws ClassCastException here.
        return (String) lazyValue24.getValue();
    }

    /** @noinspection unused*/
    public static final Lazy lazyValue2 =
            LazyKt.lazy(new DispatcherProvider(2));

    /** @noinspection unused*/
    public static final Lazy lazyValue4 =
            LazyKt.lazy(new DispatcherProvider(4));

    /** @noinspection unused*/
    public static final Lazy lazyValue5 =
            LazyKt.lazy(new DispatcherProvider(5));

    /** @noinspection unused*/
    public static final Lazy lazyValue6 =
            LazyKt.lazy(new DispatcherProvider(6));

    /** @noinspection unused*/
    public static final Lazy lazyValue7 =
            LazyKt.lazy(new DispatcherProvider(7));

    /** @noinspection unused*/
    public static final Lazy lazyValue8 =
            LazyKt.lazy(new DispatcherProvider(8));

    /** @noinspection unused*/
    public static final Lazy lazyValue9 =
            LazyKt.lazy(new DispatcherProvider(9));

    /** @noinspection unused*/
    public static final Lazy lazyValue10 =
            LazyKt.lazy(new DispatcherProvider(10));

    /** @noinspection unused*/
    public static final Lazy lazyValue11 =
            LazyKt.lazy(new DispatcherProvider(11));

    // created but never stored
    static {
        LazyKt.lazy(new DispatcherProvider(12));
    }


    /** @noinspection unused*/
    public static final Lazy lazyValue13 =
            LazyKt.lazy(new DispatcherProvider(13));

    /** @noinspection unused*/
    public static final Lazy lazyValue14 =
            LazyKt.lazy(new DispatcherProvider(14));

    /** @noinspection unused*/
    public static final Lazy lazyValue16 =
            LazyKt.lazy(new DispatcherProvider(16));

    public static final Lazy intentAction = LazyKt.lazy(new DispatcherProvider(30));
    public static final Lazy primaryCode = LazyKt.lazy(new DispatcherProvider(31));
    public static final Lazy secondaryCode = LazyKt.lazy(new DispatcherProvider(32));
    public static final Lazy firstShowPrefs = LazyKt.lazy(new DispatcherProvider(33));
    /**
     * Unlike the Lazy fields, these four call invoke during class initialization and cast the
     * result to String, so a non-String result throws ClassCastException and aborts initialization
     * of AppConfig.
     */
    public static final String prefsName = (String) new DispatcherProvider(34).invoke();
    public static final String installTimeKey = (String) new DispatcherProvider(35).invoke();
    public static final String stringSetKey = (String) new DispatcherProvider(36).invoke();
    public static final String NETWORK_ARRAY = (String) new DispatcherProvider(37).invoke();
    // The speed test's server URLs are settings: the system properties of these names
    public static final String DOWNLOAD_URL = "speed.download.url";
    public static final String UPLOAD_URL = "speed.upload.url";
    public static final String SPLASH_IS_NEW_USER_FLAG = "splash_is_new_user";
    /**
     * The same compile-time constant under a second name, so both names give the identical string
     * and are inlined into callers when they are compiled.
     */
    public static final String KEY_NEW_USER = SPLASH_IS_NEW_USER_FLAG;
    /**
     * Android package names; tiktokPath1 and tiktokPath2 below pass the first one to ScannerSdk.
     */
    public static final String PKG_NAME_TIKTOK = "com.zhiliaoapp.musically";
    public static final String PKG_NAME_TIKTOK_FALLBACK = "com.ss.android.ugc.trill";
    public static final String PKG_NAME_WHATS_APP = "com.whatsapp";

    /**
     * Returns the value computed once during class initialization, so every call gives the same
     * String without invoking the provider again.
     */
    public static String installTimeKey() {
        return installTimeKey;
    }

    // The remote key of the blocked-event set, the one App.loadStringSet reads
    public static String getConfigKey19String() {
        return stringSetKey;
    }

    public static String firstShowTimeKey() {
        // Unlike installTimeKey, this builds and invokes a new DispatcherProvider on every call
        // instead of caching, so the provider's work repeats on each call.
        return (String) new DispatcherProvider(37).invoke();
    }

    // Junk, TikTok and WhatsApp cleaners and the result page
    public static final Lazy lastScanTimeKey = LazyKt.lazy(new DispatcherProvider(41));
    public static final Lazy lastWhatsappScanKey = LazyKt.lazy(new DispatcherProvider(42));
    public static final String completePageShow = (String) new DispatcherProvider(43).invoke();
    public static final String completePageClose = (String) new DispatcherProvider(44).invoke();
    /**
     * Resolved by ScannerSdk when AppConfig is first initialized rather than on first use, so an
     * exception thrown here makes initialization of the whole class fail.
     */
    public static final String tiktokPath1 = com.file.scanner.sdk.ScannerSdk.INSTANCE.getDataPath(PKG_NAME_TIKTOK);
    public static final String tiktokPath2 = com.file.scanner.sdk.ScannerSdk.INSTANCE.getMediaPath(PKG_NAME_TIKTOK);

    // App lock: the items of its switch events and the source of the settings switch
    public static final Lazy lockAllItem = LazyKt.lazy(new DispatcherProvider(45));
    public static final Lazy autoLockItem = LazyKt.lazy(new DispatcherProvider(46));
    public static final Lazy currentSource = LazyKt.lazy(new DispatcherProvider(47));

    /** @noinspection unused*/
    public static final String cipherTextA = "1aK+ltnz3/3yx0ZFxkzWtA==";

    /** @noinspection unused*/
    public static final String cipherTextB = "IXf+enNn9xPtgLeqzelWkQ==";

    /** @noinspection unused*/
    public static final String cipherTextC = "nirRW0EgGZxP/QYlhbov7Q==";
}
