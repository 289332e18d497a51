/*
 * Relays the outcome of a RewardedAd load back to a RewardedAdWrapper's mediation load callback.
 */
package ads.mediation;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final RewardedAdWrapper wrapper;
    public final AdCallbackDelegate loader;
    public final RewardedAdWrapper adWrapper;

    public RewardedLoadCallback(RewardedAdWrapper wrapper, AdCallbackDelegate loader, RewardedAdWrapper adWrapper) {
        this.wrapper = wrapper;
        this.loader = loader;
        this.adWrapper = adWrapper;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getMessage();
        // Every failure is reported with the same fixed message, whatever the load error carried.
        wrapper.loadCallback.onFailure("No fill.");
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        // The ad is stored and given the delegate as its full-screen content callback before
        // onSuccess runs, and the callback onSuccess returns is kept on wrapper for later events.
        wrapper.rewardedAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(loader);
        wrapper.rewardedCallback = wrapper.loadCallback.onSuccess(adWrapper);
    }
}
