/*
 * Two lazy values from ConstantStringSupplier, each computed once on first access, separate from
 * other classes' Lazy instances.
 */
package com.dorvilia.manager.easy.summon;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SummonConstantsC {
    public static final Lazy constant1 = LazyKt.lazy(new ConstantStringSupplier(1));
    public static final Lazy constant2 = LazyKt.lazy(new ConstantStringSupplier(2));
}
