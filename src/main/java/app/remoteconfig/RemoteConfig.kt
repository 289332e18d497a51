/*
 * Reads two remote configuration pages into typed snapshots. loadSettings turns the page chosen by
 * TriggerEvents into a TriggerConfig of node ids, per-id timeout and retry maps, and override
 * entries. loadRetryPolicy turns the page named by KEY_SECTION into a SummonAppConfig. All page
 * keys are read once from SummonConstantsExtended when the object is first initialized. Both
 * loaders catch exceptions while parsing and return a fixed fallback in full rather than a partly
 * filled result, and parseEntry serves loadSettings for the one id whose params hold named
 * sub-entries.
 */
package app.remoteconfig

import app.constants.ConfigEntry
import app.constants.TriggerConfig
import app.constants.TriggerEvents
import app.constants.TriggerFilter
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.summon.SummonAppConfig
import com.dorvilia.manager.easy.summon.SummonConstantsExtended
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object RemoteConfig {

    /**
     * Each key is cast to String during object initialization, so any holder value that is not a
     * String makes the first access to RemoteConfig fail.
     */
    val KEY_ENABLED = SummonConstantsExtended.primaryKey.value as String
    val KEY_VERSION = SummonConstantsExtended.secondaryKey.value as String
    val KEY_TIMEOUT = SummonConstantsExtended.tertiaryKey.value as String
    val KEY_MAX_RETRIES = SummonConstantsExtended.quaternaryKey.value as String
    val KEY_PARAMS = SummonConstantsExtended.quinaryKey.value as String
    val KEY_ID = SummonConstantsExtended.senaryKey.value as String

    init {
        // Evaluated for its initialization only; the value is not kept
        SummonConstantsExtended.septenaryKey.value
    }

    val KEY_SOURCE = SummonConstantsExtended.octonaryKey.value as String
    val KEY_RETRY_DELAY = SummonConstantsExtended.nonaryKey.value as String
    val KEY_MAX_DELAY = SummonConstantsExtended.denaryKey.value as String
    val KEY_ACTIVE = SummonConstantsExtended.undenaryKey.value as String
    val KEY_LIMIT = SummonConstantsExtended.seventeenthKey.value as String
    val KEY_NAME = SummonConstantsExtended.eighteenthKey.value as String
    val KEY_BACKOFF = SummonConstantsExtended.nineteenthKey.value as String
    val KEY_CODES = SummonConstantsExtended.twentiethKey.value as String
    val KEY_MIN_COUNT = SummonConstantsExtended.twentyFirstKey.value as String
    val KEY_MAX_COUNT = SummonConstantsExtended.twentySecondKey.value as String
    val KEY_SECTION = SummonConstantsExtended.twentyThirdKey.value as String

    /**
     * Returned after any parse failure; its version of -1 is the same value loadSettings uses when
     * the page has no version.
     */
    val EMPTY_SNAPSHOT: TriggerConfig = TriggerConfig(
        activeNodes = emptyList(),
        timeoutMap = emptyMap(),
        retryMap = emptyMap(),
        version = -1,
        overrides = emptyList()
    )

    fun loadSettings(): TriggerConfig {
        // The page is fetched outside the try, so an exception from getPage reaches the caller
        // instead of producing EMPTY_SNAPSHOT.
        val store = RemoteConfigPages.getPage(TriggerEvents.getConfigEvent())

        return try {
            val nodes = mutableListOf<Int>()
            val timeouts = mutableMapOf<Int, Long>()
            val retries = mutableMapOf<Int, Long>()
            val overrides = mutableListOf<ConfigEntry>()

            val version = store.getInt(KEY_VERSION, -1)
            val array = store.getJsonArray(KEY_ENABLED)

            if (array != null) {
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    // An element without an id is still added to activeNodes as -1, but it gets no
                    // map entries or overrides.
                    val id = obj.optInt(KEY_ID, -1)
                    nodes.add(id)

                    if (id != -1) {
                        val extra = obj.optJSONObject(KEY_PARAMS)

                        // For this id the params hold one entry per name, each parsed by parseEntry
                        if (id == 1073741824) {
                            // The special id always gets zero timeout and retries, whatever the
                            // element holds.
                            timeouts[id] = 0
                            retries[id] = 0

                            extra?.let { json ->
                                val iter = json.keys()
                                if (iter != null) {
                                    while (iter.hasNext()) {
                                        val key = iter.next()
                                        val entryObj = json[key]
                                        // Members that are not JSON objects are skipped, and
                                        // parseEntry drops objects lacking either required key.
                                        if (entryObj is org.json.JSONObject) {
                                            parseEntry(key, entryObj)?.let { entry ->
                                                overrides.add(entry)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            val maxRetry = obj.optLong(KEY_MAX_RETRIES, 0)
                            val timeout = obj.optLong(KEY_TIMEOUT, 0)
                            // A duplicate id overwrites the earlier map values, while nodes and
                            // overrides keep both occurrences.
                            timeouts[id] = timeout
                            retries[id] = maxRetry

                            extra?.let {
                                val filters = mutableMapOf<String, Any?>()
                                val keys = it.keys()
                                while (keys.hasNext()) {
                                    val k = keys.next()
                                    filters[k] = it[k]
                                }
                                // For example, {id:7, timeout:3000, maxRetries:2, params:{a:1}}
                                // yields node 7, timeout 3000, retries 2 and ConfigEntry(7,
                                // {a:1}).
                                overrides.add(ConfigEntry(id, filters))
                            }
                        }
                    }
                }
            }

            TriggerConfig(
                activeNodes = nodes,
                timeoutMap = timeouts,
                retryMap = retries,
                version = version,
                overrides = overrides
            )
        } catch (e: Exception) {
            // Any exception, such as a non-object array element, discards everything parsed so
            // far.
            e.printStackTrace()
            EMPTY_SNAPSHOT
        }
    }

    fun loadRetryPolicy(): SummonAppConfig {
        // The defaults are 5000 ms retry delay, 15000 ms max delay and 5000 ms backoff.
        val defMillis = TimeUnit.SECONDS.toMillis(5)
        val defMax = TimeUnit.SECONDS.toMillis(15)
        val defName = SummonAppConfig.defaultName
        val defBackoff = TimeUnit.SECONDS.toMillis(5)
        val defaults = SummonAppConfig(
            source = 1,
            retryDelay = defMillis,
            maxDelay = defMax,
            active = true,
            limit = 1,
            name = defName,
            backoff = defBackoff,
            // The default list came from an obfuscated holder that this copy lacks.
            codes = emptyList(),
            minCount = 100,
            maxCount = 0
        )

        return try {
            // Unlike loadSettings, a failing page lookup here is caught and yields the defaults.
            val store = RemoteConfigPages.getPage(KEY_SECTION)
            // Each scalar falls back separately to its default when the key is absent.
            val source = store.getInt(KEY_SOURCE, 1)
            val retryDelay = store.getLong(KEY_RETRY_DELAY, defMillis)
            val maxDelay = store.getLong(KEY_MAX_DELAY, defMax)
            val active = store.getBoolean(KEY_ACTIVE, true)
            val limit = store.getInt(KEY_LIMIT, 1)
            val name = store.getString(KEY_NAME, defName)
            val backoff = store.getLong(KEY_BACKOFF, defBackoff)

            // If the array is missing, codes ends up empty rather than taking the defaults' list.
            val codes = mutableListOf<Int>()
            val codesArray = store.getJsonArray(KEY_CODES)
            if (codesArray != null) {
                for (i in 0 until codesArray.length()) {
                    // getInt on a non-integer element throws, which sends the whole method to the
                    // defaults.
                    codes.add(codesArray.getInt(i))
                }
            }

            // The count fallbacks are read from properties of the defaults object rather than from
            // the literal values above.
            val minCount = store.getInt(KEY_MIN_COUNT, defaults.countWeight)
            val maxCount = store.getInt(KEY_MAX_COUNT, defaults.newsWeight)

            SummonAppConfig(
                source = source,
                retryDelay = retryDelay,
                maxDelay = maxDelay,
                active = active,
                limit = limit,
                name = name,
                backoff = backoff,
                codes = codes,
                minCount = minCount,
                maxCount = maxCount
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The defaults object is built before the try so that it is available here.
            defaults
        }
    }

    /**
     * For example, key "x" with {timeout:10, maxRetries:3} gives an entry for the special id whose
     * filters hold name "x", timeout 10 and maxRetries 3.
     */
    fun parseEntry(key: String, params: org.json.JSONObject): ConfigEntry? {
        // Both keys must be present; their values then default to 0 only if they cannot be read as
        // numbers.
        if (!params.has(KEY_MAX_RETRIES) || !params.has(KEY_TIMEOUT)) return null

        val timeout = params.optLong(KEY_TIMEOUT, 0)
        val maxRetry = params.optLong(KEY_MAX_RETRIES, 0)

        val filters = mutableMapOf<String, Any>()
        filters[TriggerFilter.name] = key
        filters[TriggerFilter.timeout] = timeout
        filters[TriggerFilter.maxRetries] = maxRetry

        return ConfigEntry(1073741824, filters)
    }
}
