package com.ellaria.tune.ads

typealias AdsFunction = (MutableMap<String, Any>) -> Unit
