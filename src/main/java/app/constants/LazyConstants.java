package app.constants;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyConstants {

    public static final Lazy slotOne =
            LazyKt.lazy(new StringSupplier(17));

    public static final Lazy slotTwo =
            LazyKt.lazy(new StringSupplier(18));

    public static final Lazy slotThree =
            LazyKt.lazy(new StringSupplier(19));

    public static final Lazy slotFour =
            LazyKt.lazy(new StringSupplier(20));
}
