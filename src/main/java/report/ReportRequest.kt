package report

import android.content.Context
import com.dorvilia.manager.easy.api.ApiLazyRegistry
import com.dorvilia.manager.easy.api.CachedRestApi
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Posts one ad report (a JSON body) to the report server; the address is one of the hidden strings. */
class ReportRequest(context: Context, private val body: String) : CachedRestApi(context) {
    override fun buildRequest(): Request =
        Request.Builder().url(ApiLazyRegistry.apiSlot18.value as String).post(body.toRequestBody()).build()

    override fun isCacheEnabled(): Boolean = false
}
