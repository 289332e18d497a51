/*
 * A mediation mapper that does nothing on clicks and forwards impression recording to nativeAd,
 * which must be set before recordImpression is called.
 */
package ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdMapper extends UnifiedNativeAdMapper {
    public NativeAd nativeAd;

    @Override
    public final void handleClick(View view) {
    }

    @Override
    public final void recordImpression() {
        nativeAd.recordImpression(new Bundle());
    }
}
