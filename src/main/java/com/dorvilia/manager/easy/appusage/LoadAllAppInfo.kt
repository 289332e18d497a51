/*
 * Builds every usage view from one UsageStatsManager query that runs from midnight rollCount days
 * from today to the end of today. Entries are merged per package and sorted once. They then feed
 * four outputs in order: the pie-chart appList, the total-time text in searchQuery, userAppList
 * ranked by foreground time and systemAppList ranked by launch count. Each list or state write
 * switches to Dispatchers.Main, and the returned Boolean comes from the last addAll.
 */
package com.dorvilia.manager.easy.appusage

import android.app.usage.UsageStatsManager
import android.content.Context
import app.image.SwitchComparator
import com.dorvilia.manager.easy.R
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 这个函数将作为 AppUsageViewModel 的一个扩展函数
suspend fun AppUsageViewModel.loadAllAppInfo(item: UsageProvider, context: Context):Boolean {
    val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

    val beginCal = Calendar.getInstance()
    // Calendar.add shifts by whole days, so a rollCount of -6 starts the window at midnight six
    // days ago; zero keeps today's midnight.
    if (item.rollCount != 0)
        beginCal.add(Calendar.DAY_OF_YEAR, item.rollCount)
    beginCal.timeZone = TimeZone.getDefault()
    beginCal[Calendar.HOUR_OF_DAY] = 0
    beginCal[Calendar.MINUTE] = 0
    beginCal[Calendar.SECOND] = 0
    beginCal[Calendar.MILLISECOND] = 0
    val start = beginCal.timeInMillis

    val endCal = Calendar.getInstance()
    endCal.timeZone = TimeZone.getDefault()
    endCal[Calendar.HOUR_OF_DAY] = 23
    endCal[Calendar.MINUTE] = 59
    endCal[Calendar.SECOND] = 59
    endCal[Calendar.MILLISECOND] = 999
    var end = endCal.timeInMillis

    if(start < end && end.mod(1) - start.mod(1) != 0)
        end -= end.mod(1) - start.mod(1)

    val usageStatsList = usageStatsManager.queryUsageStats(
        UsageStatsManager.INTERVAL_BEST, start, end
    )

    // Группировка по packageName
    val groupedStats = usageStatsList.groupBy { it.packageName }

    // Преобразуем в список AppUsageWrapper
    val mergedStatsList = mutableListOf<AppUsageWrapper>()

    // Several UsageStats buckets can share a package under INTERVAL_BEST, so foreground time and
    // launch counts are summed per package.
    for ((packageName, stats) in groupedStats) {
        // Суммируем время использования
        val totalTimeInForeground = stats.sumOf { it.totalTimeInForeground }
        // Суммируем количество открытий
        val openCount = stats.sumOf {
            try {
                // Launch count is read reflectively; any exception, such as a missing or
                // inaccessible method, counts that bucket as 0.
                val method = it::class.java.getDeclaredMethod("getAppLaunchCount")
                method.invoke(it) as? Int ?: 0
            } catch (e: Exception) {
                0
            }
        }
        mergedStatsList.add(
            AppUsageWrapper(
                pkgName = packageName,
                totalTimeInForeground = totalTimeInForeground,
                openCount = openCount
            )
        )
    }

    val sortedStats = mergedStatsList.sortedWith(SwitchComparator(6))

    // maxTime 用于计算进度，totalUseTime 为总使用时长
    var maxTime = 0L
    var totalUseTime = 0L
    // Totals come from the unsorted list, since order does not affect the maximum or the sum.
    for (stats in mergedStatsList) {
        maxTime = maxOf(maxTime, stats.totalTimeInForeground)
        totalUseTime += stats.totalTimeInForeground
    }

    withContext(Dispatchers.Main) {
        appList.clear()
        var totalCMUse = 0L
        sortedStats.take(3).forEachIndexed { index, stats ->
            totalCMUse += stats.totalTimeInForeground

            // Each slice is an angle in degrees: 3 h out of a 12 h total gives 90f;
            // coerceAtLeast(1) keeps a zero total from dividing by zero and yields 0f.
            appList.add(
                ChartInfo(
                    getAppLabel(context, stats.packageName),
                    colorPalette[index],
                    (stats.totalTimeInForeground * 360f) / totalUseTime.coerceAtLeast(1),
                )
            )
        }

        // The fourth slice holds everything outside the top three, so all angles sum to 360 when
        // the total is positive; with fewer than three apps it is still added as 0f, so
        // colorPalette needs at least four entries.
        appList.add(
            ChartInfo(
                context.getString(R.string.cm),
                colorPalette[3],
                ((totalUseTime - totalCMUse) * 360f) / totalUseTime.coerceAtLeast(1)
            )
        )
    }

    withContext(Dispatchers.Main) {
        val hours = TimeUnit.MILLISECONDS.toHours(totalUseTime)
        // Minutes are the remainder after whole hours: 125 min gives 2 h and 5 min.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(totalUseTime - TimeUnit.HOURS.toMillis(hours))
        searchQuery.value = context.getString(R.string.cs, hours, minutes)
    }

    // Трансформируем сортированные данные
    val processedUserApps = sortedStats.mapNotNull { stats ->
        val packageName = stats.packageName
        val appName = getAppLabel(context,packageName)
        val useTime = stats.totalTimeInForeground
        // The busiest app gets 0.9 and others scale linearly: 30 min against a 60 min maximum
        // gives 0.45.
        val progress = if (maxTime > 0) (useTime * 0.9F) / maxTime else 0F
        val hours = TimeUnit.MILLISECONDS.toHours(useTime)
        // Once usage reaches an hour only whole hours are shown, so 1 h 50 min displays as 1 h.
        val resultUseTime = if (hours > 0) {// Текст
            context.getString(R.string.cu, hours)
        } else {
            val minutes = TimeUnit.MILLISECONDS.toMinutes(useTime)
            context.getString(R.string.cv, minutes)
        }

        val isEligible = isEligibleApp(packageName, progress,context)
        AppUsageInfo(
            packageName,
            appName,
            progress,
            resultUseTime,
            isEligible
        )
    }

    withContext(Dispatchers.Main) {
        userAppList.clear()
        userAppList.addAll(processedUserApps)
    }

    // The empty guard keeps maxOf from throwing NoSuchElementException.
    val processedSystemUsage = if (sortedStats.isNotEmpty()) {
        // Находим максимальное количество открытий
        val maxOpenCount = sortedStats.maxOf { it.openCount }

        // Сортируем и трансформируем
        sortedStats.sortedWith(SwitchComparator(5)).mapNotNull { stats ->
            val packageName = stats.packageName
            val appName = getAppLabel(context,packageName)
            val openCount = stats.openCount

            val progress = if (maxOpenCount > 0) {
                (openCount * 0.9F) / maxOpenCount
            } else 0F

            val resultUseCount = context.getString(R.string.ct, openCount)

            val isEligible = isEligibleApp(packageName, progress,context)

            AppUsageInfo(
                packageName,
                appName,
                progress,
                resultUseCount,
                isEligible
            )
        }
    } else {
        emptyList()
    }

    // Returns addAll's result, which under the MutableCollection contract is false when nothing
    // was added.
    return withContext(Dispatchers.Main) {
        systemAppList.clear()
        systemAppList.addAll(processedSystemUsage)
    }
}
