/*
 * Holds eighteen shared Kotlin Lazy handles, each wrapping an IndexedSupplier built with a fixed
 * index. LazyKt.lazy does not call the supplier when the handle is created. It runs the supplier
 * once, under a lock, on the first read of the handle's value, and later reads return the cached
 * result. The handles share no state, and none needs another to be read first.
 */
package com.dorvilia.manager.easy.summon;

import com.dorvilia.manager.easy.api.IndexedSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The class is abstract and has only static fields, so code reads the fields directly. The fields
 * use the raw Lazy type, so callers must cast the values they read.
 */
public abstract class SummonConstantsExtended {

    public static final Lazy primaryKey = LazyKt.lazy(new IndexedSupplier(7));
    /**
     * This handle gets index 24. The handles around it run from 7 and then 8 to 23, so the order
     * of the names does not match the order of the indices.
     */
    public static final Lazy secondaryKey = LazyKt.lazy(new IndexedSupplier(24));
    public static final Lazy tertiaryKey = LazyKt.lazy(new IndexedSupplier(8));
    public static final Lazy quaternaryKey = LazyKt.lazy(new IndexedSupplier(9));
    public static final Lazy quinaryKey = LazyKt.lazy(new IndexedSupplier(10));
    public static final Lazy senaryKey = LazyKt.lazy(new IndexedSupplier(11));
    public static final Lazy septenaryKey = LazyKt.lazy(new IndexedSupplier(12));
    public static final Lazy octonaryKey = LazyKt.lazy(new IndexedSupplier(13));
    public static final Lazy nonaryKey = LazyKt.lazy(new IndexedSupplier(14));
    public static final Lazy denaryKey = LazyKt.lazy(new IndexedSupplier(15));
    public static final Lazy undenaryKey = LazyKt.lazy(new IndexedSupplier(16));
    public static final Lazy seventeenthKey = LazyKt.lazy(new IndexedSupplier(17));
    public static final Lazy eighteenthKey = LazyKt.lazy(new IndexedSupplier(18));
    public static final Lazy nineteenthKey = LazyKt.lazy(new IndexedSupplier(19));
    public static final Lazy twentiethKey = LazyKt.lazy(new IndexedSupplier(20));
    public static final Lazy twentyFirstKey = LazyKt.lazy(new IndexedSupplier(21));
    public static final Lazy twentySecondKey = LazyKt.lazy(new IndexedSupplier(22));
    public static final Lazy twentyThirdKey = LazyKt.lazy(new IndexedSupplier(23));
}
