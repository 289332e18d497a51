package functions

typealias ComposeNode = (Any?, Any?) -> Any?
