package S9qtywqmATYOODGUza5JvBS;

// Kotlin's Function0, the same type as ComposeLambdas.ComposableContent (the dialog code passes one as the other).
public interface Lr4TN9oDlQg9xUGTB extends ComposeLambdas.ComposableContent {
}
