/*
 * Converts AdmobUnit to and from kotlinx.serialization formats. Decoding reads the five elements
 * by index in whatever order the input gives them and records each one it sees in a bit mask. It
 * then hands that mask to the AdmobUnit constructor along with the values. Encoding opens a
 * structure, lets AdmobUnit.writeSelf write the fields, and closes the structure.
 */
package com.ellaria.tune.ads

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdmobUnitSerializer : GeneratedSerializer<AdmobUnit> {
    /**
     * Element order here fixes the indices used by deserialize and by childSerializers. The true
     * flag marks platform, collapsibleType and nativeAdChoicesLocation as optional in the
     * descriptor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.ellaria.tune.ads.AdmobUnit", this, 5).apply {
        addElement("adUnitId", false)
        addElement("type", false)
        addElement("platform", true)
        addElement("collapsibleType", true)
        addElement("nativeAdChoicesLocation", true)
    }
    
    /**
     * Serializers are listed in element-index order, so position 3 handles collapsibleType and
     * position 4 handles nativeAdChoicesLocation.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        CollapsibleType.serializer(),
        IntSerializer
    )
    
    override fun deserialize(decoder: Decoder): AdmobUnit {
        // bit mask of the elements present in the input
        var seen = 0
        @Suppress("NAME_SHADOWING") 
        var adUnitId: String? = null
        @Suppress("NAME_SHADOWING") 
        var type: String? = null
        @Suppress("NAME_SHADOWING") 
        var platform: String? = null
        @Suppress("NAME_SHADOWING") 
        var collapsibleType: CollapsibleType? = null
        @Suppress("NAME_SHADOWING") 
        var nativeAdChoicesLocation: Int = 0
        val struct = decoder.beginStructure(descriptor)
        var shouldExit = false
        while (!shouldExit) {
            // decodeElementIndex returns -1 once the structure is exhausted, and any index above 4
            // is rejected with UnknownFieldException.
            when (val index = struct.decodeElementIndex(descriptor)) {
                -1 -> shouldExit = true
                0 -> {
                    adUnitId = struct.decodeStringElement(descriptor, 0)
                    // Element i sets bit 1 shl i. For example, input holding only adUnitId and
                    // type gives seen = 1 or 2 = 3.
                    seen = seen or 1
                }
                1 -> {
                    type = struct.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    platform = struct.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    // The value already held is passed as the previous value, so a repeated key is
                    // decoded with the earlier result available.
                    collapsibleType = struct.decodeSerializableElement(descriptor, 3, CollapsibleType.serializer(), collapsibleType)
                    seen = seen or 8
                }
                4 -> {
                    nativeAdChoicesLocation = struct.decodeIntElement(descriptor,4)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        struct.endStructure(descriptor)
        // The mask goes first so the constructor can tell elements that were absent from ones that
        // were decoded.
        return AdmobUnit(seen,adUnitId,type,platform,collapsibleType,nativeAdChoicesLocation,null)
    }
    
    override fun serialize(encoder: Encoder, value: AdmobUnit) {
        val struct = encoder.beginStructure(descriptor)
        // writeSelf needs the open structure, so it must run between beginStructure and
        // endStructure.
        AdmobUnit.writeSelf(value, struct, descriptor)
        struct.endStructure(descriptor)
    }
}
