/*
 * Maps page names to ConfigStore objects and Firebase Remote Config values, and lets a
 * server-supplied override table redirect a requested page name to another key. initialize loads
 * that table from ConfigCache's memory or disk copy, sets the Firebase fetch interval and
 * defaults, and starts the first fetch together with a retrying wait held in ensureInitDeferred.
 * Later override changes and Firebase update notices clear the cached ConfigStore objects and emit
 * the affected names on configFlow. Until initialize has run, ensureInitWithDelay has nothing to
 * wait for and returns at once.
 */
package com.dorvilia.manager.easy.config

import android.content.Context
import android.text.TextUtils
import kotlinx.serialization.json.JsonObject as AttributeMap
import kotlinx.serialization.json.JsonElement as ConfigValue
import kotlinx.serialization.json.JsonPrimitive
import cache.ConfigCache
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.api.CachedRestApi
import com.dorvilia.manager.easy.util.SystemInfoUtil
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

object RemoteConfigPages {
    /**
     * Requested page name to the key actually used; getPage and getPageLink read it, and
     * updatePagesOverride replaces it as a whole.
     */
    private val overridePageNames: MutableMap<String, String> = Collections.synchronizedMap(LinkedHashMap<String, String>())
    /**
     * Keyed by effective name, so two names overridden to the same target share one store.
     */
    private val pageMap: MutableMap<String, ConfigStore> = Collections.synchronizedMap(LinkedHashMap<String, ConfigStore>())
    /**
     * No replay, so a collector only sees name sets emitted after it starts collecting.
     */
    val configFlow: MutableSharedFlow<Set<String>> = MutableSharedFlow()
    lateinit var firstFetchDeferred: Deferred<Boolean>
    private val fetchScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    var cachedConfigState: ConfigCache? = null
    lateinit var ensureInitDeferred: Deferred<Boolean>
    val updateScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Zero makes the first graceUpdate call fetch.
     */
    private var lastFetchTime: Long = 0

    fun getPage(page: String): ConfigStore {
        // compute effective page key considering override mapping
        graceUpdate()
        // With overrides {"home":"home_v2"}, getPage("home") returns the store for "home_v2".
        val effectivePage = overridePageNames[page] ?: page
        return pageMap.getOrPut(effectivePage) { ConfigStore(effectivePage) }
    }

    fun getPageLink(page: String): String {
        graceUpdate()
        return FirebaseRemoteConfig.getInstance()
            .getValue(overridePageNames[page] ?: page)
            .asString()
    }

    // Refreshes the remote config at most once every 5 minutes
    fun graceUpdate() {
        // abs keeps a clock set backwards from blocking fetches; 6 minutes since the last start
        // fetches, 4 minutes does not.
        if (Math.abs(System.currentTimeMillis() - lastFetchTime) > TimeUnit.MINUTES.toMillis(5)) {
            // Stamped before launching, so calls made while this fetch runs do not start another.
            lastFetchTime = System.currentTimeMillis()
            fetchScope.launch {
                try {
                    // Failures are dropped; the next call after the window tries again.
                    FirebaseRemoteConfig.getInstance().fetchAndActivate().asDeferred().await()
                } catch (_: Exception) {
                }
            }
        }
    }

    fun initialize(app: App) {
        val context: Context = app.applicationContext

        val configCache = ConfigCache(context)
        cachedConfigState = configCache

        // The disk copy is read only when memory holds none; with neither, no overrides apply
        // until updatePagesOverride runs.
        var configData = configCache.memoryCache
        if (configData == null) {
            configData = configCache.loadDiskCache()
        }

        if (configData != null) {
            val keyJson = configData.optJSONObject(RemoteConfigKeys.pageOverridesKey.value as String)
            if (keyJson != null) {
                val keys: Iterator<String> = keyJson.keys()
                while (keys.hasNext()) {
                    val source: String = keys.next()
                    val target: String = keyJson.optString(source)
                    // A blank target is skipped, so that page keeps its own name.
                    if (!TextUtils.isEmpty(target)) {
                        overridePageNames[source] = target
                    }
                }
            }
        }

        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // On TV every fetch may reach the server; elsewhere Firebase serves its held values for an
        // hour after a fetch.
        val intervalSeconds: Long = if (SystemInfoUtil.isAndroidTv()) 0 else 3600
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(intervalSeconds)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Set default values
        val defaultFlags: MutableMap<String, ConfigValue> = LinkedHashMap()
        defaultFlags[RemoteConfigKeys.defaultsFlagKey.value as String] = JsonPrimitive(true)
        val cachedValuesMap = mapOf(
            RemoteConfigKeys.defaultsGroupKey.value as String to AttributeMap(defaultFlags)
        )
        remoteConfig.setDefaultsAsync(cachedValuesMap)

        // ensureFirstFetchActive awaits this and replaces it when it retries.
        firstFetchDeferred =
            FirebaseRemoteConfig.getInstance().fetchAndActivate().asDeferred()

        FirebaseRemoteConfig.getInstance()
            .addOnConfigUpdateListener(RemoteConfigUpdateListener())

        // Because lastFetchTime is still zero, this launches a second fetch and starts the
        // five-minute window.
        graceUpdate()
        // Runs on the Main scope; ensureInitWithDelay waits on it.
        ensureInitDeferred = updateScope.async { ensureFirstFetchActive() }
    }

