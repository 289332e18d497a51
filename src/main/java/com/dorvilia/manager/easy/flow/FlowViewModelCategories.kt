/*
 * Builds one traffic page for a network type over a time range. It reads device-wide receive and
 * transmit totals, then sums per-app bytes by uid and matches them against every installed
 * package. Each package gets a share of the device total and a formatted size, and packages are
 * ordered by usage. Any query that throws leaves its values at zero or empty instead of failing
 * the page.
 */
package com.dorvilia.manager.easy.flow

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import androidx.compose.ui.text.buildAnnotatedString
import com.dorvilia.manager.easy.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ceil
import query.TimeRange

internal fun FlowViewModel.loadFlowCategory(
    manager: NetworkStatsManager,
    networkType: Int,
    queryParams: TimeRange,
    context: Context,
    labelResId: Int,
): PageInfo {
    // Totals start at zero, so a failed device query gives a zero total, which forces every app's
    // progress to 0.
    var summary: NetworkStats.Bucket?
    var totalBytes = 0L
    var rxBytes = 0L
    var txBytes = 0L
    try {
        summary = manager.querySummaryForDevice(
            networkType, "", queryParams.start, queryParams.end
        )
        rxBytes = summary!!.rxBytes
        txBytes = summary!!.txBytes
        totalBytes = rxBytes + txBytes
    } catch (e: Exception) {
        // device totals stay at zero
    }
    val uidBytesMap = LinkedHashMap<Int, Long>()
    val uidItems = mutableListOf<ProgressItem>()
    // Stays null for non-mobile types, or when the lookup throws, and is passed as is to the
    // per-app query.
    var subscriberId: String? = null
    try {
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            try {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                @Suppress("DEPRECATION", "HardwareIds")
                subscriberId = telephonyManager.subscriberId
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    } catch (e: Exception) {
        // subscriber lookup failed, query without it
    }
    try {
        manager.querySummary(
            networkType, subscriberId, queryParams.start, queryParams.end
        ).use { summary ->
            val bucket = NetworkStats.Bucket()
            while (summary.hasNextBucket()) {
                summary.getNextBucket(bucket)
                // A uid can appear in several buckets, so its bytes are added to any earlier total
                // instead of replacing it.
                uidBytesMap[bucket.uid]?.let {
                    uidBytesMap[bucket.uid] = it + bucket.txBytes + bucket.rxBytes
                } ?: run {
                    uidBytesMap[bucket.uid] = bucket.txBytes + bucket.rxBytes
                }
            }
        }
    } catch (e: Exception) {
        // per-app usage stays empty
    }
    val pm = context.packageManager
    // Packages with no recorded traffic sort with key 0 and come last; sortedByDescending is
    // stable, so ties keep the installed-packages order.
    val keys = pm.getInstalledPackages(0)
        .sortedByDescending { uidBytesMap[it.applicationInfo?.uid] ?: 0L }
    val pattern = "0.0"
    val numberFormat: DecimalFormat =
        DecimalFormat(pattern, DecimalFormatSymbols(Locale.US))
    for (app in keys) {
        val bytes = uidBytesMap[app.applicationInfo!!.uid] ?: 0L
        // Share of the device total, rounded up to a whole percent and scaled to 0..1: 250 of 1000
        // bytes gives ceil(25)/100 = 0.25, and 1 of 1000 gives ceil(0.1)/100 = 0.01, so any
        // nonzero usage shows at least 1%.
        val progress = if (totalBytes > 0 && bytes > 0) {
            ceil((bytes * 100f) / totalBytes) / 100
        } else
            0f
        val trafficPair = FlowViewModel.formatSize(numberFormat, bytes)
        val trafficString = buildAnnotatedString {
            append(trafficPair.first + " " + trafficPair.second)
        }
        uidItems.add(
            ProgressItem(
                app.applicationInfo!!.packageName,
                app.applicationInfo!!.loadLabel(pm).toString(),
                progress,
                trafficString
            )
        )
    }
    val labelRx = buildAnnotatedString {
        val trafficPair = FlowViewModel.formatSize(numberFormat, rxBytes)
        append(trafficPair.first + " " + trafficPair.second)
    }
    val labelTx = buildAnnotatedString {
        val trafficPair = FlowViewModel.formatSize(numberFormat, txBytes)
        append(trafficPair.first + " " + trafficPair.second)
    }
    val labelTotalDetail = buildAnnotatedString {
        val trafficPair = FlowViewModel.formatSize(numberFormat, totalBytes)
        append(trafficPair.first + " " + trafficPair.second)
    }
    // The title joins number and unit with no space, unlike the detail rows.
    val labelTotal = buildAnnotatedString {
        val trafficPair = FlowViewModel.formatSize(numberFormat, totalBytes)
        append(trafficPair.first + trafficPair.second)
    }
    val result = PageInfo(title = CategoryItem(labelTotal, labelResId))
    // Detail rows are ordered total, received, transmitted.
    result.detail.add(CategoryItem(labelTotalDetail, R.string.i2))
    result.detail.add(CategoryItem(labelRx, R.string.i1))
    result.detail.add(CategoryItem(labelTx, R.string.i3))
    result.list.addAll(uidItems)
    return result
}
