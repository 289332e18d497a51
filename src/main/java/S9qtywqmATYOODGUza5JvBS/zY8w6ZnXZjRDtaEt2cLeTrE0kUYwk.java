package S9qtywqmATYOODGUza5JvBS;

// Kotlin's Function1, raw: Java implementers return Object and are passed where Kotlin wants a typed function.
public interface zY8w6ZnXZjRDtaEt2cLeTrE0kUYwk extends kotlin.jvm.functions.Function1 {
}
