package com.file.scanner.sdk

typealias ScanGroup = FileGroup
