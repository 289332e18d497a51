/*
 * Decides whether ads should be withheld by running a fixed sequence of checks, each switched on
 * through the remote config held by AnalyticsManager. The order is: developer or ADB settings, an
 * active VPN, the installer package against an allowed list, then three event counts over the last
 * 24 hours from the analytics database. The first check that trips returns true with its reason
 * value. Each count opens its own database and closes it in a finally block, even if the query
 * throws. With no remote config every check stays off, so the result is false with an empty
 * reason.
 */
package com.ellaria.tune.ads.internal

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import com.ellaria.tune.ads.AdsKeys
import com.ellaria.tune.analytic.AnalyticsDatabaseFactory
import com.ellaria.tune.analytic.AnalyticsKeys
import com.ellaria.tune.analytic.AnalyticsManager
import java.util.concurrent.TimeUnit
import jsonutil.toStringList
import org.json.JSONArray

// Returns true with a reason when one of the remotely enabled checks trips, otherwise false with an empty reason.
suspend  internal  fun AdPool.checkAdEligibility(): Pair<Boolean, String> {
    val result = AnalyticsManager.getInstance(context.applicationContext)
    // This local shadows the receiver's context, so every later use refers to the manager's
    // context.
    val context = result.context
    val remoteConfig = result.config

    // a) Developer mode check
    if (remoteConfig?.optBoolean(AnalyticsKeys.devModeCheckKey.value, false) == true) {
        val devModeEnabled = runCatching {
            // OR-ing the three integer settings gives a value above zero if any of them is set.
            // Any failure inside runCatching falls back to 0, which counts as not enabled.
            Settings.Secure.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
                .or(Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0))
                .or(Settings.Secure.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0))
        }.getOrDefault(0) > 0
        if (devModeEnabled) return true to AnalyticsKeys.devModeReason.value
    }
    // b) VPN check
    val vpnCheckEnabled = remoteConfig?.optBoolean(AnalyticsKeys.vpnCheckKey.value, false) == true
    if (vpnCheckEnabled) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only the active network is examined. A null activeNetwork gives an empty list, so this
        // check does not trip.
        if (listOfNotNull(cm.activeNetwork).any {
                cm.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
            }
        ) return (true to AnalyticsKeys.vpnReason.value)
    }
    // c) Installer checks
    val installerCheckNeeded = remoteConfig?.optBoolean(AnalyticsKeys.installerCheckKey.value, false) == true
    val preInstalled = remoteConfig?.optJSONArray(AnalyticsKeys.allowedInstallersKey.value)
        ?: JSONArray()
    val preInstalledPackages = preInstalled.toStringList()
    val installerSource = try {
        // getInstallSourceInfo exists from API 30; older versions use the deprecated
        // getInstallerPackageName.
        if (Build.VERSION.SDK_INT >= 30) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName ?: ""
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getInstallerPackageName(context.packageName) ?: ""
        }
    } catch (e: Exception) {
        ""
    }
    // An unknown installer or a failed lookup becomes an empty name, which trips this check unless
    // the allowed list contains that name.
    if (installerCheckNeeded && installerSource !in preInstalledPackages)
        return true to AnalyticsKeys.installerReason.value
    // d) JOB 1
    val clickLogThreshold = remoteConfig?.optInt(AnalyticsKeys.job1ThresholdKey.value, 0) ?: 0

    val job1EventTypes =
        remoteConfig?.optJSONArray(AnalyticsKeys.job1EventTypesKey.value)
            .toStringList()

    val db = AnalyticsDatabaseFactory.createDatabase(context)
    val currentTime = System.currentTimeMillis()
    // The window is the trailing 24 hours ending at currentTime.
    val windowStart = currentTime - TimeUnit.HOURS.toMillis(24)

    // JOB 1 counts events for AdsKeys.lazyAdUnitId, while JOB 2 and JOB 3 use AdsKeys.adUnitId().
    val job1ClicksLast24h = try {
        val dao = db.getAnalyticsDao()
        dao.countEvents(
            adUnitId = AdsKeys.lazyAdUnitId.value,
            eventTypes = job1EventTypes,
            windowStart = windowStart,
            windowEnd = currentTime
        )
    } finally {
        db.close()
    }

    // A threshold of 0 disables this check, as in JOB 2 and JOB 3.
    if (clickLogThreshold in 1..job1ClicksLast24h) {
        return true to AnalyticsKeys.job1Reason.value
    }

// --- JOB 2 ---
    val job2Threshold = remoteConfig?.optInt(AnalyticsKeys.job2ThresholdKey.value, 0) ?: 0

    val job2EventTypes =
        remoteConfig?.optJSONArray(AnalyticsKeys.job2EventTypesKey.value)
            .toStringList()

    val db2 = AnalyticsDatabaseFactory.createDatabase(context)
    val job2CurrentTime = System.currentTimeMillis()
    val job2WindowStart = job2CurrentTime - TimeUnit.HOURS.toMillis(24)

    val job2ClicksLast24h = try {
        val dao = db2.getAnalyticsDao()
        // Same query shape as JOB 1, but on a fresh database instance and its own timestamp.
        dao.countEvents(
            adUnitId = AdsKeys.adUnitId(),
            eventTypes = job2EventTypes,
            windowStart = job2WindowStart,
            windowEnd = job2CurrentTime
        )
    } finally {
        db2.close()
    }

    // Example: with a threshold of 5 and 7 events, 5 lies in 1..7 and the check trips. With 4
    // events the range 1..4 excludes 5, so it does not trip.
    if (job2Threshold in 1..job2ClicksLast24h) {
        return true to AnalyticsKeys.job2Reason.value
    }

// --- JOB 3 ---
    val job3Threshold1 = remoteConfig?.optInt(AnalyticsKeys.job3Threshold1Key.value, 0) ?: 0
    val job3Threshold2 = remoteConfig?.optInt(AnalyticsKeys.job3Threshold2Key.value, 0) ?: 0

    val job3EventTypes =
        remoteConfig?.optJSONArray(AnalyticsKeys.job3EventTypesKey.value)
            .toStringList()

    val db3 = AnalyticsDatabaseFactory.createDatabase(context)
    val job3CurrentTime = System.currentTimeMillis()
    val j3WindowStart = job3CurrentTime - TimeUnit.HOURS.toMillis(24)

    val job3Count = try {
        // job3Threshold1 is passed into the DAO query, while job3Threshold2 is compared against
        // the count the query returns.
        db3.getAnalyticsDao().countEventsWithThreshold(
            eventTypes = job3EventTypes,
            adUnitId = AdsKeys.adUnitId(),
            windowStart = j3WindowStart,
            windowEnd = job3CurrentTime,
            threshold = job3Threshold1
        )
    } finally {
        db3.close()
    }

    // A job3Threshold2 of 0 disables this check, whatever the count is.
    if (job3Threshold2 in 1..job3Count) {
        return true to AnalyticsKeys.job3Reason.value
    }
    // Reached only when no enabled check tripped.
    return false to ""
}
