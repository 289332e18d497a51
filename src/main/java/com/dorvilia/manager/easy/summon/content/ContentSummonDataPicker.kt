/*
 * Supplies the remote summon entities that match a trigger event. It filters a response held in
 * memory and refreshes that response in the background. At construction a coroutine seeds the
 * response from the API's memory or disk cache, and graceUpdate later replaces it with a freshly
 * fetched one. The seeding write, updateResponse and the reader data() all lock one mutex, so
 * remoteData filters a single snapshot. remoteData keeps an entity only if it passes the action,
 * trigger, excluded-id and level checks, and it preserves the entity list's order.
 */
package com.dorvilia.manager.easy.summon.content

import app.constants.TriggerEvent
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.api.CachedRestApi
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.summon.SummonConstantsSecondary
import com.dorvilia.manager.easy.summon.content.SummonJsonParser.parseIntList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

class ContentSummonDataPicker(
    private val app: App,
    private val api: CachedRestApi,
) : TreeSummonDataPicker() {
    /**
     * Stays null until the cache seed or a refresh sets it. While it is null, data() returns null
     * and remoteData returns an empty list.
     */
    private var data: SummonRemoteResponse? = null
    /**
     * Zero makes the first graceUpdate call fetch, because the elapsed time then exceeds five
     * minutes.
     */
    private var lastUpdateTime = 0L
    private val mutex = Mutex()

    init {
        // Start from the cached response: memory first, then disk
        CoroutineScope(Dispatchers.IO).launch {
            val data = api.memoryCache ?: api.loadDiskCache()
            val info = SummonJsonParser.parseSummonInfo(data)
            // This runs even when parsing yields null, unlike the refresh path, but never
            // replaces a response already set by a refresh.
            mutex.withLock {
                if (this@ContentSummonDataPicker.data == null) this@ContentSummonDataPicker.data = info
            }
            info?.let { TreeSummonDataPicker.preloadImages(it, app) }
            render()
        }
    }

    // Refreshes the cached response at most once every five minutes.
    fun graceUpdate() {
        val n = System.currentTimeMillis() - lastUpdateTime
        // Example: if the last stamp was four minutes ago, 240000 ≤ 300000 and the call returns
        // without fetching. Exactly five minutes also returns.
        if (n <= TimeUnit.MINUTES.toMillis(5)) return
        // The stamp is set before the fetch is launched, so calls made while a fetch is in
        // flight don't start another one.
        lastUpdateTime = System.currentTimeMillis()
        CoroutineScope(Dispatchers.IO).launch {
            val result = api.graceFetch().getOrNull()
            // A failed fetch or an unparsable result leaves the current response in place. The
            // stamp has already moved, so the next attempt waits another five minutes.
            val info = SummonJsonParser.parseSummonInfo(result) ?: return@launch
            updateResponse(info)
            TreeSummonDataPicker.preloadImages(info, app)
        }
    }

    private suspend fun updateResponse(response: SummonRemoteResponse?) {
        mutex.withLock {
            data = response
        }
    }

    private fun render() {
    }

    /**
     * Starts a refresh if one is due, but filters the response held right now. A fetch launched
     * here therefore cannot change this call's result.
     */
    override suspend fun remoteData(event: TriggerEvent): List<SummonRemoteEntity> {
        graceUpdate()
        val list: MutableList<SummonRemoteEntity> = ArrayList()
        val entities = data()

        if (!entities.isNullOrEmpty()) {
            // Holds the union of every entity's trigger ids in first-seen order. It is used only
            // to ask whether any entity claims the event's trigger.
            val triggers = LinkedHashSet<Int>()
            for (summonRemoteEntity in entities) {
                val k = summonRemoteEntity.parseIntList()
                if (!k.isNullOrEmpty()) {
                    triggers.addAll(k)
                }
            }

            for (summonRemoteEntity in entities) {
                val extras = event.triggerExtras
                val action = summonRemoteEntity.action

                // The action must be allowed by the event (if it restricts actions) and known to the registry.
                val actions: List<String>? = if (extras.containsKey(TreeSummonDataPicker.KEY_ACTIONS)) {
                    extras.getStringArrayList(TreeSummonDataPicker.KEY_ACTIONS)
                } else {
                    null
                }
                // A missing or empty action list means no restriction, so only the registry check
                // applies. initRegistry runs before contentsByKey is read.
                val actionMatched = if (actions != null && actions.isNotEmpty() && !actions.contains(action)) {
                    false
                } else {
                    SimilarGroup.initRegistry()
                    SimilarGroup.contentsByKey.containsKey(action)
                }
                if (!actionMatched) continue

                // When some entity claims the event's trigger, an entity with its own trigger list must list it too.
                var triggerMatched = true
                if (triggers.isNotEmpty() && triggers.contains(event.trigger)) {
                    val k = summonRemoteEntity.parseIntList()
                    if (k != null) {
                        // An entity whose list parses to null is kept, and an empty list excludes
                        // it. Example: if some entity claims trigger 3, an entity listing [1, 2]
                        // is dropped, one listing [3] is kept, and one listing [] is dropped.
                        triggerMatched = if (k.isEmpty()) false else k.contains(event.trigger)
                    }
                }
                if (!triggerMatched) continue

                val excludedIds: List<String>? = extras.getStringArrayList(TreeSummonDataPicker.KEY_EXCLUDED_IDS)
                if (excludedIds != null && excludedIds.isNotEmpty() && excludedIds.contains(summonRemoteEntity.contentId)) continue

                // Malformed filter JSON, or a level that is not an integer, makes levels null. The
                // entity is then kept as unrestricted rather than dropped.
                val levels: List<Int>? = try {
                    val filter = summonRemoteEntity.filter
                    if (filter != null && filter.length != 0) {
                        val element = Json.parseToJsonElement(filter)
                        if (element is JsonObject) {
                            val value = element[SummonJsonParser.LEVELS_KEY]
                            if (value is JsonArray) {
                                val mutableList: MutableList<Int> = ArrayList()
                                for (item in value) {
                                    mutableList.add(item.jsonPrimitive.int)
                                }
                                mutableList
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }

                // Example: with levels [1, 2] and audit level 2 the entity is added. With audit
                // level 3 it is skipped.
                if (levels != null && levels.isNotEmpty()) {
                    // The server config is loaded before the level is read.
                    RemoteConfigPages.ensureLoaded()
                    if (levels.contains(App.getAuditLevel())) {
                        list.add(summonRemoteEntity)
                    }
                } else {
                    list.add(summonRemoteEntity)
                }
            }
        }

        return list
    }

    suspend fun data(): List<SummonRemoteEntity>? {
        return mutex.withLock {
            // filterIsInstance builds a new list under the lock and drops any element that is not
            // a SummonRemoteEntity. Callers can therefore iterate the result after the lock is
            // released.
            data?.data?.filterIsInstance<SummonRemoteEntity>()
        }
    }

    companion object {
        /**
         * The cast requires the key's value to be a String. The value is read once, when the
         * companion is initialized.
         */
        @JvmField
        val senaryKeyValue: String = SummonConstantsSecondary.senaryKey.value as String
    }
}
