package com.file.scanner.sdk

typealias TimeoutCallback = ScanCallback
