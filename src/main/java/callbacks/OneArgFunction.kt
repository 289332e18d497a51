package callbacks

typealias OneArgFunction<P, R> = (P) -> R
