/*
 * Gathers device facts: RAM and storage use as StorageUseState values with sizes from formatSize,
 * a cached check for activities that answer one intent action, locale and HarmonyOS checks, and a
 * device id. State kept between calls lives in fields here: tvState caches the intent check and
 * enterHomeJob holds the coroutine started by launchRateUsIfNeeded. Memory info comes from
 * ActivityManager, or from /proc/meminfo when that throws.
 */
package com.dorvilia.manager.easy.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.main.EasyMainActivity
import com.dorvilia.manager.easy.main.MainActivityActionHandler
import java.io.BufferedReader
import java.io.FileReader
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SystemInfoUtil {
    var enterHomeJob: Job? = null


    /**
     * 0 means not yet checked, 1 that matching activities exist, 2 that none do; isAndroidTv sets
     * it.
     */
    var tvState = 0

    var cachedState: (() -> Any?)? = null

    fun isAndroidTv():Boolean{
        if (tvState == 0){
            val packageManager = App.instance.packageManager
            if (packageManager != null) {
                // A thrown query leaves tvState at 0, so the next call queries again instead of
                // using a cached answer.
                try {
                    val queryIntentActivities = packageManager.queryIntentActivities(
                        Intent(AppConfig.intentAction.value as String),
                        0
                    )
                    tvState = if (queryIntentActivities.isEmpty()) 2 else 1
                } catch (e: Exception) {
                }
            }
        }
        return tvState == 1
    }

    /**
     * 从 /proc/meminfo 读取指定字段（如 MemTotal），返回字节数。
     * 读取失败返回 -1。
     */
    fun readMemInfoBytes(key: String): Long = try {
        // Takes the first line containing key anywhere in it; "MemTotal:  3900000 kB" splits into
        // MemTotal:, 3900000 and kB, so parts[1] times 1024 gives 3993600000 bytes.
        val reader = BufferedReader(FileReader("/proc/meminfo"))
        var line: String?
        var result = -1L
        while (reader.readLine().also { line = it } != null) {
            if (line!!.contains(key)) {
                val parts = line!!.split("\\s+".toRegex())
                result = parts[1].toLong() * 1024  // kB → bytes
                break
            }
        }
        reader.close()
        result
    } catch (e: Throwable) {
        -1L
    }

    /**
     * 获取内存状态信息。
     *
     * 优先使用 ActivityManager.getMemoryInfo，
     * 出错时回退到读取 /proc/meminfo（MemTotal - MemFree - Buffers - Cached）。
     *
     * @param context Context 实例，用于获取 ActivityManager
     * @return [StorageUseState] 包含两组格式化大小及百分比
     */
    fun getMemoryInfo(context: Context): StorageUseState {
        return try {
            // ---- 优先路径：ActivityManager ----
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)

            val totalRAM = memoryInfo.totalMem
            // availMem is memory still usable, so total minus it is counted as used.
            val usedRAM = memoryInfo.totalMem - memoryInfo.availMem

            val sizeOfTotalRAM = SizeOfStorage(totalRAM, formatSize(totalRAM))
            val sizeOfUsedRAM = SizeOfStorage(usedRAM, formatSize(usedRAM))

            // Integer division truncates the percentage. For example, 1.5e9 in use of 4e9 total
            // gives 37. A total of zero or less gives 0 instead of dividing by zero.
            StorageUseState(
                sizeOfUsedRAM,
                sizeOfTotalRAM,
                if (totalRAM <= 0) 0 else ((usedRAM * 100) / totalRAM).toInt()
            )
        } catch (e: Exception) {
            // ---- 回退路径：ActivityManager 出错时读取 /proc/meminfo ----
            // MemTotal: 总 RAM；MemFree + Buffers + Cached: 可用 RAM
            val memTotal = readMemInfoBytes("MemTotal")
            val memFree = readMemInfoBytes("MemFree")
            val buffers = readMemInfoBytes("Buffers")
            val cached = readMemInfoBytes("Cached")
            // Example: MemTotal 4000 MB, MemFree 500, Buffers 100 and Cached 1400 give 2000 MB
            // used, which the percentage below turns into 50.
            val usedFallback = memTotal - (memFree + buffers + cached)

            val sizeOfTotalRAM = SizeOfStorage(memTotal, formatSize(memTotal))
            val sizeOfUsedRAM = SizeOfStorage(usedFallback, formatSize(usedFallback))

            StorageUseState(
                sizeOfUsedRAM,
                sizeOfTotalRAM,
                if (memTotal > 0) ((usedFallback * 100) / memTotal).toInt() else 0
            )
        }
    }

    @JvmStatic
    fun getStorageUsage(): StorageUseState {
        // External storage is used only when mounted; any other state, or an exception (its stack
        // trace printed), falls through the elvis operator to the data directory.
        val externalStorageDirectory = try {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                StatFs(Environment.getExternalStorageDirectory().path)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: StatFs(Environment.getDataDirectory().path)

        // Example: 1000 blocks of 4096 bytes with 250 available give total 4096000, used 3072000
        // and 75 percent.
        val totalStorage = externalStorageDirectory.blockCountLong * externalStorageDirectory.blockSizeLong
        val usedStorage = totalStorage - (externalStorageDirectory.blockSizeLong * externalStorageDirectory.availableBlocksLong)

        val sizeOfTotalStorage = SizeOfStorage(totalStorage, formatSize(totalStorage))
        val sizeOfUsedStorage = SizeOfStorage(usedStorage, formatSize(usedStorage))

        return StorageUseState(
            sizeOfUsedStorage,
            sizeOfTotalStorage,
            if (totalStorage <= 0) 0 else ((usedStorage * 100) / totalStorage).toInt()
        )
    }


    @JvmStatic
    fun formatSize(sizeBytes: Long): Pair<String, String> {
        // Locale.US symbols keep the decimal separator a dot whatever the device locale.
        val decimalFormat: Format = DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US))
        // Negative input is shown as zero bytes.
        if (sizeBytes < 0) return "0" to "B"
        // Units step by 1000, not 1024, and the value passes through Float, so very large counts
        // lose precision.
        val sizeBytes1 = sizeBytes.toFloat()
        return when {
            // Examples: 999 gives "999" and "B", 1500 gives "1.5" and "KB", 2500000 gives "2.5"
            // and "MB", 3200000000 gives "3.2" and "GB".
            sizeBytes1 < 1000f -> {
                sizeBytes.toString() to "B"
            }
            sizeBytes1 < 1e6f -> {
                decimalFormat.format(sizeBytes1 / 1000f).toString() to "KB"
            }
            sizeBytes1 > 1000 * 1e9f && sizeBytes1 < 1e9f -> {
                decimalFormat.format(sizeBytes1 / 1e9f).toString() to "GB"
            }
            sizeBytes1 < 1e9f -> {
                decimalFormat.format(sizeBytes1 / 1e6f).toString() to "MB"
            }
            else -> {
                decimalFormat.format(sizeBytes1 / 1e9f).toString() to "GB"
            }
        }
    }

    /**
     * Uppercasing follows the default locale's casing rules, so the result can depend on the
     * device language.
     */
    fun isPrimaryLocale() =
        "B1".uppercase(Locale.getDefault()) == AppConfig.primaryCode.value

    fun isHarmonyOs(): Boolean = try {
        // Calls the static getOsBrand through reflection; a missing class or method, or any other
        // Throwable, gives false.
        Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null) == "harmony"
    } catch (e: Throwable) {
        false
    }

    fun isSecondaryLocale() =
        "B1".uppercase(Locale.getDefault()) == AppConfig.secondaryCode.value

    /**
     * Tries three sources in order, going on only while the id is still empty: Settings.Secure,
     * Settings.System with the same key, then Build's SERIAL field by reflection. Every exception
     * is swallowed.
     */
    fun getDeviceId(app: App): String {
        var androidId = ""
        try {
            androidId = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
        }
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.System.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
            }
        }
        if (TextUtils.isEmpty(androidId)) {
            try {
                val serialField = Build::class.java.getDeclaredField("SERIAL")
                serialField.isAccessible = true
                androidId = serialField.get(null) as String
            } catch (e: Exception) {
            }
        }

        // TextUtils.isEmpty treats null as empty, so a null from any source comes back as an empty
        // string.
        return if (TextUtils.isEmpty(androidId)) {
            ""
        } else androidId + ""
    }

    // The EU data preferences row: the consent form's privacy options
    fun onConsentGranted(activity: EasyMainActivity) {
        // The handler runs with true before consentStatus on the main view model is set to false.
        MainActivityActionHandler(activity, 0).invoke(true)
        activity.getMainViewModel().consentStatus.value = false
    }

    /**
     * 偏好中的标记未设置且 App.isAuditEnabled() 为 false 时，在首页启动好评引导协程
     */
    fun launchRateUsIfNeeded(activity: EasyMainActivity, sharedPreferences: SharedPreferences) {
        // The flag defaults to false, so the audit check is reached until the preference is
        // written as true.
        if (!sharedPreferences.getBoolean(StringConstants.rateUsKey, false)) {
            App.instance
            if (!App.isAuditEnabled()) {
                // lifecycleScope cancels the coroutine when the activity is destroyed;
                // enterHomeJob keeps a reference to the job.
                enterHomeJob = activity.lifecycleScope.launch { enterHomeDelayed(sharedPreferences) }
            }
        }
    }
}
