/*
 * Mediation rewarded ad whose RewardedAd is filled in by RewardedLoadCallback.onAdLoaded, which
 * also stores the callback returned by the load callback's onSuccess in rewardedCallback.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import ads.scar.loader.ActiveTimeTask;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class RewardedAdWrapper implements MediationRewardedAd {
    public MediationRewardedAdCallback rewardedCallback;
    public RewardedAd rewardedAd;
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;

    public RewardedAdWrapper(MediationRewardedAdConfiguration adConfiguration,
                      MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void showAd(Context context) {
        // Does nothing until an ad has loaded; the context must be an Activity, and a new
        // ActiveTimeTask built around this wrapper is passed as the listener for the earned
        // reward.
        if (rewardedAd != null) {
            rewardedAd.show((Activity) context, new ActiveTimeTask(this, 6));
        }
    }
}
