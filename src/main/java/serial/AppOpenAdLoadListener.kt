package serial

import kotlinx.serialization.descriptors.SerialDescriptor

/** An enum's serial form: its constants and, when one is given, the descriptor that stands in for them. */
class AppOpenAdLoadListener(
    @JvmField val values: Array<out Enum<*>>,
    @JvmField val presetMap: SerialDescriptor? = null,
)
