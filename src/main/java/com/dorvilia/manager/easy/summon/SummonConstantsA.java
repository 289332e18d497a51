/*
 * Holds lazily computed static values, each built from a supplier given the same number as its
 * field name. LazyKt.lazy runs a supplier only on the first getValue and then returns the stored
 * result. The default lazy mode takes a lock, so concurrent first reads still compute a value at
 * most once. Declaration order does not affect the values, because no supplier runs while the
 * class initializes.
 */
package com.dorvilia.manager.easy.summon;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Abstract with only static fields, so it is never instantiated and serves as a namespace.
 */
public abstract class SummonConstantsA {
    /**
     * Class initialization only creates the supplier and Lazy wrapper; the supplier itself runs
     * when constant10's value is first read.
     */
    public static final Lazy constant10 = LazyKt.lazy(new ResourceSupplier(10));
    public static final Lazy constant0 = LazyKt.lazy(new ResourceSupplier(0));
    public static final Lazy constant1 = LazyKt.lazy(new ResourceSupplier(1));
    public static final Lazy constant11 = LazyKt.lazy(new ResourceSupplier(11));
    public static final Lazy constant12 = LazyKt.lazy(new ResourceSupplier(12));
    public static final Lazy constant13 = LazyKt.lazy(new ResourceSupplier(13));
    public static final Lazy constant14 = LazyKt.lazy(new ResourceSupplier(14));
    public static final Lazy constant15 = LazyKt.lazy(new ResourceSupplier(15));
    public static final Lazy constant16 = LazyKt.lazy(new ResourceSupplier(16));
    public static final Lazy constant17 = LazyKt.lazy(new ResourceSupplier(17));
    public static final Lazy constant18 = LazyKt.lazy(new ResourceSupplier(18));
    public static final Lazy constant19 = LazyKt.lazy(new ResourceSupplier(19));
    public static final Lazy constant2 = LazyKt.lazy(new ResourceSupplier(2));
    public static final Lazy constant20 = LazyKt.lazy(new ResourceSupplier(20));
    public static final Lazy constant21 = LazyKt.lazy(new ResourceSupplier(21));
    public static final Lazy constant22 = LazyKt.lazy(new ResourceSupplier(22));
    public static final Lazy constant23 = LazyKt.lazy(new ResourceSupplier(23));
    public static final Lazy constant24 = LazyKt.lazy(new ResourceSupplier(24));
    /**
     * The only field built from ConstantStringSupplier rather than ResourceSupplier.
     */
    public static final Lazy constant29 = LazyKt.lazy(new ConstantStringSupplier(29));
    public static final Lazy constant3 = LazyKt.lazy(new ResourceSupplier(3));
    public static final Lazy constant4 = LazyKt.lazy(new ResourceSupplier(4));
    public static final Lazy constant5 = LazyKt.lazy(new ResourceSupplier(5));
    public static final Lazy constant6 = LazyKt.lazy(new ResourceSupplier(6));
    public static final Lazy constant7 = LazyKt.lazy(new ResourceSupplier(7));
    public static final Lazy constant8 = LazyKt.lazy(new ResourceSupplier(8));
    public static final Lazy constant9 = LazyKt.lazy(new ResourceSupplier(9));
}
