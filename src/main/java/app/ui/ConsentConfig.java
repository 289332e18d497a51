/*
 * Holds one shared value that is built by the supplier on first access.
 */
package app.ui;

import com.ellaria.tune.consent.ConsentValueSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ConsentConfig {
    public static final Lazy config = LazyKt.lazy(new ConsentValueSupplier(10));
}
