/*
 * Holds the main screen's Compose state and LiveData: the current page and title, storage and
 * memory usage, battery level, flags for loading, consent and dialogs, and the icon lists for the
 * function groups and the settings entries. Screens read these fields directly. The view model
 * changes state in two places: savePrivacyFlag, which also writes to preferences, and
 * openFunction, which passes a function through the ad control with two callbacks bound to this
 * instance.
 */
package com.dorvilia.manager.easy.main

import android.app.Activity
import android.content.SharedPreferences
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.file.download.UiActionLambda
import com.dorvilia.manager.easy.garbage.notification.ValueSupplier
import com.dorvilia.manager.easy.notification.NotifyPermissionManager
import com.dorvilia.manager.easy.util.FunctionEnum
import com.dorvilia.manager.easy.util.SizeOfStorage
import com.dorvilia.manager.easy.util.StorageUseState
import com.dorvilia.manager.easy.util.StringConstants
import com.dorvilia.manager.easy.util.SystemInfoUtil.formatSize

class MainViewModel : ViewModel() {

        // 当前页
        val pageIndex = mutableIntStateOf(0)

        /**
         * The starting byte counts are negative Long literals, each paired with its own formatSize
         * text, and the usage value starts at 0 until something assigns a new StorageUseState.
         */
        val storageUsage =
                mutableStateOf(
                        StorageUseState(
                                SizeOfStorage(-1179869184L, formatSize(-1179869184L)),
                                SizeOfStorage(-294967296L, formatSize(-294967296L)),
                                0
                        )
                )
        val storageThreshold = mutableIntStateOf(50)  // 初始阈值50%
        val memoryUsage =
                mutableStateOf(
                        StorageUseState(
                                SizeOfStorage(-129542144L, formatSize(-129542144L)),
                                SizeOfStorage(-424509440L, formatSize(-424509440L)),
                                0
                        )
                )

        val batteryLevel = mutableIntStateOf(30)  // %
        /**
         * The action handler sets this to false before each openFunction call.
         */
        val isLoading = mutableStateOf(false)
        val hasConsent = mutableStateOf(false)

        /**
         * Set in openFunction to the result of canShowAd for the function's label.
         */
        val isAdLoading = mutableStateOf(false)
        val consentStatus = MutableLiveData(false)
        val dialogVisible = mutableStateOf(false)
        val showRateUs = MutableLiveData(false)




        // 初始化标记
        @JvmField
        var adsLoaded = false


        val pageTitleResId = mutableIntStateOf(R.string.sr)

        /**
         * Each pair links a function to its drawable icon, and the list keeps insertion order.
         */
        val quickFunctions = mutableStateListOf<Pair<FunctionEnum, Int>>().apply {
                add(FunctionEnum.USE_STATE_APP to R.drawable.no)
                add(FunctionEnum.REMOVE_NOTIFICATION_MSG to R.drawable.mv)
        }

        val networkFunctions = mutableStateListOf<Pair<FunctionEnum, Int>>().apply {
                add(FunctionEnum.SCAN_NETWORK to R.drawable.mp)
                add(FunctionEnum.SPEED_OF_NETWORK to R.drawable.mr)
                add(FunctionEnum.USE_STATE_NETWORK to R.drawable.mt)
        }
        val manageFunctions = mutableStateListOf<Pair<FunctionEnum, Int>>().apply {
                add(FunctionEnum.MANAGE_VIDEOS to R.drawable.nq)
                add(FunctionEnum.MANAGE_IMAGES to R.drawable.m1)

                add(FunctionEnum.MANAGE_AUDIOS to R.drawable.kw)
                add(FunctionEnum.MANAGE_DOCUMENTS to R.drawable.lp)
                add(FunctionEnum.MANAGE_DUPLICATE to R.drawable.lo)
                add(FunctionEnum.MANAGE_LARGE to R.drawable.m5)
                add(FunctionEnum.MANAGE_SIMILAR_PHOTOS to R.drawable.n6)
                add(FunctionEnum.MANAGE_APKS to R.drawable.kl)
                add(FunctionEnum.MANAGE_PHOTO_PRIVACY to R.drawable.n3)
                add(FunctionEnum.MANAGE_DOWNLOADED_FILES to R.drawable.ln)
        }

        val settingItems : SnapshotStateList<Pair<SettingType, Int>> = mutableStateListOf(
                SettingType.ActivityLog to R.string.rw,
                SettingType.ManagePermissions to R.string.ry,
                SettingType.TemperatureUnit to R.string.s2,
                SettingType.NotificationToolBar to R.string.rz,
                SettingType.EUDataPreferences to R.string.rx,
                SettingType.AboutUs to R.string.rv

        ).apply {
                // RateUs is added only when App.isAuditEnabled() returns false, and any exception
                // inside the try leaves it out.
                try {
                        // App.instance is read and its result discarded, so an exception from it
                        // reaches the catch and skips the RateUs entry.
                        App.instance

                        if (!App.isAuditEnabled()) {
                                add(SettingType.RateUs to R.string.s1)
                        }
                } catch (e: Exception) {
                        // 出错时不显示评分入口
                }

                // This is added after the try, so PrivacyPolicy is always the last entry whether
                // or not RateUs was added.
                add(SettingType.PrivacyPolicy to R.string.s0)
        }

        val showNotificationBar = mutableStateOf(false)

        val showRateDialog = mutableStateOf(false)

        val showAboutDialog = mutableStateOf(false)

        val privacyOptionsFlag = mutableStateOf(false)

        var notifier: NotifyPermissionManager? = null



        /**
         * This is the same state object as privacyOptionsFlag, not a copy, so writes through
         * either name show in both.
         */
        val privacyOptionsStatus = privacyOptionsFlag


        /**
         * The state always takes the flag, but preferences are written only when the flag is true,
         * so passing false never clears a stored true. apply() writes asynchronously.
         */
        fun savePrivacyFlag(flag: Boolean, preferences: SharedPreferences) {
                privacyOptionsFlag.value = flag
                if(flag) {
                        preferences.edit().putBoolean(StringConstants.privacyOptionsKey, true).apply()
                }
        }

        /**
         * The value is built from ValueSupplier(3) on first access. The generic cast is unchecked,
         * so element types are only checked where elements are used.
         */
        @Suppress("UNCHECKED_CAST")
        val coroutineScope = lazy(ValueSupplier(3)) as Lazy<SnapshotStateList<Pair<Int, Boolean>>>


        /**
         * The label derived from the function decides whether an ad may show. That result goes
         * into isAdLoading before showActivityAds receives the activity, the label and two
         * callbacks bound to this view model.
         */
        fun openFunction(activity: Activity, functionEnum: FunctionEnum) {
                val param = functionEnum.getFunctionLabel()
                functionEnum.toString()


                val canShowAd = SwiftAdsControl.canShowAd(param)

                isAdLoading.value = canShowAd

                SwiftAdsControl.showActivityAds(
                        activity,
                        param,
                        EasyMainActionInvoker(this, 8)::invoke,
                        UiActionLambda(this,2,activity, functionEnum )::invoke
                )

        }
}
