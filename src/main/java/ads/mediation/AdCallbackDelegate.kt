package ads.mediation

import com.ellaria.tune.ads.AdSettings2
import com.ellaria.tune.ads.admob.FullScreenAdHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The full-screen callback of a [FullScreenAdHolder] (kind 4, as in ActivityContentLambda): the holder's
 * listener hears the click, the impression when the ad shows, and the close (also after a failed show).
 */
class AdCallbackDelegate(@JvmField val target: Any, @JvmField val kind: Int) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        (target as FullScreenAdHolder).listener?.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        (target as FullScreenAdHolder).listener?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        super.onAdFailedToShowFullScreenContent(e)
        (target as FullScreenAdHolder).putInfo(e.code, AdSettings2.getEnabledKey())
        target.putInfo(e.message, AdSettings2.getIntervalKey())
        target.listener?.onAdClosed()
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        (target as FullScreenAdHolder).listener?.onAdImpression()
    }
}
