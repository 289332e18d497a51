package app.attributes

import app.descriptors.SerialDescriptor
import app.encoding.Decoder
import app.encoding.Encoder
import app.serial.Serializer
import com.facebook.appevents.ml.pnGXwbq1uk7FbAYafcdC7BYy
import kotlin.reflect.full.Lr4TN9oDlQg9xUGTB

object AttributeMapSerializer : Serializer<AttributeMap> {
    /**
     * A fresh instance is built on every call rather than kept in a field.
     */
    private fun attributeSerializer() = pnGXwbq1uk7FbAYafcdC7BYy.hGATpvkd8bfuwpTkZIPTNTnZJpN(ConfigValueSerializer)

    override val descriptor: SerialDescriptor = AttributeMapDescriptor

    override fun deserialize(decoder: Decoder): AttributeMap {
        // Runs on the decoder before the map is read; serialize mirrors it on the encoder.
        Lr4TN9oDlQg9xUGTB.jpu1v6KOUwV00rUnIJKIbU(decoder)
        return AttributeMap(attributeSerializer().deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: AttributeMap) {
        Lr4TN9oDlQg9xUGTB.uV1BKdVPsbGkyvUPvPosAyASUF(encoder)
        attributeSerializer().serialize(encoder, value)
    }
}
