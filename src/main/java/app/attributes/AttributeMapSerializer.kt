/*
 * Converts an AttributeMap to and from a JSON object of string keys to ConfigValue entries. Both
 * directions delegate to a map serializer that is built anew on each call.
 */
package app.attributes

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer as Serializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

object AttributeMapSerializer : Serializer<AttributeMap> {
    private fun attributeSerializer() = MapSerializer(String.serializer(), ConfigValue.serializer())

    override val descriptor: SerialDescriptor = AttributeMap.serializer().descriptor

    override fun deserialize(decoder: Decoder): AttributeMap {
        // This cast, like the one in serialize, throws ClassCastException under any non-JSON
        // format, so this serializer works only with JSON.
        decoder as JsonDecoder
        return AttributeMap(attributeSerializer().deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: AttributeMap) {
        encoder as JsonEncoder
        attributeSerializer().serialize(encoder, value)
    }
}
