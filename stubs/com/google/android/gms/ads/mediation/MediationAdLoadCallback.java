// Stand-in for the unserved Google Mobile Ads SDK (play-services-ads): only the members the app calls; no network.
package com.google.android.gms.ads.mediation;

// What a mediation adapter tells the SDK when its ad loads (the SDK hands back the ad's event callback) or fails.
public interface MediationAdLoadCallback<AdT, CallbackT> {
    CallbackT onSuccess(AdT ad);

    void onFailure(String error);
}
