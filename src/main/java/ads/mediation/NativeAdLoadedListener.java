/*
 * Converts a loaded native ad into a NativeAdMapper and passes it to adapter.loadCallback, storing
 * the returned native callback on adapter. Text fields, star rating, store, advertiser, price and
 * extras are copied across directly. The icon, when present, is wrapped in a NativeImage, and a
 * second wrapper of the same icon becomes the only entry in the image list.
 */
package ads.mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

// google ad listener
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdWrapper adapter;

    public NativeAdLoadedListener(NativeAdWrapper adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdMapper nativeAdMapper = new NativeAdMapper();
        nativeAdMapper.nativeAd = nativeAd;
        nativeAdMapper.setHeadline(nativeAd.getHeadline());
        nativeAdMapper.setBody(nativeAd.getBody());
        nativeAdMapper.setCallToAction(nativeAd.getCallToAction());
        nativeAdMapper.setStarRating(nativeAd.getStarRating());
        nativeAdMapper.setStore(nativeAd.getStore());
        // With no icon, neither the icon nor the image list is set, so the mapper carries no
        // images.
        if (nativeAd.getIcon() != null)
            nativeAdMapper.setIcon(new NativeImage(nativeAd.getIcon().getDrawable(), nativeAd.getIcon().getUri(), nativeAd.getIcon().getScale()));
        nativeAdMapper.setAdvertiser(nativeAd.getAdvertiser());

        if (nativeAd.getIcon() != null) {
            ArrayList<com.google.android.gms.ads.formats.NativeAd.Image> images = new ArrayList<>();
            images.add(new NativeImage(nativeAd.getIcon().getDrawable(), nativeAd.getIcon().getUri(), nativeAd.getIcon().getScale()));
            nativeAdMapper.setImages(images);
        }

        nativeAdMapper.setPrice(nativeAd.getPrice());
        nativeAdMapper.setExtras(nativeAd.getExtras());
        // Both overrides stay false, so the SDK's default impression and click handling applies
        // instead of the mapper's.
        nativeAdMapper.setOverrideImpressionRecording(false);
        nativeAdMapper.setOverrideClickHandling(false);
        // adapter.loadCallback must already be set when the ad loads.
        this.adapter.nativeCallback = (MediationNativeAdCallback) this.adapter.loadCallback.onSuccess(nativeAdMapper);
    }
}
