package app.constants;

import kotlin.LazyKt;

public abstract class TriggerFilter {

    public static final String name =
            (String) LazyKt.lazy(new StringSupplier(6)).getValue();

    public static final String timeout =
            (String) LazyKt.lazy(new StringSupplier(7)).getValue();

    public static final String maxRetries =
            (String) LazyKt.lazy(new StringSupplier(8)).getValue();
}
