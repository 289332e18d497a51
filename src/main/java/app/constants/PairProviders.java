package app.constants;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PairProviders {

    public static final Lazy first =
            LazyKt.lazy(new StringSupplier(3));

    public static final Lazy second =
            LazyKt.lazy(new StringSupplier(4));
}
