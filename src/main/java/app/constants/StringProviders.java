package app.constants;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class StringProviders {

    public static final Lazy primary =
            LazyKt.lazy(new StringSupplier(15));

    public static final Lazy secondary =
            LazyKt.lazy(new StringSupplier(16));
}
