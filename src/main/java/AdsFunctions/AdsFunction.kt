package AdsFunctions

typealias AdsFunction = (Any) -> Any
