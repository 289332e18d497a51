package functions

typealias ValueSupplier = () -> Any?
