// Stand-in for the unserved Vungle (Liftoff) SDK: only the members the app calls; no network.
package com.vungle.ads

object VunglePrivacySettings {
    @JvmStatic
    fun setGDPRStatus(optIn: Boolean, consentMessageVersion: String?) {
    }

    @JvmStatic
    fun setCOPPAStatus(isUserCoppa: Boolean) {
    }
}
