package TaskContracts

typealias ZeroArgCallback = () -> Unit
