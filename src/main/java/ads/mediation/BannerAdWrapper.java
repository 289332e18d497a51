/*
 * Mediation banner ad that exposes an AdManagerAdView as its view. The constructor keeps only the
 * load callback; adView and bannerCallback are public fields assigned from outside, and getView
 * returns null until adView has been set.
 */
package ads.mediation;

import android.view.View;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public final class BannerAdWrapper implements MediationBannerAd {
    public MediationBannerAdCallback bannerCallback;
    public AdManagerAdView adView;
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;

    public BannerAdWrapper(MediationBannerAdConfiguration adConfiguration,
                    MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final View getView() {
        if (adView != null) return adView;

        return null;
    }
}
