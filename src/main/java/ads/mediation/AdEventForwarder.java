/*
 * Adapts Google Mobile Ads AdListener events to one of several app-side targets, chosen by the
 * variant fixed at construction. Each callback switches on variant, casts target to the type that
 * variant expects and forwards the event. Variants 1 and 4 relay every lifecycle event to
 * loadFragmentAds. Variants 2 and 3 relay only clicks and impressions to an optional
 * ActiveTimeTask listener, and variant 0 only reports load failures. A variant with no case in a
 * callback gets just the AdListener base method.
 */
package ads.mediation;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ellaria.tune.ads.admob.BannerAd;
import com.ellaria.tune.ads.admob.NativeAdHolder;
import ads.scar.loader.ActiveTimeTask;
import app.ads.AdViewLoadListener;
import fullscreen.AppOpenAdLoadListener;

public final class AdEventForwarder extends AdListener {
    // selects which kind of target the events are forwarded to
    public final int variant;
    /**
     * Must match the variant: NativeAdWrapper for 0, AdViewLoadListener for 1, BannerAd for 2,
     * NativeAdHolder for 3, AppOpenAdLoadListener for 4; otherwise any event that has a case for
     * that variant throws ClassCastException on the cast.
     */
    public final Object target;

    public AdEventForwarder(Object adWrapper, int variant) {
        this.variant = variant;
        this.target = adWrapper;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (variant) {
            case 0: {
                // Variant 0 rebuilds the load error as a plain AdError with the same code, message
                // and domain so the mediation load callback can take it, and unlike the other
                // variants it skips the base method.
                AdError adError = new AdError(loadAdError.getCode(), loadAdError.getMessage(), loadAdError.getDomain());
                ((NativeAdWrapper)target).loadCallback.onFailure(adError);
                break;
            }
            case 4: {
                super.onAdFailedToLoad(loadAdError);
                AppOpenAdLoadListener adLoadListener = (AppOpenAdLoadListener) target;
                ViewGroup layout = adLoadListener.loadViewAds.container;
                // The ad view is only removed when both the container and the view are non-null;
                // if either is missing, the failure is still reported with its code and message.
                if (layout != null && adLoadListener.loadViewAds.adView != null) {
                    layout.removeView(adLoadListener.loadViewAds.adView);
                }
                adLoadListener.loadFragmentAds.onAdFailedToLoad(
                        loadAdError.getCode(), loadAdError.getMessage()
                );
                break;
            }
            case 1: {
                super.onAdFailedToLoad(loadAdError);
                AdViewLoadListener appOpenAd = (AdViewLoadListener) target;
                ViewGroup layout = appOpenAd.loadViewAds.container;
                // Same guard as variant 4, applied to the AdViewLoadListener's container and view,
                // so a failed ad view is detached before loadFragmentAds hears of the failure.
                if (layout != null && appOpenAd.loadViewAds.adView != null) {
                    layout.removeView(appOpenAd.loadViewAds.adView);
                }
                appOpenAd.loadFragmentAds.onAdFailedToLoad(
                        loadAdError.getCode(), loadAdError.getMessage()
                );
                break;
            }
            default: super.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public void onAdLoaded() {
        // Only variants 1 and 4 forward a successful load; every other variant, including 0 and
        // the banner and native holder variants, gets only the base call.
        switch (variant) {
            case 4: {
                super.onAdLoaded();
                AppOpenAdLoadListener adLoadListener = (AppOpenAdLoadListener) target;
                adLoadListener.loadFragmentAds.onAdLoaded();
                break;
            }
            case 1: {
                super.onAdLoaded();
                AdViewLoadListener appOpenAd = (AdViewLoadListener) target;
                appOpenAd.loadFragmentAds.onAdLoaded();
                break;
            }
            default: super.onAdLoaded();
        }
    }

    @Override
    public void onAdOpened() {
        // Opened events follow the same split as loads: variants 1 and 4 forward, all others fall
        // through to the base method.
        switch (variant) {
            case 4: {
                super.onAdOpened();
                AppOpenAdLoadListener adLoadListener = (AppOpenAdLoadListener) target;
                adLoadListener.loadFragmentAds.onAdOpened();
                break;
            }
            case 1: {
                super.onAdOpened();
                AdViewLoadListener appOpenAd = (AdViewLoadListener) target;
                appOpenAd.loadFragmentAds.onAdOpened();
                break;
            }
            default: super.onAdOpened();
        }
    }

    @Override
    public void onAdClicked() {
        // Clicks are the one event forwarded for variants 1 through 4; for 2 and 3 the listener
        // field is optional, so when it is null only the base method runs.
        switch (variant) {
            case 4: {
                super.onAdClicked();
                AppOpenAdLoadListener adLoadListener = (AppOpenAdLoadListener) target;
                adLoadListener.loadFragmentAds.onAdClicked();
                break;
            }
            case 1: {
                super.onAdClicked();
                AdViewLoadListener appOpenAd = (AdViewLoadListener) target;
                appOpenAd.loadFragmentAds.onAdClicked();
                break;
            }
            case 2: {
                super.onAdClicked();
                BannerAd bannerAd = (BannerAd) target;
                ActiveTimeTask adListener = bannerAd.listener;
                if (adListener != null) adListener.onAdClicked();
                break;
            }
            case 3: {
                super.onAdClicked();
                NativeAdHolder nativeAdHolder = (NativeAdHolder) target;
                ActiveTimeTask adListener = nativeAdHolder.listener;
                if (adListener != null) adListener.onAdClicked();
                break;
            }
            default: super.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        // Closed events reach only the loadFragmentAds targets of variants 1 and 4.
        switch (variant) {
            case 4: {
                super.onAdClosed();
                AppOpenAdLoadListener adLoadListener = (AppOpenAdLoadListener) target;
                adLoadListener.loadFragmentAds.onAdClosed();
                break;
            }
            case 1: {
                super.onAdClosed();
                AdViewLoadListener appOpenAd = (AdViewLoadListener) target;
                appOpenAd.loadFragmentAds.onAdClosed();
                break;
            }
            default: super.onAdClosed();
        }
    }

    @Override
    public void onAdImpression() {
        // Unlike clicks, impressions for variants 2 and 3 do not call the base method; they only
        // reach the listener if one is set, and nothing happens otherwise.
        switch (variant) {
            case 4: {
                super.onAdImpression();
                AppOpenAdLoadListener adLoadListener = (AppOpenAdLoadListener) target;
                adLoadListener.loadFragmentAds.onAdImpression();
                break;
            }
            case 1: {
                super.onAdImpression();
                AdViewLoadListener appOpenAd = (AdViewLoadListener) target;
                appOpenAd.loadFragmentAds.onAdImpression();
                break;
            }
            case 2: {
                BannerAd bannerAd = (BannerAd) target;
                ActiveTimeTask listener = bannerAd.listener;
                if (listener != null) listener.onAdImpression();
                break;
            }
            case 3: {
                NativeAdHolder nativeAdHolder = (NativeAdHolder) target;
                ActiveTimeTask adListener = nativeAdHolder.listener;
                if (adListener != null) adListener.onAdImpression();
                break;
            }
            default: super.onAdImpression();
        }
    }

}
