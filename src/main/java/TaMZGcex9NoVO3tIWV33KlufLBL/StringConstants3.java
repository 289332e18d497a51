package TaMZGcex9NoVO3tIWV33KlufLBL;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Lazily decoded strings that StringConstants2 reads, each from its own StringResolver selector.
 */
public abstract class StringConstants3 {
    public static final Lazy<String> lazyValue0 = (Lazy) LazyKt.lazy(new StringResolver(0));
    public static final Lazy<String> lazyValue1 = (Lazy) LazyKt.lazy(new StringResolver(1));
    public static final Lazy<String> lazyValue2 = (Lazy) LazyKt.lazy(new StringResolver(2));
    public static final Lazy<String> lazyValue3 = (Lazy) LazyKt.lazy(new StringResolver(3));
    public static final Lazy<String> lazyValue4 = (Lazy) LazyKt.lazy(new StringResolver(4));
    public static final Lazy<String> lazyValue5 = (Lazy) LazyKt.lazy(new StringResolver(5));
    public static final Lazy<String> lazyValue6 = (Lazy) LazyKt.lazy(new StringResolver(6));
    public static final Lazy<String> lazyValue7 = (Lazy) LazyKt.lazy(new StringResolver(7));
    public static final Lazy<String> lazyValue8 = (Lazy) LazyKt.lazy(new StringResolver(8));
    public static final Lazy<String> lazyValue9 = (Lazy) LazyKt.lazy(new StringResolver(9));
    public static final Lazy<String> lazyValue10 = (Lazy) LazyKt.lazy(new StringResolver(10));
    public static final Lazy<String> lazyValue11 = (Lazy) LazyKt.lazy(new StringResolver(11));
    public static final Lazy<String> lazyValue12 = (Lazy) LazyKt.lazy(new StringResolver(12));
    public static final Lazy<String> lazyValue13 = (Lazy) LazyKt.lazy(new StringResolver(13));
    public static final Lazy<String> lazyValue14 = (Lazy) LazyKt.lazy(new StringResolver(14));
    public static final Lazy<String> lazyValue15 = (Lazy) LazyKt.lazy(new StringResolver(15));
    public static final Lazy<String> lazyValue16 = (Lazy) LazyKt.lazy(new StringResolver(16));
    public static final Lazy<String> lazyValue17 = (Lazy) LazyKt.lazy(new StringResolver(17));
    public static final Lazy<String> lazyValue18 = (Lazy) LazyKt.lazy(new StringResolver(18));
    public static final Lazy<String> lazyValue19 = (Lazy) LazyKt.lazy(new StringResolver(19));
    public static final Lazy<String> lazyValue20 = (Lazy) LazyKt.lazy(new StringResolver(20));
    public static final Lazy<String> lazyValue21 = (Lazy) LazyKt.lazy(new StringResolver(21));
    public static final Lazy<String> lazyValue22 = (Lazy) LazyKt.lazy(new StringResolver(22));
    public static final Lazy<String> lazyValue23 = (Lazy) LazyKt.lazy(new StringResolver(23));
    public static final Lazy<String> lazyValue24 = (Lazy) LazyKt.lazy(new StringResolver(24));
    public static final Lazy<String> lazyValue25 = (Lazy) LazyKt.lazy(new StringResolver(25));
    public static final Lazy<String> lazyValue26 = (Lazy) LazyKt.lazy(new StringResolver(26));
    public static final Lazy<String> lazyValue27 = (Lazy) LazyKt.lazy(new StringResolver(27));
    public static final Lazy<String> lazyValue28 = (Lazy) LazyKt.lazy(new StringResolver(28));
    public static final Lazy<String> lazyValue29 = (Lazy) LazyKt.lazy(new StringResolver(29));
    public static final Lazy<String> lazyValue30 = (Lazy) LazyKt.lazy(new StringResolver(30));
    public static final Lazy<String> lazyValue31 = (Lazy) LazyKt.lazy(new StringResolver(31));
}
