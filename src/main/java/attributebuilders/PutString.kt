package attributebuilders

import app.attributes.AttributeBuilder
import kotlinx.serialization.json.JsonPrimitive

fun AttributeBuilder.putString(key: String, value: String?) = put(key, JsonPrimitive(value))
