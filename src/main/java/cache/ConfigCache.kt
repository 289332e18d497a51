package cache

import android.content.Context
import com.dorvilia.manager.easy.api.ApiLazyRegistry
import com.dorvilia.manager.easy.api.CachedRestApi
import okhttp3.Request

// The app's server config (page overrides, audit level), cached for its ttl
class ConfigCache(context: Context) : CachedRestApi(context) {
    override fun buildRequest(): Request = Request.Builder().url(ApiLazyRegistry.apiSlot27.value as String).build()

    override fun isCacheEnabled(): Boolean = true
}
