package com.dorvilia.manager.easy.device

typealias DeviceViewModel = DeviceInfoViewModel
typealias StateInfo = StateItem
typealias ActivityCallback = ActivityActionSupplier
typealias DeviceCallbacks = ActivityActionSupplier
