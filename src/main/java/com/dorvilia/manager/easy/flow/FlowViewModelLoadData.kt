/*
 * Loads today's traffic for mobile and then Wi-Fi, each on the IO dispatcher, storing mobile in
 * firstPage and Wi-Fi in secondPage.
 */
package com.dorvilia.manager.easy.flow

import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager
import com.dorvilia.manager.easy.R
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import query.TimeRange

internal suspend fun FlowViewModel.loadFlowData(context: Context, manager: NetworkStatsManager) {
    // Truncates the current local time to midnight, so the range runs from the start of today to
    // now.
    val range = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.MILLISECOND, 0)
    }

    val queryParams = TimeRange(range.timeInMillis, System.currentTimeMillis())
    firstPage.value = withContext(Dispatchers.IO) {
        loadFlowCategory(
            manager,
            ConnectivityManager.TYPE_MOBILE,
            queryParams,
            context,
            R.string.i4
        )
    }
    // Runs only after the mobile query returns, so the two pages load one after the other.
    secondPage.value = withContext(Dispatchers.IO) {
        loadFlowCategory(
            manager,
            ConnectivityManager.TYPE_WIFI,
            queryParams,
            context,
            R.string.i6
        )
    }
}
