/*
 * Holds six string values, each computed at most once, on first access, by an IndexedValueSupplier
 * at indices 0 through 5. Each getter reads its Lazy delegate and casts the result to String.
 * LazyKt.lazy with a single argument uses synchronized initialization, so concurrent first calls
 * share one computed value.
 */
package com.ellaria.tune.ads;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AdConfig2 {

    /**
     * Each field's supplier index is its position minus one: firstKey is index 0 and sixthKey is
     * index 5. None of these fields reach index 6, which returns a non-String and would fail the
     * getters' cast.
     */
    public static final Lazy firstKey$delegate = LazyKt.lazy(new IndexedValueSupplier(0));
    public static final Lazy secondKey$delegate = LazyKt.lazy(new IndexedValueSupplier(1));
    public static final Lazy thirdKey$delegate = LazyKt.lazy(new IndexedValueSupplier(2));
    public static final Lazy fourthKey$delegate = LazyKt.lazy(new IndexedValueSupplier(3));
    public static final Lazy fifthKey$delegate = LazyKt.lazy(new IndexedValueSupplier(4));
    public static final Lazy sixthKey$delegate = LazyKt.lazy(new IndexedValueSupplier(5));

    public static String getFirstKey() {
        return (String) AdConfig2.firstKey$delegate.getValue();
    }

    public static String getSecondKey() {
        return (String) AdConfig2.secondKey$delegate.getValue();
    }

    public static String getThirdKey() {
        return (String) AdConfig2.thirdKey$delegate.getValue();
    }

    public static String getFourthKey() {
        return (String) AdConfig2.fourthKey$delegate.getValue();
    }

    public static String getFifthKey() {
        return (String) AdConfig2.fifthKey$delegate.getValue();
    }

    public static String getSixthKey() {
        return (String) AdConfig2.sixthKey$delegate.getValue();
    }
}
