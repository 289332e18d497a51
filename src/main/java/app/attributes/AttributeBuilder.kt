/*
 * Collects ConfigValue entries by string key in insertion order, then wraps them in an
 * AttributeMap.
 */
package app.attributes

import java.util.LinkedHashMap

class AttributeBuilder {
    @JvmField
    val entries = LinkedHashMap<String, ConfigValue>()

    fun put(key: String, element: ConfigValue) = entries.put(key, element)
    fun toMap() = AttributeMap(entries)
}
