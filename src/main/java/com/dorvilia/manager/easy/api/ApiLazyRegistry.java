/*
 * Static registry of forty-one lazily created values: thirty from IndexedSupplier with indices 0
 * through 29 and eleven from IndexedValueSupplier with indices 0 through 10. Each field name
 * carries its supplier's index, with a P marking the IndexedValueSupplier group. The Lazy wrappers
 * are created when the class initializes, but a supplier runs only on the first read of its value,
 * and later reads return the cached result.
 */
package com.dorvilia.manager.easy.api;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Being abstract, the class cannot be instantiated; every member is static and reached through the
 * class name.
 */
public abstract class ApiLazyRegistry {

    /**
     * LazyKt.lazy without a mode uses synchronized initialization, so concurrent first reads of
     * one field run its supplier once.
     */
    public static final Lazy apiSlot0 = LazyKt.lazy(new IndexedSupplier(0));
    public static final Lazy apiSlot2 = LazyKt.lazy(new IndexedSupplier(2));
    public static final Lazy apiSlot14 = LazyKt.lazy(new IndexedSupplier(14));
    public static final Lazy apiSlot26 = LazyKt.lazy(new IndexedSupplier(26));
    public static final Lazy apiSlot28 = LazyKt.lazy(new IndexedSupplier(28));
    public static final Lazy apiSlot29 = LazyKt.lazy(new IndexedSupplier(29));
    /**
     * The P fields take IndexedValueSupplier; an index shared with the plain group, such as 0,
     * still gives a separate supplier and a separate cached value.
     */
    public static final Lazy apiSlotP0 = LazyKt.lazy(new IndexedValueSupplier(0));
    public static final Lazy apiSlotP1 = LazyKt.lazy(new IndexedValueSupplier(1));
    public static final Lazy apiSlotP2 = LazyKt.lazy(new IndexedValueSupplier(2));
    public static final Lazy apiSlotP4 = LazyKt.lazy(new IndexedValueSupplier(4));
    /**
     * Declaration order has no effect on which supplier a field gets; the index passed in decides
     * it, so 11 and 22 sitting here change nothing.
     */
    public static final Lazy apiSlot11 = LazyKt.lazy(new IndexedSupplier(11));
    public static final Lazy apiSlot22 = LazyKt.lazy(new IndexedSupplier(22));
    public static final Lazy apiSlotP3 = LazyKt.lazy(new IndexedValueSupplier(3));
    public static final Lazy apiSlotP5 = LazyKt.lazy(new IndexedValueSupplier(5));
    public static final Lazy apiSlotP6 = LazyKt.lazy(new IndexedValueSupplier(6));
    public static final Lazy apiSlotP7 = LazyKt.lazy(new IndexedValueSupplier(7));
    public static final Lazy apiSlotP8 = LazyKt.lazy(new IndexedValueSupplier(8));
    public static final Lazy apiSlotP9 = LazyKt.lazy(new IndexedValueSupplier(9));
    public static final Lazy apiSlotP10 = LazyKt.lazy(new IndexedValueSupplier(10));
    public static final Lazy apiSlot1 = LazyKt.lazy(new IndexedSupplier(1));
    public static final Lazy apiSlot3 = LazyKt.lazy(new IndexedSupplier(3));
    public static final Lazy apiSlot4 = LazyKt.lazy(new IndexedSupplier(4));
    public static final Lazy apiSlot5 = LazyKt.lazy(new IndexedSupplier(5));
    public static final Lazy apiSlot6 = LazyKt.lazy(new IndexedSupplier(6));
    public static final Lazy apiSlot7 = LazyKt.lazy(new IndexedSupplier(7));
    public static final Lazy apiSlot8 = LazyKt.lazy(new IndexedSupplier(8));
    public static final Lazy apiSlot9 = LazyKt.lazy(new IndexedSupplier(9));
    public static final Lazy apiSlot10 = LazyKt.lazy(new IndexedSupplier(10));
    public static final Lazy apiSlot12 = LazyKt.lazy(new IndexedSupplier(12));
    public static final Lazy apiSlot13 = LazyKt.lazy(new IndexedSupplier(13));
    public static final Lazy apiSlot15 = LazyKt.lazy(new IndexedSupplier(15));

    public static final Lazy apiSlot16 = LazyKt.lazy(new IndexedSupplier(16));

    public static final Lazy apiSlot17 = LazyKt.lazy(new IndexedSupplier(17));
    public static final Lazy apiSlot18 = LazyKt.lazy(new IndexedSupplier(18));
    public static final Lazy apiSlot19 = LazyKt.lazy(new IndexedSupplier(19));
    public static final Lazy apiSlot20 = LazyKt.lazy(new IndexedSupplier(20));
    public static final Lazy apiSlot21 = LazyKt.lazy(new IndexedSupplier(21));
    public static final Lazy apiSlot23 = LazyKt.lazy(new IndexedSupplier(23));
    public static final Lazy apiSlot24 = LazyKt.lazy(new IndexedSupplier(24));
    public static final Lazy apiSlot25 = LazyKt.lazy(new IndexedSupplier(25));

    public static final Lazy apiSlot27 = LazyKt.lazy(new IndexedSupplier(27));

}
