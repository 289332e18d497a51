// Stand-in for the unserved Google Mobile Ads SDK (play-services-ads): only the members the app calls; no network.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

// The stand-in's plain native ad: once its NativeAdView is shown it reports its impression and revenue.
public final class PlainNativeAd extends NativeAd {
    private final AdListener adListener;
    private final AdValue adValue;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionReported;

    public PlainNativeAd(AdListener adListener, AdValue adValue) {
        this.adListener = adListener;
        this.adValue = adValue;
    }

    @Override
    void recordImpression() {
        if (impressionReported) return;
        impressionReported = true;
        if (adListener != null) adListener.onAdImpression();
        if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(adValue);
    }

    @Override
    public String getHeadline() {
        return "Test ad";
    }

    @Override
    public String getBody() {
        return "A plain ad from the stand-in SDK";
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    @Override
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    @Override
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
