/*
 * Holds the per-ad state for one AdMob or AppLovin MAX ad behind the AdComponent interface: a
 * random uuid, a synchronized key/value info map, the raw revenue object and a listener. The type
 * argument picks the platform: 0 reports "admob", while 1 and any other value report "max". The
 * type also decides how adObject is cast when revenue is read. The constructor seeds the map with
 * adsType. Subclasses then add keys through recordResponseInfo for AdMob or recordMaxAd for MAX,
 * and readers take a snapshot with getInfoMap.
 */
package com.ellaria.tune.ads.admob

import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.ellaria.tune.ads.AdComponent
import com.ellaria.tune.ads.AdListener3
import com.ellaria.tune.ads.AdConfigValue
import com.ellaria.tune.ads.AdSettings2
import java.util.Collections
import java.util.Locale
import java.util.UUID

abstract class AdInfoBase(
    @JvmField val adUnitId: String?, adsType: String, @JvmField val type: Int
) : AdComponent {
    @JvmField
    val uuid: String = UUID.randomUUID().toString()
    @JvmField
    val infoMaps = Collections.synchronizedMap(mutableMapOf<String, Any>())
    @JvmField
    var adObject: Any? = null

    /**
     * Initializers run in declaration order, so this block must stay below infoMaps; above it,
     * putInfo would write into a map that is not yet created.
     */
    init {
        run {
            putInfo(adsType, AdSettings2.getImpressionKey())
        }
    }

    /**
     * The task receives this while the object is still being constructed, so the fields declared
     * after this line are not yet initialized at that point.
     */
    @JvmField
    val callback: AdTasks.Task2 = when (type) {
        0 -> AdTasks.Task2(this, 21)
        1 -> AdTasks.Task2(this, 22)
        else -> AdTasks.Task2(this, 21)
    }

    final override fun getAdUnitId(): String? {
        return when (type) {
            0 -> adUnitId
            1 -> adUnitId
            else -> adUnitId
        }
    }

    final override fun getUuid(): String {
        return when (type) {
            0 -> uuid
            1 -> uuid
            else -> uuid
        }
    }

    @JvmField
    var listener: AdListener3? = null

    final override fun getPlatform(): String {
        return when (type) {
            0 -> {
                "admob"
            }

            1 -> {
                "max"
            }

            else -> {
                "max"
            }
        }
    }

    /**
     * A null adObject yields 0. An AdValue already carries micros. A MaxAd's revenue is scaled by
     * one million and truncated, so 0.0025 becomes 2500. adObject must be an AdValue for type 0
     * and a MaxAd otherwise, or the cast throws.
     */
    final override fun getRevenueMicros(): Long {
        when (type) {
            0 -> {
                val adv = adObject as AdValue?
                return (adv)?.valueMicros ?: 0
            }

            1 -> {
                val max = adObject as MaxAd?
                return ((max?.revenue ?: 0.0) * 1000000).toLong()
            }

            else -> {
                val max = adObject as MaxAd?
                return ((max?.revenue ?: 0.0) * 1000000).toLong()
            }
        }
    }

    /**
     * A null responseInfo leaves the map unchanged. Without a loaded adapter, the banner and
     * interstitial keys get an empty string and the rewarded key gets "unknown".
     */
    open fun recordResponseInfo(responseInfo: ResponseInfo?) {
        responseInfo ?: return
        putInfo(
            responseInfo.loadedAdapterResponseInfo?.adSourceId ?: "",
            AdSettings2.getBannerKey()
        )
        putInfo(
            responseInfo.loadedAdapterResponseInfo?.adapterClassName ?: "",
            AdSettings2.getInterstitialKey()
        )
        // The source id is matched exactly, and several ids share one config value. An unlisted
        // id, including the empty fallback, stores "unknown".
        val key = AdSettings2.getRewardedKey()
        val source = responseInfo.loadedAdapterResponseInfo?.adSourceId ?: ""
        putInfo(
            when (source) {
                "4692500501762622178" -> AdConfigValue.sourceId1.value
                "3525379893916449117" -> AdConfigValue.sourceId2.value
                "6325663098072678541" -> AdConfigValue.sourceId8.value
                "6895345910719072481" -> AdConfigValue.sourceId10.value
                "6925240245545091930" -> AdConfigValue.sourceId11.value
                "1953547073528090325" -> AdConfigValue.sourceId4.value
                "18351550913290782395" -> AdConfigValue.sourceId5.value
                "1328079684332308356" -> AdConfigValue.sourceId6.value
                "4600416542059544716" -> AdConfigValue.sourceId10.value
                "1063618907739174004" -> AdConfigValue.sourceId6.value
                "4970775877303683148" -> AdConfigValue.sourceId12.value
                "4692500501762622185" -> AdConfigValue.sourceId4.value
                "10568273599589928883" -> AdConfigValue.sourceId9.value
                "6060308706800320801" -> AdConfigValue.sourceId3.value
                "7681903010231960328" -> AdConfigValue.sourceId8.value
                "7295217276740746030" -> AdConfigValue.sourceId1.value
                "7068401028668408324", "5450213213286189855" -> AdConfigValue.sourceId3.value
                "11198165126854996598" -> AdConfigValue.sourceId9.value
                "6250601289653372374" -> AdConfigValue.sourceId7.value
                "15586990674969969776" -> AdConfigValue.sourceId10.value
                else -> "unknown"
            }, key
        )
    }

    /**
     * A later call with the same key replaces the earlier value.
     */
    final override fun putInfo(info: Any, key: String) {
        when (type) {
            0 -> infoMaps[key] = info
            1 -> infoMaps[key] = info
            else -> infoMaps[key] = info
        }
    }

    final override fun getInfo(key: String): Any? {
        when (type) {
            0 -> {
                return infoMaps[key]
            }

            1 -> return infoMaps[key]

            else -> return infoMaps[key]
        }
    }

    /**
     * The copy is taken while holding the map's lock, because iterating a synchronized map needs
     * manual locking to stay consistent with concurrent putInfo calls. The caller gets a read-only
     * snapshot that later writes do not change.
     */
    final override fun getInfoMap(): Map<String, Any?> {
        when (type) {
            0 -> return synchronized(infoMaps) { buildMap { putAll(infoMaps) } }
            1 -> return synchronized(infoMaps) { buildMap { putAll(infoMaps) } }
            else -> return synchronized(infoMaps) { buildMap { putAll(infoMaps) } }
        }
    }

    final override fun setListener(adListener: AdListener3?) {
        when (type) {
            0 -> listener = adListener
            1 -> listener = adListener
            else -> listener = adListener
        }
    }

    /**
     * Revenue precision is stored as a code: exact→3, estimated→1, publisher_defined→2, and
     * anything else→0. The currency is always stored as "USD", whatever the ad reports.
     */
    open fun recordMaxAd(ad: MaxAd) {
        putInfo(
            when (ad.revenuePrecision) {
                "exact" -> 3
                "estimated" -> 1
                "publisher_defined" -> 2
                else -> 0
            }, AdSettings2.getTimeoutKey()
        )

        putInfo("USD", AdSettings2.getRequestKey())

        putInfo(
            run {
                // The network name is lowercased and checked by substring in the listed order, and
                // the first match wins. For example, "Facebook Bidding" maps to sourceId9, while
                // an unmatched name is stored unchanged.
                val source = ad.networkName
                when {
                    "applovin" in source.lowercase(Locale.ROOT) -> AdConfigValue.sourceId6.value
                    "meta" in source.lowercase(Locale.ROOT) -> AdConfigValue.sourceId9.value
                    "facebook" in source.lowercase(Locale.ROOT) -> AdConfigValue.sourceId9.value
                    "liftoff" in source.lowercase(Locale.ROOT) -> AdConfigValue.sourceId4.value
                    "vungle" in source.lowercase(Locale.ROOT) -> AdConfigValue.sourceId4.value
                    "mintegral" in source.lowercase(Locale.ROOT) -> AdConfigValue.sourceId7.value
                    "admob" in source.lowercase(Locale.ROOT) -> AdConfigValue.sourceId3.value
                    "pangle" in source.lowercase(Locale.ROOT) -> AdConfigValue.sourceId2.value
                    "unity" in source.lowercase(Locale.ROOT) -> AdConfigValue.sourceId12.value
                    else -> source
                }
            }, AdSettings2.getRewardedKey()
        )
        // The network's own placement id is stored under the retry key.
        putInfo(ad.networkPlacement, AdSettings2.getRetryKey())
    }
}
