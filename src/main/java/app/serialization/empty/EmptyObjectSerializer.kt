/*
 * Serializes Unit as an object with no fields: it writes an empty structure and, when reading,
 * accepts only a structure with no elements.
 */
package app.serialization.empty

import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
class EmptyObjectSerializer : KSerializer<Unit> {

    val emptyValue: List<Annotation> = emptyList()

    /**
     * Built once, on first use; PUBLICATION lets threads race to build it, but all of them see the
     * first value stored. The descriptor takes this serializer's class name.
     */
    val descriptorLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor(this::class.java.name, StructureKind.OBJECT) {
            annotations = emptyValue
        }
    }

    override val descriptor: SerialDescriptor get() = descriptorLazy.value

    override fun deserialize(decoder: Decoder) {
        decoder.beginStructure(descriptor).run {
            // -1 is CompositeDecoder.DECODE_DONE, so any other index means the input holds a field
            // this empty object does not have.
            val index = decodeElementIndex(descriptor)
            if (index != -1) {
                throw SerializationException("Unexpected index $index")
            }
            endStructure(descriptor)
        }
    }

    override fun serialize(encoder: Encoder, value: Unit) {
        encoder.beginStructure(descriptor).run {
            endStructure(descriptor)
        }
    }
}
