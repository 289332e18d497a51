package com.dorvilia.manager.easy.summon.content

import audit.AuditState
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.summon.SummonConstantsSecondary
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
import remote.SummonRemoteStore
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

class ContentSummonDataPicker(private val app: com.dorvilia.manager.easy.App) : TreeSummonDataPicker() {
    private var data: SummonRemoteResponse? = null
    private val store = SummonRemoteStore(app)
    private var lastUpdateTime = 0L
    private val scope = CoroutineScope(Dispatchers.IO)
    private val mutex = Mutex()

    init {
        // Until this load finishes, data is null and remoteData returns an empty list.
        scope.launch {
            updateResponse(store.read())
        }
    }

    private suspend fun updateResponse(response: SummonRemoteResponse) {
        mutex.withLock {
            data = response
        }
    }

    // Refreshes the cached response at most once every five minutes.
    fun graceUpdate() {
        val n = System.currentTimeMillis() - lastUpdateTime
        // The first call always refreshes because lastUpdateTime starts at 0; after that, a
        // refresh needs more than 300000 ms since the last stamp.
        if (n > TimeUnit.MINUTES.toMillis(5)) {
            // The stamp is set before the read is launched, so calls made while a read is in
            // flight don't start another one.
            lastUpdateTime = System.currentTimeMillis()
            scope.launch(Dispatchers.Main) {
                updateResponse(store.read())
            }
        }
    }

    override suspend fun remoteData(event: SupplierFactory.TriggerEvent): List<SummonRemoteEntity> {
        // The refresh runs asynchronously, so this call may still filter the previously cached
        // entities.
        graceUpdate()
        val list: MutableList<SummonRemoteEntity> = ArrayList()
        val entities = data()

        if (!entities.isNullOrEmpty()) {
            // This is the union of every entity's trigger list, with duplicates dropped.
            val triggers = LinkedHashSet<Int>()
            for (summonRemoteEntity in entities) {
                val k = SummonJsonParser.parseIntList(summonRemoteEntity)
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
                // A missing or empty action list means the event doesn't restrict actions.
                val actionMatched = if (actions != null && actions.isNotEmpty() && !actions.contains(action)) {
                    false
                } else {
                    ContentActionRegistry.ensureInitialized()
                    ContentActionRegistry.actions.containsKey(action)
                }
                if (!actionMatched) continue

                // When some entity claims the event's trigger, an entity with its own trigger list must list it too.
                var triggerMatched = true
                if (triggers.isNotEmpty() && triggers.contains(event.trigger)) {
                    val k = SummonJsonParser.parseIntList(summonRemoteEntity)
                    // A null list leaves the entity unrestricted, but an empty list rejects it
                    // once another entity claims this trigger.
                    if (k != null) {
                        triggerMatched = if (k.isEmpty()) false else k.contains(event.trigger)
                    }
                }
                if (!triggerMatched) continue

                val excludedIds: List<String>? = extras.getStringArrayList(TreeSummonDataPicker.KEY_EXCLUDED_IDS)
                if (excludedIds != null && excludedIds.isNotEmpty() && excludedIds.contains(summonRemoteEntity.contentId)) continue

                // A missing filter, a non-object, a non-array value or any non-int item yields
                // null, and the entity is then kept without a level check.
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

                // For example, levels [1, 2] with audit level 3 drops the entity.
                if (levels != null && levels.isNotEmpty()) {
                    // Audit state is loaded before the level is read.
                    AuditState.ensureLoaded()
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
            // The copy is taken under the lock, so callers iterate it without holding the mutex.
            data?.entities?.toList()
        }
    }

    companion object {
        @JvmField
        val senaryKeyValue: String = SummonConstantsSecondary.senaryKey.value
    }
}
