/*
 * Holds the mediation load callback for a native ad so that AdEventForwarder, with variant 0, can
 * report load failures to it; nativeCallback is a public slot set from outside.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public final class NativeAdWrapper {
    public MediationNativeAdCallback nativeCallback;
    public final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback;

    public NativeAdWrapper(MediationNativeAdConfiguration adConfiguration,
                    MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }
}
