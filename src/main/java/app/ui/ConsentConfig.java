package app.ui;

import com.ellaria.tune.consent.ValueSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ConsentConfig {
    public static final Lazy config = LazyKt.lazy(new ValueSupplier(10));
}
