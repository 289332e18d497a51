package app.constants;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LookupKey {

    public static final Lazy title =
            LazyKt.lazy(new StringSupplier(1));

    public static final Lazy subtitle =
            LazyKt.lazy(new StringSupplier(2));
}