    fun updatePagesOverride(configData: JSONObject) {
        val keyJson = configData.optJSONObject(RemoteConfigKeys.pageOverridesKey.value as String)
        val current: MutableMap<String, String> = LinkedHashMap()
        if (keyJson != null) {
            val keys: MutableIterator<String>? = keyJson.keys()
            if (keys != null) {
                while (keys.hasNext()) {
                    val source: String = keys.next()
                    val target: String = keyJson.optString(source)
                    if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(target)) {
                        current[source] = target
                    }
                }
            }
        }

        val updateKeys: MutableSet<String> = LinkedHashSet()
        val old: MutableSet<String> = LinkedHashSet()
        synchronized(overridePageNames) {
            old.addAll(overridePageNames.keys)
        }
        old.addAll(current.keys)

        // The union of old and new keys catches added, removed and retargeted names, e.g. old
        // {a:x} and new {a:y,b:z} give {a,b}.
        for (key in old) {
            // TextUtils.equals counts two nulls as equal, so a key missing from both maps is
            // unchanged.
            val isOldEquals = TextUtils.equals(overridePageNames[key], current[key])
            if (isOldEquals) {
                continue
            }
            updateKeys.add(key)
        }

        synchronized(overridePageNames) {
            overridePageNames.clear()
            if (updateKeys.size > 0) {
                // 两个key之间映射关系变化了，会影响已经创建的pageMap里面的内容。
                // 所以这里需要clear
                pageMap.clear()
            }
            overridePageNames.putAll(current)
        }

        // Emitted even when nothing changed, in which case the set is empty.
        updateScope.launch { configFlow.emit(updateKeys) }
    }

    /**
     * Firebase reports its own keys, so each is turned back into the requested page name through
     * the reversed override table; when two names share a target, the one later in iteration order
     * wins.
     */
    suspend fun onConfigUpdated(update: ConfigUpdate) {
        val keys: MutableSet<out String?> = update.updatedKeys
        val updatePageSet: MutableSet<String> = LinkedHashSet()
        val flipMap: MutableMap<String?, String?> = LinkedHashMap()
        // 以firebase返回的key为准，获取原始
        synchronized(overridePageNames) {
            for ((key, value) in overridePageNames) {
                flipMap.put(value, key)
            }
        }
        for (key in keys) {
            val page = flipMap.get(key)
            if (!TextUtils.isEmpty(page)) {
                updatePageSet.add(page!!)
            } else {
                // A key with no override is reported under its own name.
                updatePageSet.add(key!!)
            }
        }

        if (updatePageSet.size > 0) {
            // 配置内容更新了，已经创建的pageMap需要clear
            pageMap.clear()
        }
        // Emitted even when Firebase listed no keys.
        configFlow.emit(updatePageSet)
    }


    /**
     * Returns true once the status shows a usable fetch; otherwise awaits the first fetch, then
     * tries up to five new fetches, six at most. A false result from fetchAndActivate counts as
     * failure here too.
     */
    private suspend fun ensureFirstFetchActive(): Boolean {
        try {
            val f = FirebaseRemoteConfig.getInstance().ensureInitialized()
                .asDeferred().await().lastFetchStatus
            // already fetched successfully or throttled
            if (f == -1 || f == 2) {
                return true
            }
        } catch (_: Exception) {
        }

        var success: Boolean = false
        try {
            success = firstFetchDeferred.await()
        } catch (_: Exception) {
        }
        if (success) {
            return true
        }

        var attempts: Int = 0
        while (!success && attempts < 5) {
            try {
                // Replaced so that later readers await the newest attempt.
                firstFetchDeferred =
                    FirebaseRemoteConfig.getInstance().fetchAndActivate().asDeferred()
                success = firstFetchDeferred.await()
            } catch (_: Exception) {
                success = false
            }
            attempts++
        }
        return success
    }

    @JvmStatic
    fun forceUpdate() {
        fetchScope.launch {
            try {
                FirebaseRemoteConfig.getInstance().fetchAndActivate().asDeferred().await()
            } catch (_: Exception) {
            }
        }
    }

    // Waits for the initial fetch; a positive timeout limits the wait
    suspend fun ensureInitWithDelay(timeoutMs: Long) {
        try {
            // A timeout is caught like any other exception, so the caller cannot tell whether
            // initialization finished.
            if (timeoutMs > 0) {
                withTimeout(timeoutMs) {
                    ensureInitDeferred.join()
                }
            } else ensureInitDeferred.join()
        } catch (_: Exception) {
        }
    }

    fun getString(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    fun fetchScope(page: String): ConfigStore = getPage(page)

    // The server config; created here when initialize has not run yet
    val configApi: CachedRestApi
        get() = cachedConfigState ?: ConfigCache(App.instance.applicationContext).also { cachedConfigState = it }

    // Fetches the server config once nothing is held in memory; its page overrides then apply
    fun ensureLoaded() {
        val api = configApi
        // Only fetches when memory is empty; a failed graceFetch yields null and leaves the
        // overrides as they are.
        if (api.memoryCache == null) fetchScope.launch { api.graceFetch().getOrNull()?.let(::updatePagesOverride) }
    }
}
