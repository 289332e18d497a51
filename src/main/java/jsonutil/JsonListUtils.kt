package jsonutil

import org.json.JSONArray

/** The strings of a JSON array; none for a missing one. */
fun JSONArray?.toStringList(): List<String> = this?.let { array -> List(array.length()) { array.optString(it) } } ?: emptyList()

object JsonListUtils {
    fun getList(array: JSONArray?): List<String> = array.toStringList()
}
