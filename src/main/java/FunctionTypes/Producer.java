package FunctionTypes;

// Kotlin's Function0, raw: Java implementers return Object and are passed where Kotlin wants a typed function.
public interface Producer extends kotlin.jvm.functions.Function0 {
}
