/*
 * Fetches a JSON object from the request a subclass builds and caches it in memory and in private
 * shared preferences, keyed by a hash of the request URL. graceFetch tries the memory copy, then
 * the disk copy, and only goes to the network when neither is unexpired. forceFetch always calls
 * latest, which runs the blocking call on the IO dispatcher, then stores the result with a
 * _cacheExpireTimestamp taken from its ttl.
 */
package com.dorvilia.manager.easy.api

import android.content.Context
import android.content.SharedPreferences
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

abstract class CachedRestApi {
    @Volatile var memoryCache: JSONObject? = null
    val context: Context
    val prefs: SharedPreferences

    constructor(context: Context) {
        this.context = context
        prefs = context.getSharedPreferences("api_cache", Context.MODE_PRIVATE)
    }

    abstract fun buildRequest(): Request

    abstract fun isCacheEnabled(): Boolean

    // MD5 of the request URL as 32 hex digits, zero-padded on the left
    val cacheKey: String get() {
        val digest = MessageDigest.getInstance("MD5")
            .digest(buildRequest().url.toString().toByteArray())
        // toString drops leading zero digits, so a digest whose first byte is below 0x10 comes out
        // shorter than 32 characters and needs the padding below.
        val hex = BigInteger(1, digest).toString(16)
        val sb = StringBuilder()
        for (i in hex.length until 32) sb.append('0')
        sb.append(hex)
        return sb.toString()
    }

    fun loadDiskCache(): JSONObject? {
        if (!isCacheEnabled()) return null
        return try {
            val raw = prefs.getString(cacheKey, null)
            // Missing, empty or unparsable entries all come back as null, so callers just see no
            // cache.
            if (raw.isNullOrEmpty()) null else JSONObject(raw)
        } catch (_: Exception) {
            null
        }
    }

    suspend fun latest(): Result<JSONObject> =
        withContext(Dispatchers.IO) { fetchRemote() }

    // The request goes out with the encrypted device header; any failure gives a failed result
    private fun fetchRemote(): Result<JSONObject> = runCatching {
        OkHttpClient.Builder().addInterceptor(EncryptingInterceptor(context)).build()
            .newCall(buildRequest()).execute().use { JSONObject(it.body!!.string()) }
    }

    // Serves a fresh cached copy if there is one; an expired copy is only used when the network fails
    suspend fun graceFetch(): Result<JSONObject> {
        var expired: JSONObject? = null
        if (isCacheEnabled()) {
            var mem = memoryCache
            if (mem != null) {
                // optLong gives 0 when the stamp is absent, so such an entry counts as expired.
                if (System.currentTimeMillis() < mem.optLong("_cacheExpireTimestamp")) {
                    // Returns a copy so callers can't change the cached object.
                    return Result.success(JSONObject(mem.toString()))
                }
                memoryCache = null
                expired = mem
            }
            val disk = loadDiskCache()
            if (disk != null) {
                if (System.currentTimeMillis() < disk.optLong("_cacheExpireTimestamp")) {
                    memoryCache = disk
                    return Result.success(JSONObject(disk.toString()))
                }
                // An expired disk copy replaces an expired memory copy as the fallback.
                expired = disk
            }
        }
        val net = forceFetch()
        return if (net.isFailure && expired != null) Result.success(expired) else net
    }

    suspend fun forceFetch(): Result<JSONObject> {
        val net = latest()
        if (net.isSuccess && isCacheEnabled()) {
            val jsonObject = net.getOrNull()
            if (jsonObject != null) {
                val key = cacheKey
                val ttl = jsonObject.optLong("ttl")
                // ttl is added to the clock in milliseconds, so a ttl of 60000 expires one minute
                // after the fetch; a missing or non-positive ttl leaves both caches untouched.
                if (key.isNotEmpty() && ttl > 0L) {
                    jsonObject.put("_cacheExpireTimestamp", System.currentTimeMillis() + ttl)
                    memoryCache = jsonObject
                    prefs.edit().putString(key, jsonObject.toString()).commit()
                }
            }
        }
        return net
    }
}
