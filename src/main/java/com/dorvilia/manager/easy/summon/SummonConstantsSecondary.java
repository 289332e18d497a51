/*
 * Holds six Lazy handles. Five wrap IndexedSupplier indices 25 to 29, and one wraps a
 * ConstantStringSupplier from this package. Each supplier runs only when its handle is first read.
 */
package com.dorvilia.manager.easy.summon;

import com.dorvilia.manager.easy.api.IndexedSupplier;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SummonConstantsSecondary {

    public static final Lazy primaryKey = LazyKt.lazy(new IndexedSupplier(25));
    public static final Lazy secondaryKey = LazyKt.lazy(new IndexedSupplier(26));
    public static final Lazy tertiaryKey = LazyKt.lazy(new IndexedSupplier(27));
    public static final Lazy quaternaryKey = LazyKt.lazy(new IndexedSupplier(28));
    public static final Lazy quinaryKey = LazyKt.lazy(new IndexedSupplier(29));
    /**
     * This is the only handle here built from ConstantStringSupplier, with argument 0.
     */
    public static final Lazy senaryKey = LazyKt.lazy(new ConstantStringSupplier(0));
}
