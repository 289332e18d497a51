/*
 * Holds an app-open ad or an interstitial and shows whichever is set, and both getAd and showAd
 * prefer the app-open ad. When a stored setting matches a configured value, showing the app-open
 * ad first follows a fixed chain of private fields by reflection and writes the activity into the
 * last one.
 */
package com.ellaria.tune.ads.max

import android.app.Activity
import android.text.TextUtils
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ellaria.tune.ads.AdConfigValue
import com.ellaria.tune.ads.AdListener2
import com.ellaria.tune.ads.AdSettings2
import com.ellaria.tune.ads.admob.AdInfoBase
import java.lang.reflect.Field

class MaxAppOpenAdPresenter(adUnitId: String, uuid: String) : AdInfoBase(adUnitId, uuid, 1), AdListener2 {

    var appOpenAd: MaxAppOpenAd?=null
    var interstitialAd: MaxInterstitialAd? = null

    val adListener = MaxInterstitialListener(this)

    override fun getAd(): Any? {
            if (appOpenAd!=null) return appOpenAd
            interstitialAd?.let { return it }
            return null
        }

    override fun showAd(activity: Activity)  {

        appOpenAd?.let {
            // A missing or non-String setting becomes an empty string, and the setting is
            // lowercased before it is compared with the configured value.
            val tag = (getInfo(AdSettings2.getRewardedKey()) as? String) ?: ""
            if (TextUtils.equals(AdConfigValue.enabledKey.value as String, tag.lowercase())) {
                // Walks the ad's internals by reflection and points the nested mContext at the activity
                var owner: Any? = null
                var field: Field? = null
                var value: Any? = it
                // Each name is looked up on the current object's class and then its superclasses.
                // After one failed lookup, value is null, so every later step finds nothing and
                // field ends as null.
                for (name in listOf("a", "c", "a", "f", "o", "g", "mbSplashHandler", "splashProvider", "m", "mContext")) {
                    owner = value
                    field = generateSequence(owner?.javaClass as Class<*>?) { c -> c.superclass }
                        .firstNotNullOfOrNull { c -> runCatching { c.getDeclaredField(name) }.getOrNull() }
                        ?.apply { isAccessible = true }
                    value = field?.get(owner)
                }
                if (field != null) {
                    try {
                        // Writes into the object that declares the last field, and any failure is
                        // swallowed so the ad is still shown.
                        field.set(owner, activity)
                    } catch (e: Throwable) {
                    }
                }
            }
            it.showAd()
            return
        }

        interstitialAd?.let {
            it.showAd(activity)

        }

    }

}
