package S9qtywqmATYOODGUza5JvBS;

// Kotlin's Function2, raw: Java implementers return Object and are passed where Kotlin wants a typed function.
public interface vid4lxo23Oxn7jTeO3CUc extends kotlin.jvm.functions.Function2 {
}
