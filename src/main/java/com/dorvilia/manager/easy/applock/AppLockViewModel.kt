/*
 * Holds the Compose state behind the app-lock guide, search and permission screens: permission
 * flags, the installed-app list, locked and unlocked lists, and derived flags. The derived flags
 * are computed by AppLockStateAction, each picked by a selector number. Permission checks read
 * AppOpsManager and the overlay setting, then write their results into the state fields that the
 * UI observes. Work dispatched to executorScope runs on one background thread, and onCleared
 * closes that thread. The companion helpers detect the device from build fields and a system
 * property, and they query an app op through reflection.
 */
package com.dorvilia.manager.easy.applock

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import kotlinx.coroutines.asCoroutineDispatcher
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class AppLockViewModel : ViewModel() {
    val selectedPackages = ArrayList<AppItem>()

    /**
     * Single-thread dispatcher: coroutines dispatched here run one at a time, in order. It is
     * closed in onCleared, so it must not be used after the ViewModel is cleared.
     */
    val executorScope = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val usageStatsGranted = mutableStateOf(false)
    val usageCheckInProgress = mutableStateOf(false)
    val autoStartShown = mutableStateOf(false)
    val installedAppList = mutableStateListOf<AppItem>()
    val lockEnabled = mutableStateOf(false)
    val overlayPermissionNeeded = mutableStateOf(false)
    /**
     * Each derived flag comes from AppLockStateAction with a selector (0–4 here), and Compose
     * recomputes it when the states it reads change. The cast fixes the value type, so each
     * selector must produce that type.
     */
    val showUsageHint = derivedStateOf(AppLockStateAction(this, 0)) as State<Boolean>
    val overlayCheckPending = mutableStateOf(false)
    val showOverlayHint = derivedStateOf(AppLockStateAction(this, 1)) as State<Int>
    val showAutoStartHint = derivedStateOf(AppLockStateAction(this, 2)) as State<Boolean>
    val searchQuery = mutableStateOf(false)
    val selectedAppName = mutableStateOf(false)
    val lockedPackages = mutableStateListOf<AppItem>()
    val unlockedPackages = mutableStateListOf<AppItem>()
    val dialogVisible = mutableStateOf(false)
    val isLoading = derivedStateOf(AppLockStateAction(this, 3)) as State<Boolean>
    val errorMessage = mutableStateOf<Any?>(null)
    val canProceed = derivedStateOf(AppLockStateAction(this, 4)) as State<Boolean>
    val isRefreshing = mutableStateOf(false)

    // The search screen's state: every app, the matches of indication, the packages toggled.
    var indication: PendingSearchKey? = null
    val items = ArrayList<AppItem>()
    val started = AtomicBoolean(false)
    val selectedItems = mutableStateListOf<AppItem>()
    /**
     * Bound to the main looper, so messages sent to this handler are processed on the UI thread.
     */
    val handler = AppLockMessageHandler(this, Looper.getMainLooper(), 1)
    val pendingItems = ArrayList<String>()

    /**
     * Aliases return the same state objects, so reading or writing through them is the same as
     * using the underlying fields.
     */
    val showFirstGuide get() = usageCheckInProgress
    val guideAppList get() = installedAppList
    val backInterceptEnabled get() = canProceed
    val secondSwitchChecked get() = selectedAppName
    /**
     * Recomputed on every read from the current list contents; these are not snapshots.
     */
    val adSlot12LaunchTrigger get() = lockedPackages.isNotEmpty()
    val adSlot14LaunchTrigger get() = unlockedPackages.isNotEmpty()
    val needOverlayPermission get() = lockEnabled
    val needMiuiPermission get() = overlayPermissionNeeded
    val overlayRequested get() = overlayCheckPending

    suspend fun loadInstalledApps(context: Context) = InitAction(this, context).run()

    fun onUsageAccessGranted(context: Context) = checkUsageStatsPermission(context, false)

    fun toggleGuideApp(activity: Activity?, app: AppItem) {
        // The item is replaced instead of changed in place so the snapshot list reports a change.
        // indexOf matches by equals, and an app not in the list is ignored.
        val index = installedAppList.indexOf(app)
        if (index != -1) installedAppList[index] = AppItem.withLock(app, !app.isLock)
    }

    fun confirmGuideSelection(context: Context, activity: EasyAppKcolActivity) = Ad(context, mutableStateOf(this), activity, 1).invoke()

    fun dismissFloatWindowGuide() = SwitchStateDerivation(2, mutableStateOf(this)).invoke()

    // Shows the standalone ad prepared for leaving, then leaves.
    fun handleBackPressed(activity: FragmentActivity) {
        // errorMessage must hold a BackStandaloneAd here, or the cast throws before any ad is
        // shown. The finish happens only in the completion callback, after AppLockStateAction
        // selector 5 runs.
        isRefreshing.value = true
        SwiftAdsControl.showActivityAds(activity, (errorMessage.value as BackStandaloneAd).pageName, {}) {
            AppLockStateAction(this, 5).invoke()
            activity.finish()
        }
    }

    fun checkUsageStatsPermission(context: Context, isGranted: Boolean) {
        // When isGranted is true, usageStatsGranted keeps its old value.
        if (isGranted) return

        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        // Any mode other than MODE_ALLOWED gives false, including ignored, errored and default.
        // From Q the non-deprecated unsafeCheckOpNoThrow is used.
        usageStatsGranted.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, context.applicationInfo.uid, context.packageName)
        } else {
            @Suppress("DEPRECATION")
            appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, context.applicationInfo.uid, context.packageName)
        } == AppOpsManager.MODE_ALLOWED
    }

    fun checkOverlayPermission(context: Context, isGranted: Boolean) {
        if (isGranted) return

        // The pending flag is cleared before any check, so each request is handled at most once.
        // overlayPermissionNeeded is only ever set to true, never cleared here.
        val overlayGranted = overlayCheckPending.value
        overlayCheckPending.value = false

        if (!overlayGranted) return
        if (!Settings.canDrawOverlays(context)) return
        if (!isXiaomiDevice()) return

        if (!isUsageStatsAllowed(context)) {
            overlayPermissionNeeded.value = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        executorScope.close()
    }

    companion object {
        @JvmField
        val socialAppPackages = arrayListOf(
            "com.whatsapp", "com.facebook.katana", "com.facebook.orca", "com.google.android.gm",
            "com.google.android.apps.photos", "com.instagram.android", "com.facebook.lite",
            "com.instagram.barcelona", "com.twitter.android", "jp.naver.line.android",
            "com.snapchat.android", "org.telegram.messenger"
        )

        @JvmStatic
        fun shouldMarkOverlayRequested() = isXiaomiDevice()

        @JvmStatic
        fun hasMiuiPermission(context: Context) = isUsageStatsAllowed(context)

        @JvmStatic
        fun isXiaomiDevice(): Boolean {
            return try {
                val brand = Build.BRAND.uppercase(Locale.ROOT)
                val manufacturer = Build.MANUFACTURER.uppercase(Locale.ROOT)
                val model = Build.MODEL.uppercase(Locale.ROOT)
                val miuiVersion = readMiuiVersion()?.uppercase(Locale.ROOT)
                val keywords = listOf("XIAOMI")
                val manufacturerKeywords = listOf("XIAOMI")
                val modelKeywords = listOf("MI", "REDMI")
                keywords.contains(brand) || manufacturerKeywords.contains(manufacturer) || modelKeywords.contains(model) || !TextUtils.isEmpty(miuiVersion)
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun readMiuiVersion(): String? {
            var reader: BufferedReader? = null
            return try {
                val process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name")
                reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
                val version = reader.readLine()
                reader.close()
                version
            } catch (e: IOException) {
                null
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        // Queries app op 10021 through the hidden checkOpNoThrow(int, int, String); treated as allowed if the call fails.
        @JvmStatic
        fun isUsageStatsAllowed(context: Context): Boolean {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            return try {
                val checkOpNoThrow = appOpsManager.javaClass.getMethod(
                    "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
                )
                // Outside a binder call, getCallingUid returns this process's own uid. The boxed
                // result is compared by equals.
                AppOpsManager.MODE_ALLOWED == checkOpNoThrow.invoke(appOpsManager, 10021, Binder.getCallingUid(), context.packageName)
            } catch (e: Exception) {
                true
            }
        }
    }
}
