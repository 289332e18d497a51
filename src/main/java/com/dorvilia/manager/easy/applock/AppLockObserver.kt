/*
 * Fills an AppLockViewModel held in Compose state as its owner is created and resumed. In preview
 * mode onCreate loads a fixed sample list. Otherwise it starts loading installed apps and, for an
 * Activity, sets dialogVisible from the key_is_recall extra and may prepare an ad. Both modes then
 * read two boolean prefs and check usage-stats permission, and needsOverlayCheck decides what
 * later resumes recheck.
 */
package com.dorvilia.manager.easy.applock

import android.app.Activity
import android.content.Context
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.dorvilia.manager.easy.ads.AppLockViewModel as AdSlots
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import kotlinx.coroutines.launch

class AppLockObserver(
    val contxt: Context,
    val preview: Boolean,
    val viewModelHolder: MutableState<AppLockViewModel>
) : DefaultLifecycleObserver {
    /**
     * Read once at construction, so a password set afterwards isn't seen by this observer.
     */
    val needsOverlayCheck = AppLockPrefs.hasPassword(contxt)
    var isResumed = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val viewModel = viewModelHolder.value
        if (preview) {
            // Sample entries shown in preview mode instead of the installed apps
            val mockList: List<AppLockItem> = mutableListOf<AppLockItem>(
                AppLockItem("WhatsApp", "com.whatsapp", true),
                AppLockItem("Facebook", "com.facebook.katana", true),
                AppLockItem("Messenger", "com.facebook.orca", false)
            )
            // Clearing first keeps a repeated onCreate from duplicating the sample entries.
            viewModel.installedAppList.clear()
            viewModel.lockedPackages.clear()
            viewModel.unlockedPackages.clear()
            viewModel.installedAppList.addAll(mockList)
            for (item in mockList) {
                if (item.isLock) {
                    viewModel.lockedPackages.add(item)
                } else {
                    viewModel.unlockedPackages.add(item)
                }
            }
        } else {
            // Loading is launched, not awaited, so onCreate carries on without waiting for it to
            // finish.
            viewModel.viewModelScope.launch {
                viewModel.loadInstalledApps(contxt)
            }
            if (contxt is Activity) {
                viewModel.dialogVisible.value =
                    contxt.intent?.getBooleanExtra(
                        "key_is_recall",
                        false
                    ) ?: false
                if (!viewModel.dialogVisible.value && contxt is Activity) {
                    // The key is "return_" followed by adSlot23's value; the ad is set only when
                    // the screen wasn't recalled and SwiftAdsControl.canShowAd allows that key.
                    val key = "return_" + AdSlots.adSlot23.value
                    if (SwiftAdsControl.canShowAd(key)) {
                        viewModel.errorMessage.value = BackStandaloneAd(key)
                    }
                }
            }
        }
        // searchQuery takes the turnOnAutoLock pref and selectedAppName the lockAll pref, each
        // falling back to its default.
        viewModel.searchQuery.value =
            AppLockPrefs.getPrefs(contxt).getBoolean(
                AppLockPrefs.turnOnAutoLock.key,
                AppLockPrefs.turnOnAutoLock.defValue
            )
        viewModel.selectedAppName.value =
            AppLockPrefs.getPrefs(contxt).getBoolean(
                AppLockPrefs.lockAll.key,
                AppLockPrefs.lockAll.defValue
            )
        viewModelHolder.value.checkUsageStatsPermission(contxt, preview)
        if (needsOverlayCheck) {
            val current = viewModelHolder.value
            if (!preview) {
                if (!Settings.canDrawOverlays(contxt)) {
                    current.lockEnabled.value = true
                } else {
                    current.overlayCheckPending.value = true
                    current.checkOverlayPermission(contxt, preview)
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!needsOverlayCheck) {
            // The first resume is skipped because onCreate has just checked usage-stats
            // permission.
            if (isResumed) {
                viewModelHolder.value.checkUsageStatsPermission(contxt, preview)
            } else {
                isResumed = true
            }
        } else {
            // With a password, every resume rechecks overlay permission, the first one included.
            viewModelHolder.value.checkOverlayPermission(contxt, preview)
        }
    }
}
