package callbacks;

// Kotlin's () -> R; Java implementers use it raw.
public interface ValueSupplier<R> extends kotlin.jvm.functions.Function0<R> {
}
