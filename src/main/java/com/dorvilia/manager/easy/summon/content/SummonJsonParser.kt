/*
 * Converts remote JSON into SummonRemoteResponse and SummonRemoteEntity objects. parseSummonInfo
 * reads the response's id, items, labels and counts, and hands the items array to parseItemList.
 * parseIntList separately reads integers from an entity's filter string with
 * kotlinx.serialization, while the rest uses org.json. Every JSON key name comes from
 * SummonStrings, or from SummonConstantsC for LEVELS_KEY, and is resolved once when the object
 * initializes.
 */
package com.dorvilia.manager.easy.summon.content

import com.dorvilia.manager.easy.summon.SummonConstantsC
import com.dorvilia.manager.easy.summon.SummonStrings
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SummonJsonParser {

    /**
     * Kotlin runs init blocks and property initializers in textual order, so both warm-up values
     * are read before any KEY_ field; their results are discarded.
     */
    init {
        // These lazy strings are only resolved here, before the keys below.
        SummonStrings.KEY_WARMUP.value as String
        SummonStrings.KEY_WARMUP_EXTRA.value as String
    }

    /**
     * A value that is not a String throws ClassCastException during object initialization, which
     * makes every later access to SummonJsonParser fail too.
     */
    @JvmField val KEY_ID = SummonStrings.KEY_ID.value as String
    @JvmField val KEY_LABELS = SummonStrings.KEY_LABELS.value as String
    @JvmField val KEY_ITEMS = SummonStrings.KEY_ITEMS.value as String
    @JvmField val KEY_COUNTS = SummonStrings.KEY_COUNTS.value as String


    @JvmField val KEY_TITLE = SummonStrings.KEY_TITLE.value as String
    @JvmField val KEY_SUBTITLE = SummonStrings.KEY_SUBTITLE.value as String
    @JvmField val KEY_IMAGE_URL = SummonStrings.KEY_IMAGE_URL.value as String
    @JvmField val KEY_ICON = SummonStrings.KEY_ICON.value as String
    @JvmField val KEY_CONTENT = SummonStrings.KEY_CONTENT.value as String
    @JvmField val KEY_LINK = SummonStrings.KEY_LINK.value as String
    @JvmField val KEY_CATEGORY = SummonStrings.KEY_CATEGORY.value as String
    @JvmField val KEY_AUTHOR = SummonStrings.KEY_AUTHOR.value as String
    @JvmField val KEY_ENTRIES = SummonStrings.KEY_ENTRIES.value as String
    @JvmField val KEY_EXTRA = SummonStrings.KEY_EXTRA.value as String
    @JvmField val KEY_NOTE = SummonStrings.KEY_NOTE.value as String
    @JvmField val KEY_VALUES = SummonStrings.KEY_VALUES.value as String

    @JvmField val KEY_SOURCE = SummonStrings.KEY_SOURCE.value as String
    @JvmField val KEY_VERSION = SummonStrings.KEY_VERSION.value as String
    @JvmField val KEY_SIZE = SummonStrings.KEY_SIZE.value as String
    @JvmField val KEY_STATE = SummonStrings.KEY_STATE.value as String
    @JvmField val KEY_MODE = SummonStrings.KEY_MODE.value as String
    @JvmField val KEY_FLAGS = SummonStrings.KEY_FLAGS.value as String
    @JvmField val KEY_ORDER = SummonStrings.KEY_ORDER.value as String
    @JvmField val KEY_LOCALE = SummonStrings.KEY_LOCALE.value as String
    @JvmField val LEVELS_KEY = SummonConstantsC.constant1.value as String

    // Reads the integer array stored under KEY_VALUES in the entity's JSON filter.
    @JvmStatic
    fun SummonRemoteEntity.parseIntList(): ArrayList<Int>? {
        // Returns null for a null or empty filter, a non-object root, a missing or non-array value
        // under KEY_VALUES, or any element that fails to convert. With KEY_VALUES as "v",
        // {"v":[1,2]} gives [1, 2], while {"v":[1,1.5]} gives null rather than a partial list.
        return try {
            val rawSource = this.filter
            if (rawSource.isNullOrEmpty()) return null
            val config = Json.parseToJsonElement(rawSource)
            // JsonObject.get yields null for an absent key, which then falls through to the null
            // branch.
            val node = if (config is JsonObject) config.get(KEY_VALUES) else null
            if (node is JsonArray) {
                val decryptedList = ArrayList<Int>()
                for (element in node) {
                    val cleanValue = element.jsonPrimitive.int
                    decryptedList.add(cleanValue)
                }
                decryptedList
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
    
    @JvmStatic
    fun parseSummonInfo(obj: JSONObject?): SummonRemoteResponse? {
        if (obj == null) return null
        return try {
            // optLong gives 0 when the id is missing or not numeric.
            val id = obj.optLong(KEY_ID)
            
            // Items and labels are required: a missing key throws, the catch prints the trace, and
            // the whole response becomes null. One bad item discards all the others too.
            val itemsArray = obj.getJSONArray(KEY_ITEMS)
            val items = parseItemList(itemsArray)

            val labelsStr = obj.getString(KEY_LABELS)
            val labels = ArrayList<String>()
            // Labels arrive as a JSON array encoded inside a string, so "[\"a\",\"b\"]" gives [a,
            // b]; an empty string or "[]" skips parsing.
            if (labelsStr.isNotEmpty() && labelsStr != "[]") {
                val labelsArray = JSONArray(labelsStr)
                for (i in 0 until labelsArray.length()) {
                    labels.add(labelsArray.getString(i))
                }
            }

            val countsRaw = obj.optString(KEY_COUNTS)
            val counts = LinkedHashMap<String, Int>()
            // optString returns an empty string when the key is absent, so counts stays empty.
            // Values that are not numbers become 0, so "{\"x\":2,\"y\":\"n\"}" gives x=2, y=0.
            if (countsRaw?.isNotEmpty() == true) {
                val countsObj = JSONObject(countsRaw)
                val keys = countsObj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    counts[key] = countsObj.optInt(key)
                }
            }
            
            SummonRemoteResponse(id, items, labels, counts)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun parseItemList(itemsArray: JSONArray): ArrayList<SummonRemoteEntity> {
        val items = ArrayList<SummonRemoteEntity>()
        for (i in 0 until itemsArray.length()) {
            val itemObj = itemsArray.getJSONObject(i)

            // optString already yields an empty string for a missing key, so each text field is
            // non-null.
            val title = itemObj.optString(KEY_TITLE) ?: ""
            val subTitle = itemObj.optString(KEY_SUBTITLE) ?: ""
            val imageUrl = itemObj.optString(KEY_IMAGE_URL) ?: ""
            val iconUrl = itemObj.optString(KEY_ICON) ?: ""
            val content = itemObj.optString(KEY_CONTENT) ?: ""
            val link = itemObj.optString(KEY_LINK) ?: ""
            val category = itemObj.optString(KEY_CATEGORY) ?: ""
            val author = itemObj.optString(KEY_AUTHOR) ?: ""
            
            // Parse entries array
            val entriesArray = ArrayList<String>()
            // Unlike labels, "[]" is parsed here, and it still produces an empty list.
            val entriesStr = itemObj.getString(KEY_ENTRIES)
            if (entriesStr.isNotEmpty()) {
                val entriesJsonArray = JSONArray(entriesStr)
                for (j in 0 until entriesJsonArray.length()) {
                    entriesArray.add(entriesJsonArray.getString(j))
                }
            }
            
            // extra and note are passed on as raw strings, empty when absent.
            val extra = itemObj.optString(KEY_EXTRA)
            val note = itemObj.optString(KEY_NOTE)

            // The values go to the entity's fields in the order they are read
            items.add(
                SummonRemoteEntity(
                    title, subTitle, imageUrl,
                    iconUrl, content, link,
                    category, author, entriesArray,
                    extra, note
                )
            )
        }
        // The list keeps the input array's order.
        return items
    }

}
