package com.ellaria.tune.ads

/**
 * One platform ad as an adapter loaded it (AdMob or MAX); AbstractAds wraps it for the pool.
 */
interface AdComponent {
    fun getAdUnitId(): String?
    fun getUuid(): String
    fun getPlatform(): String
    fun getRevenueMicros(): Long
    fun putInfo(info: Any, key: String)
    fun getInfo(key: String): Any?
    fun getInfoMap(): Map<String, Any?>
    fun setListener(adListener: AdListener3?)
    fun getAd(): Any?
}

/** A full-screen platform ad. */
interface AdListener2 : AdComponent {
    fun showAd(activity: android.app.Activity)
}

/** A banner platform ad, shown through a fragment. */
interface AdContainer : AdComponent {
    fun createFragment(): androidx.fragment.app.Fragment
}
