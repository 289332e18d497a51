/*
 * Builds the ValueSupplier(10) value once, on first access to throttleAction, and shares it.
 */
package com.dorvilia.manager.easy.notification;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ThrottleHolder {
    public static final Lazy throttleAction = LazyKt.lazy(new com.dorvilia.manager.easy.garbage.notification.ValueSupplier(10));
}
