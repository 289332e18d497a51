/*
 * Loads a Vungle rewarded ad for one placement using state read from the adapter, and reports
 * failures through the adapter. It runs as an AdLoadCallback, for example from VungleInitializer
 * once the SDK is ready.
 */
package mediation.vungle

import android.content.Context
import android.text.TextUtils
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.vungle.ads.RewardedAd

/** An ad loader for loading a Vungle rewarded ad.  */
class RewardedAdLoader(
    val adapter: VungleMediationAdapter, val context: Context,
    val placementId: String
    ) : AdLoadCallback {
    /**
     * Creates the RewardedAd, stores it in the adapter, makes the adapter its listener, adds the
     * user id only when non-empty, then loads with a null payload.
     */
    override fun loadAd() {
        val factory = VungleMediationAdapter.uV1BKdVPsbGkyvUPvPosAyASUF(adapter)
        val adConfig = VungleMediationAdapter.hGATpvkd8bfuwpTkZIPTNTnZJpN(adapter)
        // Fails early when the adapter has no ad factory.
        factory!!
        VungleMediationAdapter.GssnnADg77O5zvZwvwitsLIbAJE(adapter, RewardedAd(context, placementId, adConfig))
        VungleMediationAdapter.YpIhK8WCiYUD(adapter)!!.setAdListener(adapter)

        val userId = VungleMediationAdapter.jpu1v6KOUwV00rUnIJKIbU(adapter)
        if (!TextUtils.isEmpty(userId)) {
            VungleMediationAdapter.YpIhK8WCiYUD(adapter)!!.setUserId(VungleMediationAdapter.jpu1v6KOUwV00rUnIJKIbU(adapter))
        }

        VungleMediationAdapter.YpIhK8WCiYUD(adapter)!!.load(null)
    }

    override fun onAdFailed(adError: AdError) {
        adError.toString()
        // Passes the error unchanged to onFailure; a null from the adapter throws.
        VungleMediationAdapter.bGFhA0IcUfZVQe1(adapter)!!.onFailure(adError)
    }
}
