/*
 * Lazily computed static values, each from a SummonProvider given the number in its field name.
 * Kotlin's lazy runs each provider once, on first getValue, and keeps the result for later reads.
 * Fields from 7 through 26 are declared here.
 */
package com.dorvilia.manager.easy.summon;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Abstract and made only of static fields, so it acts as a namespace and is never instantiated.
 */
public abstract class SummonConstantsB {
    /**
     * Only the provider and Lazy wrapper exist after class initialization; the value is computed
     * on first access.
     */
    public static final Lazy constant10 = LazyKt.lazy(new SummonProvider(10));
    public static final Lazy constant11 = LazyKt.lazy(new SummonProvider(11));
    public static final Lazy constant12 = LazyKt.lazy(new SummonProvider(12));
    public static final Lazy constant13 = LazyKt.lazy(new SummonProvider(13));
    public static final Lazy constant14 = LazyKt.lazy(new SummonProvider(14));
    public static final Lazy constant15 = LazyKt.lazy(new SummonProvider(15));
    public static final Lazy constant16 = LazyKt.lazy(new SummonProvider(16));
    public static final Lazy constant17 = LazyKt.lazy(new SummonProvider(17));
    public static final Lazy constant18 = LazyKt.lazy(new SummonProvider(18));
    public static final Lazy constant19 = LazyKt.lazy(new SummonProvider(19));
    public static final Lazy constant20 = LazyKt.lazy(new SummonProvider(20));
    public static final Lazy constant21 = LazyKt.lazy(new SummonProvider(21));
    public static final Lazy constant22 = LazyKt.lazy(new SummonProvider(22));
    public static final Lazy constant23 = LazyKt.lazy(new SummonProvider(23));
    public static final Lazy constant24 = LazyKt.lazy(new SummonProvider(24));
    public static final Lazy constant25 = LazyKt.lazy(new SummonProvider(25));
    public static final Lazy constant26 = LazyKt.lazy(new SummonProvider(26));
    /**
     * Fields 7, 8 and 9 come last, but since nothing runs before first access, their position has
     * no effect.
     */
    public static final Lazy constant7 = LazyKt.lazy(new SummonProvider(7));
    public static final Lazy constant8 = LazyKt.lazy(new SummonProvider(8));
    public static final Lazy constant9 = LazyKt.lazy(new SummonProvider(9));
}
