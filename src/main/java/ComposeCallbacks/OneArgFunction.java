package ComposeCallbacks;

// Kotlin's Function1, raw: Java implementers return Object and are passed where Kotlin wants a typed function.
public interface OneArgFunction extends kotlin.jvm.functions.Function1 {
}
