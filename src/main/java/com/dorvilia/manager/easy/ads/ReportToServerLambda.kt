package com.dorvilia.manager.easy.ads

import android.content.Context
import com.dorvilia.manager.easy.api.ApiLazyRegistry
import com.dorvilia.manager.easy.api.CachedRestApi
import com.ellaria.tune.ads.AdConfig2
import com.ellaria.tune.ads.AdSettings2
import org.json.JSONObject
import report.ReportRequest

/**
 * A missing property, or one of a different type, falls back to "", 0 or 0L instead of throwing,
 * so the report is always sent.
 */
suspend fun reportToServerLambda(
    actionType: Int,
    properties: Map<String, Any>,
    ecpm: Double,
    context: Context
) {
    val result = JSONObject().apply {
        put(ApiLazyRegistry.apiSlot9.value, actionType)
        put(ApiLazyRegistry.apiSlot10.value, properties[AdConfig2.secondKey] as? String ?: "")
        put(ApiLazyRegistry.apiSlot12.value, properties[AdSettings2.loadTimeoutKey.value] as? String ?: "")
        put(ApiLazyRegistry.apiSlot13.value, properties[AdSettings2.bannerKey] as? String ?: "")
        put(ApiLazyRegistry.apiSlot15.value, ecpm)
        // Only an Int counts here and only a Long for slot 19, so a value of the other integer
        // type is reported as zero.
        put(ApiLazyRegistry.apiSlot17.value, properties[AdSettings2.timeoutKey.value] as? Int ?: 0)
        put(ApiLazyRegistry.apiSlot16.value, properties[AdSettings2.fourthKey.value] as? String ?: "")
        put(ApiLazyRegistry.apiSlot19.value, properties[AdSettings2.clickUrlKey.value] as? Long ?: 0L)
        put(ApiLazyRegistry.apiSlot20.value, properties[AdSettings2.nativeKey.value] as? String ?: "")
        put(ApiLazyRegistry.apiSlot21.value, properties[AdSettings2.impressionKey] as? String ?: "")
        put(ApiLazyRegistry.apiSlot23.value, properties[AdSettings2.appOpenKey] as? String ?: "")
        put(ApiLazyRegistry.apiSlot24.value, properties[AdSettings2.closeKey.value] as? String ?: "")
        // The timestamp is taken when the payload is built, before the request starts.
        put(ApiLazyRegistry.apiSlot25.value, System.currentTimeMillis())
    }.toString()
    
    context.let { c ->
        val request: CachedRestApi = ReportRequest(c, result)
        request.graceFetch()
    }
}
