// Stand-in for the unserved Google Mobile Ads SDK (play-services-ads): only the members the app calls; no network.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.FullScreenAd;

public final class AdManagerInterstitialAd extends FullScreenAd {
}
