package com.ellaria.tune.analytic

import com.ellaria.tune.ads.IndexedStringSupplier

/** Keys of the analytics remote config: the Facebook app id and the ad block gate's checks. */
object AnalyticsKeys {
    @JvmField val lazyKey = lazy(IndexedStringSupplier(45))
    @JvmField val configKey = lazy(IndexedStringSupplier(46))
    val devModeCheckKey = lazy(IndexedStringSupplier(47))
    val devModeReason = lazy(IndexedStringSupplier(48))
    val vpnCheckKey = lazy(IndexedStringSupplier(49))
    val vpnReason = lazy(IndexedStringSupplier(50))
    val installerCheckKey = lazy(IndexedStringSupplier(51))
    val allowedInstallersKey = lazy(IndexedStringSupplier(52))
    val installerReason = lazy(IndexedStringSupplier(53))
    val job1ThresholdKey = lazy(IndexedStringSupplier(54))
    val job1EventTypesKey = lazy(IndexedStringSupplier(55))
    val job1Reason = lazy(IndexedStringSupplier(56))
    val job2ThresholdKey = lazy(IndexedStringSupplier(57))
    val job2EventTypesKey = lazy(IndexedStringSupplier(58))
    val job2Reason = lazy(IndexedStringSupplier(59))
    val job3Threshold1Key = lazy(IndexedStringSupplier(60))
    val job3Threshold2Key = lazy(IndexedStringSupplier(61))
    val job3EventTypesKey = lazy(IndexedStringSupplier(62))
    val job3Reason = lazy(IndexedStringSupplier(63))
}

/** A map that keeps only its newest [maxSize] entries. */
class LimitedSizeHashMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>() {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?) = size > maxSize
}
