package com.file.scanner.sdk

typealias ScanFilter = InstanceHolder
