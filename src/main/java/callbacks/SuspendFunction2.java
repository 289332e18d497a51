package callbacks;

// Kotlin's (P1, P2) -> R (a plain Function2, e.g. a Compose restart lambda); Java implementers use it raw.
public interface SuspendFunction2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
