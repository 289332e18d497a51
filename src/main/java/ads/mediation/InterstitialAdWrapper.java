/*
 * Mediation interstitial that shows an AdManagerInterstitialAd once one has been stored in its
 * public ad field; the constructor keeps only the load callback, and interstitialCallback is a
 * public slot for other code to fill.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public final class InterstitialAdWrapper implements MediationInterstitialAd {
    public MediationInterstitialAdCallback interstitialCallback;
    public AdManagerInterstitialAd ad;
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;

    public InterstitialAdWrapper(MediationInterstitialAdConfiguration adConfiguration,
                          MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void showAd(Context context) {
        // Calling before an ad is stored does nothing; the context must be an Activity, or the
        // cast throws ClassCastException.
        if (ad != null) {
            ad.show((Activity) context);
        }
    }
}
