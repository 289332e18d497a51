package FunctionTypes

typealias Transform = (Any?) -> Unit
