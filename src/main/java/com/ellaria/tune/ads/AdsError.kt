/*
 * Ad failure value extending Error, with message overridden to return errorMessage.
 */
package com.ellaria.tune.ads

data class AdsError(val errorMessage: String = "unknown", val errorCode: Int = 0) : Error() {

    override val message: String
        get() = errorMessage
}
