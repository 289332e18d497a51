package com.ellaria.tune.ads

/**
 * Lazily supplies one of the SDK's hidden strings; each decodes like IndexedValueSupplier's.
 */
class IndexedStringSupplier(val index: Int) : () -> String {
    override fun invoke(): String = app.codec.CryptoUtils.decryptAes(app.codec.CryptoUtils.deriveKey(1750831759, ""), "")
}

/** Event names of the ad events. */
object AdsKeys {
    val autoFilling: String by lazy(IndexedStringSupplier(16))
    val value: String by lazy(IndexedStringSupplier(17))
    val loadEvent = lazy(IndexedStringSupplier(18))
    val lazyAdUnitId = lazy(IndexedStringSupplier(19))
    val clickEventLazy = lazy(IndexedStringSupplier(20))
    fun adUnitId(): String = lazyAdUnitId.value
    fun impressionEvent(): String = IndexedStringSupplier(21)()
    fun clickEvent(): String = IndexedStringSupplier(22)()
}

/** Display names of the ad networks, and the tag that enables the Mintegral splash fix. */
object AdConfigValue {
    val sourceId1 = lazy(IndexedStringSupplier(23))
    val sourceId2 = lazy(IndexedStringSupplier(24))
    val sourceId3 = lazy(IndexedStringSupplier(25))
    val sourceId4 = lazy(IndexedStringSupplier(26))
    val sourceId5 = lazy(IndexedStringSupplier(27))
    val sourceId6 = lazy(IndexedStringSupplier(28))
    val sourceId7 = lazy(IndexedStringSupplier(29))
    val sourceId8 = lazy(IndexedStringSupplier(30))
    val sourceId9 = lazy(IndexedStringSupplier(31))
    val sourceId10 = lazy(IndexedStringSupplier(32))
    val sourceId11 = lazy(IndexedStringSupplier(33))
    val sourceId12 = lazy(IndexedStringSupplier(34))
    val enabledKey = lazy(IndexedStringSupplier(35))
}
