package functions;

// Kotlin's Function2, raw: Java implementers return Object and are passed where Kotlin wants a typed function.
public interface SuspendFunction2 extends kotlin.jvm.functions.Function2 {
}
