package com.dorvilia.manager.easy.summon.content

import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.api.CachedRestApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContentSummonDataPicker(
    private val app: App,
    private val api: CachedRestApi,
) {

    init {
        // Start from the cached response: memory first, then disk
        CoroutineScope(Dispatchers.IO).launch {
            val data = api.memoryCache ?: api.loadDiskCache()
            val info = SummonJsonParser.parseSummonInfo(data)
            // This runs even when parsing yields null, unlike the refresh path.
            updateResponse(info)
            // Images are preloaded only for a parsed response.
            info?.let { TreeSummonDataPicker.preloadImages(it, app) }
            render()
        }
    }

    fun graceUpdate() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = api.graceFetch().getOrNull()
            // A failed fetch or unparseable body returns here, so the response loaded from cache
            // stays in place.
            val info = SummonJsonParser.parseSummonInfo(result) ?: return@launch
            updateResponse(info)
            TreeSummonDataPicker.preloadImages(info, app)
        }
    }

    private suspend fun updateResponse(response: SummonRemoteResponse?) {
    }

    private fun render() {
    }
}
