/*
 * Serializes an ad action, its eCPM, selected ad properties and the current time into a JSON
 * string and sends it as a report request.
 */
package com.dorvilia.manager.easy.ads

import android.content.Context
import com.dorvilia.manager.easy.api.ApiLazyRegistry
import com.dorvilia.manager.easy.api.CachedRestApi
import com.ellaria.tune.ads.AdConfig2
import com.ellaria.tune.ads.AdSettings2
import org.json.JSONObject
import report.ReportRequest

suspend fun reportToServerLambda(
    actionType: Int,
    properties: Map<String, Any>,
    ecpm: Double,
    context: Context
) {
    val result = JSONObject().apply {
        put(ApiLazyRegistry.apiSlot9.value as String, actionType)
        // Each property uses a safe cast with a default, so a missing key or a value of another
        // type becomes an empty string, 0 or 0L rather than throwing.
        put(ApiLazyRegistry.apiSlot10.value as String, properties[AdConfig2.getSecondKey()] as? String ?: "")
        put(ApiLazyRegistry.apiSlot12.value as String, properties[AdSettings2.getLoadTimeoutKey()] as? String ?: "")
        put(ApiLazyRegistry.apiSlot13.value as String, properties[AdSettings2.getBannerKey()] as? String ?: "")
        put(ApiLazyRegistry.apiSlot15.value as String, ecpm)
        put(ApiLazyRegistry.apiSlot17.value as String, properties[AdSettings2.getTimeoutKey()] as? Int ?: 0)
        put(ApiLazyRegistry.apiSlot16.value as String, properties[AdSettings2.getFourthKey()] as? String ?: "")
        // An Int stored under this key is also written as 0L, because as? Long does not convert
        // Int.
        put(ApiLazyRegistry.apiSlot19.value as String, properties[AdSettings2.getClickUrlKey()] as? Long ?: 0L)
        put(ApiLazyRegistry.apiSlot20.value as String, properties[AdSettings2.getNativeKey()] as? String ?: "")
        put(ApiLazyRegistry.apiSlot21.value as String, properties[AdSettings2.getImpressionKey()] as? String ?: "")
        put(ApiLazyRegistry.apiSlot23.value as String, properties[AdSettings2.getAppOpenKey()] as? String ?: "")
        put(ApiLazyRegistry.apiSlot24.value as String, properties[AdSettings2.getCloseKey()] as? String ?: "")
        // Epoch milliseconds taken when the payload is built.
        put(ApiLazyRegistry.apiSlot25.value as String, System.currentTimeMillis())
    }.toString()
    
    context.let { c ->
        val request: CachedRestApi = ReportRequest(c, result)
        request.graceFetch()
    }
}
