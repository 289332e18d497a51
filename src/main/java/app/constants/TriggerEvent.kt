package app.constants

import android.os.Bundle

/**
 * A trigger by id with its extras.
 */
data class TriggerEvent(val trigger: Int, val triggerExtras: Bundle)
