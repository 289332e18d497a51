package ComposeCallbacks;

// Kotlin's Function0, raw: Java implementers return Object and are passed where Kotlin wants a typed function.
public interface ValueSupplier extends kotlin.jvm.functions.Function0 {
}
