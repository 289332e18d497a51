/*
 * Holds consent values that are computed lazily by suppliers chosen by an index, plus a few
 * strings that are resolved once when the class loads.
 */
package com.ellaria.tune.consent;

import com.ellaria.tune.ads.IndexedValueSupplier;

public abstract class ConsentConstants {
    /**
     * This value comes from IndexedValueSupplier in the ads package. The others come from
     * ConsentValueSupplier, whose index picks a branch of its switch. No supplier runs until
     * getValue is first called.
     */
    public static final kotlin.Lazy lazyStringA = kotlin.LazyKt.lazy(new IndexedValueSupplier(29));

    public static final kotlin.Lazy lazyStringB = kotlin.LazyKt.lazy(new ConsentValueSupplier(0));

    public static final kotlin.Lazy lazyStringC = kotlin.LazyKt.lazy(new ConsentValueSupplier(1));

    public static final kotlin.Lazy lazyStringD = kotlin.LazyKt.lazy(new ConsentValueSupplier(2));

    public static final kotlin.Lazy lazyStringE = kotlin.LazyKt.lazy(new ConsentValueSupplier(3));

    public static final kotlin.Lazy lazyStringF = kotlin.LazyKt.lazy(new ConsentValueSupplier(4));

    public static final kotlin.Lazy lazyStringG = kotlin.LazyKt.lazy(new ConsentValueSupplier(5));

    public static final kotlin.Lazy lazyStringH = kotlin.LazyKt.lazy(new ConsentValueSupplier(6));

    public static final kotlin.Lazy lazyStringI = kotlin.LazyKt.lazy(new ConsentValueSupplier(7));
    public static final kotlin.Lazy adConfig = kotlin.LazyKt.lazy(new ConsentValueSupplier(8));
    /**
     * Calling getValue here forces lazyStringG and lazyStringF during class initialization, so
     * their suppliers run as soon as any static member of this class is first used.
     */
    public static final String KeyG = (String) lazyStringG.getValue();
    public static final String KeyF = (String) lazyStringF.getValue();
    /**
     * These strings are computed once when the class loads, unlike the lazy fields above.
     */
    public static final String eventConsentFormShow = new com.ellaria.tune.ads.IndexedStringSupplier(41).invoke();
    public static final String timeConfigKey = new com.ellaria.tune.ads.IndexedStringSupplier(42).invoke();
    public static final String prefsName = new com.ellaria.tune.ads.IndexedStringSupplier(43).invoke();

    /**
     * A new supplier is built on every call, so the string is computed again each time and not
     * cached.
     */
    public static String getConsentKeyThreeString() {
        return new com.ellaria.tune.ads.IndexedStringSupplier(44).invoke();
    }

}
