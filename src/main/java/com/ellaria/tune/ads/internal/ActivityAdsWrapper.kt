/*
 * Adapts an AdListener2 to ActivityAdsListener, passing it to AbstractAds together with the page.
 */
package com.ellaria.tune.ads.internal

import android.app.Activity
import com.ellaria.tune.ads.ActivityAdsListener
import com.ellaria.tune.ads.AdListener2
import com.ellaria.tune.ads.AdsPage

class ActivityAdsWrapper(val activityAds: AdListener2, v:AdsPage):AbstractAds(v, activityAds), ActivityAdsListener {
	 override fun onActivityEvent(activity:Activity) {
		 // Every activity event triggers showAd; nothing is filtered here.
		 return activityAds.showAd(activity);
	}

}
