/*
 * Reads typed settings for one prefix from Firebase Remote Config. The constructor parses the
 * remote value named by the prefix as a JSON object into values. Each getter except getDouble
 * first asks PrefsChecker whether a separate key "<prefix>_<key>" exists, and if so converts that
 * remote value. If the key is absent or any step throws, the getter falls back to the matching opt
 * accessor on values, with the caller's default or null.
 */
package com.dorvilia.manager.easy.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONArray
import org.json.JSONObject
import prefcheck.PrefsChecker

class ConfigStore(val keyPrefix: String) {

    /**
     * Fallback source for every getter; it stays empty if parsing failed, and as a public var it
     * can be replaced after construction.
     */
    var values: JSONObject = JSONObject()

    init {
        try {
            // The activated value first, then the default; with neither, an empty string makes
            // JSONObject throw, so values stays an empty object and every getter returns its default.
            val json = FirebaseRemoteConfig.getInstance().getString(keyPrefix)
            values = JSONObject(json)
        } catch (_: Exception) {
        }
    }

    // A stored value under "<prefix>_<key>" takes precedence over the parsed JSON.
    fun getString(key: String, default: String): String {
        try {
            // For prefix "ads" and key "limit" this checks "ads_limit".
            val namespacedKey = "${keyPrefix}_$key"
            if (PrefsChecker.contains(FirebaseRemoteConfig.getInstance(), namespacedKey)) {
                return FirebaseRemoteConfig.getInstance().getValue(namespacedKey).asString()
            }
        } catch (_: Exception) {
        }
        // optString turns a stored number or boolean into text instead of returning the default.
        return values.optString(key, default)
    }

    fun getJsonArray(key: String): JSONArray? {
        try {
            val namespacedKey = "${keyPrefix}_$key"
            if (PrefsChecker.contains(FirebaseRemoteConfig.getInstance(), namespacedKey)) {
                // Override text that is not a JSON array makes this constructor throw, and the
                // catch then sends the lookup to values.
                return JSONArray(FirebaseRemoteConfig.getInstance().getValue(namespacedKey).asString())
            }
        } catch (_: Exception) {
        }
        return values.optJSONArray(key)
    }

    fun getInt(key: String, default: Int): Int {
        try {
            val namespacedKey = "${keyPrefix}_$key"
            if (PrefsChecker.contains(FirebaseRemoteConfig.getInstance(), namespacedKey)) {
                // toInt keeps only the low 32 bits, so an override of 4294967297 yields 1 rather
                // than a clamped value.
                return FirebaseRemoteConfig.getInstance().getValue(namespacedKey).asLong().toInt()
            }
        } catch (_: Exception) {
        }
        // optInt also accepts numbers stored as strings or doubles, truncating 3.9 to 3.
        return values.optInt(key, default)
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        try {
            val namespacedKey = "${keyPrefix}_$key"
            if (PrefsChecker.contains(FirebaseRemoteConfig.getInstance(), namespacedKey)) {
                return FirebaseRemoteConfig.getInstance().getValue(namespacedKey).asBoolean()
            }
        } catch (_: Exception) {
        }
        return values.optBoolean(key, default)
    }

    fun getJsonObject(key: String): JSONObject? {
        try {
            val namespacedKey = "${keyPrefix}_$key"
            if (PrefsChecker.contains(FirebaseRemoteConfig.getInstance(), namespacedKey)) {
                return JSONObject(FirebaseRemoteConfig.getInstance().getValue(namespacedKey).asString())
            }
        } catch (_: Exception) {
        }
        return values.optJSONObject(key)
    }

    fun getLong(key: String, default: Long): Long {
        try {
            val namespacedKey = "${keyPrefix}_$key"
            if (PrefsChecker.contains(FirebaseRemoteConfig.getInstance(), namespacedKey)) {
                return FirebaseRemoteConfig.getInstance().getValue(namespacedKey).asLong()
            }
        } catch (_: Exception) {
        }
        return values.optLong(key, default)
    }

    /**
     * There is no override lookup here, and a missing or non-numeric value yields 0.0.
     */
    fun getDouble(key: String): Double = values.optDouble(key, 0.0)
}
