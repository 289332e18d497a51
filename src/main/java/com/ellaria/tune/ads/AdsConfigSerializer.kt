/*
 * Converts SimilarViewModel to and from any kotlinx.serialization format as a four-element
 * structure: version, admobPlatform, maxPlatform and adsPages. The descriptor fixes the names and
 * indices 0 to 3 that serialize, deserialize and childSerializers all rely on, so their order must
 * match. Deserialize accepts elements in any order, notes each one seen in a bitmask and passes
 * that mask to the constructor with the collected values.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ellaria.tune.ads

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AdsConfigSerializer : GeneratedSerializer<SimilarViewModel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.ellaria.tune.ads.AdsConfig", this, 4).apply {
            addElement("version", false)
            addElement("admobPlatform", false)
            addElement("maxPlatform", false)
            addElement("adsPages", false)
        }

    override fun serialize(encoder: Encoder, value: SimilarViewModel) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeLongElement(descriptor, 0, value.version)
        compositeEncoder.encodeSerializableElement(descriptor, 1, AdmobPlatform.serializer(), value.admobPlatform)
        compositeEncoder.encodeSerializableElement(descriptor, 2, MaxPlatform.serializer(), value.maxPlatform)
        // Index 3 takes the serializer held in slot 3 of requestAppOpenAd, the same one
        // deserialize and childSerializers use.
        compositeEncoder.encodeSerializableElement(descriptor, 3, SimilarViewModel.requestAppOpenAd[3], value.adsPages)
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SimilarViewModel {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Absent elements keep these defaults, 0 or null; the bitmask is what tells the
        // constructor which ones were actually read.
        var version: Long = 0
        var admobPlatform: AdmobPlatform? = null
        var maxPlatform: MaxPlatform? = null
        var adsPages: List<*>? = null
        // One bit per element that was present in the input
        var bitMask = 0
        var shouldContinue = true

        while (shouldContinue) {
            // -1 ends the loop; for example, input holding only version and adsPages leaves
            // bitMask as 1 or 8, which is 9.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                0 -> {
                    version = compositeDecoder.decodeLongElement(descriptor, 0)
                    bitMask = bitMask or (1 shl 0)
                }
                1 -> {
                    // The value read so far is passed back as the previous value if the element
                    // repeats.
                    admobPlatform = compositeDecoder.decodeSerializableElement(descriptor, 1, AdmobPlatform.serializer(), admobPlatform)
                    bitMask = bitMask or (1 shl 1)
                }
                2 -> {
                    maxPlatform = compositeDecoder.decodeSerializableElement(descriptor, 2, MaxPlatform.serializer(), maxPlatform)
                    bitMask = bitMask or (1 shl 2)
                }
                3 -> {
                    adsPages = compositeDecoder.decodeSerializableElement(descriptor, 3, SimilarViewModel.requestAppOpenAd[3], adsPages)
                    bitMask = bitMask or (1 shl 3)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)
        return SimilarViewModel(bitMask, version, admobPlatform, maxPlatform, adsPages)
    }

    /**
     * Listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        AdmobPlatform.serializer(),
        MaxPlatform.serializer(),
        SimilarViewModel.requestAppOpenAd[3]
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
