/*
 * Holds two Lazy handles over ConstantStringSupplier, with arguments 3 and 4, each computed on
 * first read.
 */
package com.dorvilia.manager.easy.summon;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SummonConstantsTertiary {

    public static final Lazy primaryKey = LazyKt.lazy(new ConstantStringSupplier(3));
    public static final Lazy secondaryKey = LazyKt.lazy(new ConstantStringSupplier(4));
}
