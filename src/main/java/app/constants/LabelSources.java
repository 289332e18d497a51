package app.constants;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LabelSources {

    public static final Lazy labelOne =
            LazyKt.lazy(new StringSupplier(9));

    public static final Lazy labelTwo =
            LazyKt.lazy(new StringSupplier(10));

    public static final Lazy labelThree =
            LazyKt.lazy(new StringSupplier(11));

    public static final Lazy labelFour =
            LazyKt.lazy(new StringSupplier(12));

    public static final Lazy labelFive =
            LazyKt.lazy(new StringSupplier(13));

    public static final Lazy labelSix =
            LazyKt.lazy(new StringSupplier(14));

    public static final Lazy labelSeven =
            LazyKt.lazy(new StringSupplier(0));
}
