package com.dorvilia.manager.easy.config

import com.facebook.share.internal.o5SiGjQWxnDqoOtyB98XzC
import org.json.JSONArray
import org.json.JSONObject
import prefcache.PrefsCache
import prefcheck.PrefsChecker

/**
 * Lookups check a stored override under "<prefix>_<key>" first, then the JSON parsed at
 * construction. For example, prefix "home" with key "limit" reads "home_limit".
 */
class ConfigStore(val keyPrefix: String) {

    var values: JSONObject = JSONObject()

    init {
        try {
            val prefs = o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt().DfJsMEruKdwb0zSIYCb
            val screen = prefs.screen
            var json: String? = PrefsCache.readSafe(screen, keyPrefix)
            if (json != null) {
                // When screen has JSON for this prefix, a snapshot of screen is also stored under
                // the prefix before parsing.
                prefs.put(keyPrefix, screen.snapshot())
            } else {
                json = PrefsCache.readSafe(prefs.defaults, keyPrefix)
                if (json == null) {
                    // An empty string makes JSONObject throw, so values stays an empty object and
                    // every getter returns its default.
                    json = ""
                }
            }
            // Any failure above keeps values empty rather than failing construction.
            values = JSONObject(json)
        } catch (_: Exception) {
        }
    }

    // A stored value under "<prefix>_<key>" takes precedence over the parsed JSON.
    fun getString(key: String, default: String): String {
        try {
            // Any exception while checking or converting the override falls through to the parsed
            // JSON value.
            val namespacedKey = "${keyPrefix}_$key"
            if (PrefsChecker.contains(o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt(), namespacedKey)) {
                return o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt().DfJsMEruKdwb0zSIYCb.init(namespacedKey).text()
            }
        } catch (_: Exception) {
        }
        return values.optString(key, default)
    }

    fun getJsonArray(key: String): JSONArray? {
        try {
            val namespacedKey = "${keyPrefix}_$key"
            if (PrefsChecker.contains(o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt(), namespacedKey)) {
                // Override text that is not a valid JSON array throws here and falls back to
                // values.
                return JSONArray(o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt().DfJsMEruKdwb0zSIYCb.init(namespacedKey).text())
            }
        } catch (_: Exception) {
        }
        return values.optJSONArray(key)
    }

    fun getInt(key: String, default: Int): Int {
        try {
            val namespacedKey = "${keyPrefix}_$key"
            if (PrefsChecker.contains(o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt(), namespacedKey)) {
                // The stored number is narrowed with toInt.
                return o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt().DfJsMEruKdwb0zSIYCb.init(namespacedKey).numberValue().toInt()
            }
        } catch (_: Exception) {
        }
        return values.optInt(key, default)
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        try {
            val namespacedKey = "${keyPrefix}_$key"
            if (PrefsChecker.contains(o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt(), namespacedKey)) {
                return o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt().DfJsMEruKdwb0zSIYCb.init(namespacedKey).boolValue()
            }
        } catch (_: Exception) {
        }
        return values.optBoolean(key, default)
    }

    fun getJsonObject(key: String): JSONObject? {
        try {
            val namespacedKey = "${keyPrefix}_$key"
            if (PrefsChecker.contains(o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt(), namespacedKey)) {
                return JSONObject(o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt().DfJsMEruKdwb0zSIYCb.init(namespacedKey).text())
            }
        } catch (_: Exception) {
        }
        return values.optJSONObject(key)
    }

    fun getLong(key: String, default: Long): Long {
        try {
            val namespacedKey = "${keyPrefix}_$key"
            if (PrefsChecker.contains(o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt(), namespacedKey)) {
                return o5SiGjQWxnDqoOtyB98XzC.GRDh34qwizseAQyoDaeXbt().DfJsMEruKdwb0zSIYCb.init(namespacedKey).numberValue()
            }
        } catch (_: Exception) {
        }
        return values.optLong(key, default)
    }
}
