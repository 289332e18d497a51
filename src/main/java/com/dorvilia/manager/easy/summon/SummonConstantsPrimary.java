/*
 * Holds Lazy handles over ValueSupplier and IndexedSupplier. Six are assigned where they are
 * declared and five in the static block. Declaration initializers run before the static block, in
 * text order, so every field is set by the time class initialization finishes. No supplier runs
 * until its handle's value is first read.
 */
package com.dorvilia.manager.easy.summon;

import com.dorvilia.manager.easy.garbage.notification.ValueSupplier;
import com.dorvilia.manager.easy.api.IndexedSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SummonConstantsPrimary {

    public static final Lazy primaryKey = LazyKt.lazy(new ValueSupplier(17));
    public static final Lazy secondaryKey = LazyKt.lazy(new IndexedSupplier(2));
    public static final Lazy tertiaryKey = LazyKt.lazy(new IndexedSupplier(3));
    public static final Lazy quaternaryKey = LazyKt.lazy(new ValueSupplier(18));
    public static final Lazy quinaryKey = LazyKt.lazy(new ValueSupplier(19));
    public static final Lazy senaryKey = LazyKt.lazy(new ValueSupplier(20));
    /**
     * These five finals are assigned only in the static block below. Each must get exactly one
     * assignment there, or the class will not compile.
     */
    public static final Lazy octonaryKey;
    public static final Lazy nonaryKey;
    public static final Lazy denaryKey;
    public static final Lazy undenaryKey;
    public static final Lazy duodenaryKey;

    static {
        // Some lazy values are created here but never stored
        LazyKt.lazy(new ValueSupplier(21));
        // The static block builds ValueSupplier indices 21 to 29, then IndexedSupplier 0 and 1, in
        // that order. Only ValueSupplier 22 to 26 are kept, in octonaryKey through duodenaryKey.
        octonaryKey = LazyKt.lazy(new ValueSupplier(22));
        nonaryKey = LazyKt.lazy(new ValueSupplier(23));
        denaryKey = LazyKt.lazy(new ValueSupplier(24));
        undenaryKey = LazyKt.lazy(new ValueSupplier(25));
        duodenaryKey = LazyKt.lazy(new ValueSupplier(26));
        LazyKt.lazy(new ValueSupplier(27));
        LazyKt.lazy(new ValueSupplier(28));
        LazyKt.lazy(new ValueSupplier(29));
        LazyKt.lazy(new IndexedSupplier(0));
        LazyKt.lazy(new IndexedSupplier(1));
    }
}
