package mediation.vungle

import com.google.android.gms.ads.AdError

/** An ad load waiting for the Vungle SDK's initialization (see VungleInitializer). */
interface AdLoadCallback {
    fun loadAd()
    fun onAdFailed(adError: AdError)
}
