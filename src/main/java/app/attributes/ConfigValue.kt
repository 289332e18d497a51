package app.attributes

// The JSON element types of kotlinx-serialization-json, which AttributeBuilder builds
typealias ConfigValue = kotlinx.serialization.json.JsonElement
typealias AttributeMap = kotlinx.serialization.json.JsonObject
