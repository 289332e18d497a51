package app.scan.collector

typealias ScanResultCollector = AdSessionImpl
