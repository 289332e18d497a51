/*
 * Bridges an Ad Manager interstitial load into a mediation load callback. On success it stores the
 * ad in holder, routes the ad's full-screen events to listener, reports resultHolder to
 * holder.loadCallback and keeps the returned interstitial callback on holder. On failure it
 * reports a fixed message. holder.loadCallback must be set before either method fires.
 */
package ads.mediation;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

// google listeners
public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {

    public final InterstitialAdWrapper holder;
    public final AdCallbackDelegate listener;
    public final InterstitialAdWrapper resultHolder;

    public InterstitialLoadCallback(
            InterstitialAdWrapper holder,
            AdCallbackDelegate listener,
            InterstitialAdWrapper resultHolder
    ) {
        super();
        this.holder = holder;
        this.listener = listener;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        adError.getMessage();
        MediationAdLoadCallback mediationAdLoadCallback = holder.loadCallback;
        // The reported message is always "No fill.", whatever the load error says.
        mediationAdLoadCallback.onFailure("No fill.");
    }

    @Override
    public final void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        holder.ad = interstitialAd;
        interstitialAd.setFullScreenContentCallback(listener);
        InterstitialAdWrapper resultHolder = this.resultHolder;
        // onSuccess returns the generic callback type, so it is cast to the interstitial callback
        // before being stored on holder.
        this.holder.interstitialCallback = (MediationInterstitialAdCallback) this.holder.loadCallback.onSuccess(resultHolder);
    }
}
