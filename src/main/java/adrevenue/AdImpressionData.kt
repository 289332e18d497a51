package adrevenue

import com.snowball.tracker.ads.AdType

/**
 * One paid ad impression, as AnalyticsTracker.reportAdImpression sends it.
 */
class AdImpressionData(
    @JvmField val mediation: String?,
    @JvmField val reportFrom: String?,
    @JvmField val id: String?,
    @JvmField val country: String?,
    @JvmField val network: String?,
    @JvmField val adUnit: String?,
    @JvmField val placement: String?,
    @JvmField val format: AdType,
    @JvmField val currency: String?,
    @JvmField val revenue: Double,
    @JvmField val precision: String?,
    @JvmField val scene: String?
)
