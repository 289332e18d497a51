/*
 * Loads interstitial, rewarded and banner ads through one of two families of request types, picked
 * by the kind fixed at construction: kind 0 uses the LoadSettings-based types and any other kind
 * uses the AltLoadSettings-based ones. Each load method builds a request from the caller's context
 * and request info, attaches an owner that wraps the caller's handler together with that request,
 * and posts a runnable to the main thread that starts the load. The settings field is shared by
 * all three methods and must hold the settings type matching kind before any of them runs.
 */
package loader;

import ads.BannerAdHolder;
import app.ads.BannerAdWrapper;
import app.ads.InterstitialAdController;
import ads.RewardedAdController;
import app.ads.ScarLoadRequest;

import altads.BannerAdListener;
import altads.BannerAdRequest;
import altads.FullscreenAdRequest;
import altads.InterstitialAdListener;
import altads.RewardedAdListener;

import altsettings.AltLoadSettings;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import prefs.PrefsChecker;

import scar.ActivityCallback2;
import scar.AdRequestInfo;

import settings.LoadSettings;

import app.util.ViewUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class AdSessionImpl implements com.unity3d.scar.adapter.common.wlNjYFN4gk8 {
    /**
     * Cast to LoadSettings when kind is 0 and to AltLoadSettings otherwise, so a mismatched object
     * fails with ClassCastException at load time; a null passes the cast and reaches the request
     * constructor unchanged.
     */
    public Object settings;
    public final ConcurrentHashMap cache;
    /**
     * Only 0 is tested; every other value, such as 1 or -1, takes the default branches.
     */
    public final int kind;
    public final com.unity3d.scar.adapter.common.PflFVJIVWdDycUi adapter;
    public ActivityCallback2 loader;
    public PrefsChecker task;

    public AdSessionImpl(com.unity3d.scar.adapter.common.PflFVJIVWdDycUi parentAdapter, int kind) {
        this.kind = kind;
        this.cache = new ConcurrentHashMap();
        this.adapter = parentAdapter;
    }

    @Override
    public final void YpIhK8WCiYUD(Context context, AdRequestInfo requestInfo, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        // The owner is set after the request is built because its constructor takes the request
        // itself, and both links must exist before the runnable is posted.
        switch (this.kind) {
            case 0:
                ScarLoadRequest request = new ScarLoadRequest(context, requestInfo, (LoadSettings) this.settings, this.adapter, 0);
                request.owner = new InterstitialAdController(scarInterstitialAdHandler, request);
                // Listener kind 0 makes run() enqueue an ActiveTimeTask on this ScarLoadRequest
                // once the main thread picks it up.
                ViewUtils.postToMainThread(new AppOpenAdLoadListener(this, 0, request, requestInfo));
                return;

            default:
                // The last argument is 0 here and 1 in the rewarded path, so it separates
                // interstitial from rewarded requests within each family.
                FullscreenAdRequest fullscreenRequest = new FullscreenAdRequest(context, requestInfo, (AltLoadSettings) this.settings, this.adapter, 0);
                fullscreenRequest.owner = new InterstitialAdListener(scarInterstitialAdHandler, fullscreenRequest);
                // Listener kind 3 is the FullscreenAdRequest counterpart of kind 0 and enqueues an
                // ActiveTimeTask built with mode 10.
                ViewUtils.postToMainThread(new AppOpenAdLoadListener(this, 3, fullscreenRequest, requestInfo));
                return;
        }
    }

    @Override
    public final void bGFhA0IcUfZVQe1(Context context, BannerView bannerView, AdRequestInfo requestInfo, int width, int height, ScarBannerAdHandler scarBannerAdHandler) {
        switch (this.kind) {
            case 0:
                BannerAdWrapper banner = new BannerAdWrapper(context, requestInfo, (LoadSettings) this.settings, this.adapter, 0);
                // Banner view, size and a fresh AdView are stored on the request before posting,
                // so the load task finds them already filled.
                banner.payload = bannerView;
                banner.width = width;
                banner.height = height;
                banner.adView = new AdView(context);
                banner.owner = new BannerAdHolder(scarBannerAdHandler, banner);
                // Mode 0 picks the LoadSettings banner path of BannerLoadTask and mode 5 in the
                // default branch picks the alternate one.
                ViewUtils.postToMainThread(new BannerLoadTask(banner, 0));
                return;

            default:
                // Unlike the kind-0 banner, which passes 0, this request passes 1 as its last
                // argument.
                BannerAdRequest bannerRequest = new BannerAdRequest(context, requestInfo, (AltLoadSettings) this.settings, this.adapter, 1);
                bannerRequest.payload = bannerView;
                bannerRequest.width = width;
                bannerRequest.height = height;
                bannerRequest.adView = new AdView(context);
                bannerRequest.owner = new BannerAdListener(scarBannerAdHandler, bannerRequest);
                ViewUtils.postToMainThread(new BannerLoadTask(bannerRequest, 5));
                return;
        }
    }

    @Override
    public final void hGATpvkd8bfuwpTkZIPTNTnZJpN(Context context, AdRequestInfo requestInfo, ScarRewardedAdHandler scarRewardedAdHandler) {
        switch (this.kind) {
            case 0:
                ScarLoadRequest request = new ScarLoadRequest(context, requestInfo, (LoadSettings) this.settings, this.adapter, 1);
                request.owner = new RewardedAdController(scarRewardedAdHandler, request);
                // Listener kind 1 makes run() enqueue a QueuedLoadTask with mode 2; the default
                // branch below uses listener kind 4, which enqueues one with mode 11.
                ViewUtils.postToMainThread(new AppOpenAdLoadListener(this, 1, request, requestInfo));
                return;

            default:
                FullscreenAdRequest fullscreenRequest = new FullscreenAdRequest(context, requestInfo, (AltLoadSettings) this.settings, this.adapter, 1);
                fullscreenRequest.owner = new RewardedAdListener(scarRewardedAdHandler, fullscreenRequest);
                ViewUtils.postToMainThread(new AppOpenAdLoadListener(this, 4, fullscreenRequest, requestInfo));
                return;
        }
    }
}
