/*
 * Fills a caller-supplied map with the current UMP consent status as text, the given timestamp
 * and, when a form error was passed, its code and message.
 */
package com.ellaria.tune.consent

import ComposeCallbacks.OneArgFunction
import com.google.android.ump.FormError

class AdSessionImpl(val timestamp: Long, val formError: FormError?) : OneArgFunction {
    override fun invoke(p1: Any?): Any {
        // Any argument that is not a map fails with ClassCastException.
        val map = p1 as MutableMap<String, Any?>
        map[ConsentKeys.consentStatusKey.value] = when (ConsentHelper.consentInformation?.consentStatus) {
            1 -> "NOT_REQUIRED"
            2 -> "REQUIRED"
            3 -> "OBTAINED"
            else -> "UNKNOWN"
        }
        map[ConsentKeys.timestampKey.value] = timestamp


        formError?.let {
            map[ConsentKeys.errorCodeKey.value] = it.errorCode
            map[ConsentKeys.errorMessageKey.value] = it.message
        }

        return Unit
    }
}
