/*
 * Holds the lazily supplied name and path arrays that the junk scan checks, plus a
 * case-insensitive cache-name test.
 */
package app.scan.collector

import com.ellaria.tune.consent.ConsentValueSupplier as ValueSupplier

object ScanTargets {
    val junkDirNames: Lazy<*> = lazy(ValueSupplier(13))

    val protectedPaths: Lazy<*> = lazy(ValueSupplier(11))

    // 受保护文件名（关键文件不删除）
    val protectedNames: Lazy<*> = lazy(ValueSupplier(12))

    init {
        lazy(LazyThreadSafetyMode.PUBLICATION, ValueSupplier(14))
    }

    /**
     * Matches "cache" anywhere in the name in any case, as in AppCache.
     */
    fun isCacheName(s1: String): Boolean = s1.contains("cache", true)
}
