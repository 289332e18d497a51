package com.dorvilia.manager.easy.applock

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.node.invalidateDraw
import com.ellaria.tune.ads.AdSettings2
import com.ellaria.tune.ads.SwiftAdsEvent
import com.ellaria.tune.analytic.AnalyticsDatabaseFactory
import com.ellaria.tune.analytic.AnalyticsManager
import com.ellaria.tune.analytic.EventInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind 0: a NumberNode's interactions (darker while pressed, as PressIconCollector does for its icon);
 * kind 1: AnalyticsManager's ad events, each recorded in the analytics database.
 */
class AdEventCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val node = target as NumberNode
                node.resetState = value is PressInteraction.Press
                node.invalidateDraw()
            }

            else -> {
                val event = value as SwiftAdsEvent
                val db = AnalyticsDatabaseFactory.createDatabase((target as AnalyticsManager).context)
                try {
                    db.getAnalyticsDao().insert(
                        EventInfo(event.swiftAds?.placementId, event.event, event.properties[AdSettings2.getImpressionKey()] as? String, System.currentTimeMillis())
                    )
                } finally {
                    db.close()
                }
            }
        }
    }
}
