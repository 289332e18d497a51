/*
 * Runs one of several actions picked by an integer, as a no-argument function that can serve as a
 * callback or lazy initializer. Types 0 to 4 act on the new-user activity. Any other type builds
 * the view model's device-info rows and writes storage figures into that view model.
 */
package com.dorvilia.manager.easy.newuser

import analytics.Analytics
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.Surface
import android.view.WindowManager
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.util.SystemInfoUtil
import kotlin.Triple
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// One callback class for several actions; type selects which one runs.
class NewUserLambda(
    val target: Any,
    val type: Int
) : () -> Any? {

    /**
     * The cast in each branch must match the target passed in, or invocation throws
     * ClassCastException. The result is Unit, the view model, what loadCacheAd returns, or the row
     * list.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val activity = target as EasyNewUserActivity
                activity.lifecycleScope.launch {
                    // Runs inside the launched coroutine, so invoke returns at once. The ad
                    // request starts a second later and is dropped if the activity's lifecycle
                    // ends first.
                    delay(1000L)
                    // The dismiss callback and the trailing callback both call jumpToGarbageClean,
                    // so either one moves on to that step.
                    activity.showInterAd(
                        placementName = AdConfig.skipPlacement,
                        onAdDismiss = { activity.jumpToGarbageClean() }
                    ) {
                        activity.jumpToGarbageClean()
                    }
                }
                // Makes the branch yield Unit rather than the Job from launch.
                Unit
            }

            1 -> {
                (target as EasyNewUserActivity).viewModel.showSkipDialog.value = false
            }

            2 -> {
                val activity = target as EasyNewUserActivity
                // Scoped to the activity, so repeated calls return the same instance while its
                // view-model store lives, including across configuration changes.
                ViewModelProvider(activity).get(NewUserViewModel::class.java)
            }

            3 -> {
                Analytics.getInstance().track(StringConstants.NewUserViewModel.init, null)
                (target as EasyNewUserActivity).loadCacheAd()
            }

            4 -> {
                Analytics.getInstance().track(StringConstants.NewUserViewModel.showSkipDialog, null)
                (target as EasyNewUserActivity).loadCacheAd()
            }

            else -> {
                // Row order matters because startScan picks status text by index. Every row starts
                // with its flag true, and the scan later clears it.
                mutableStateListOf(
                    Triple(R.string.fx, Build.MODEL, true),
                    App.instance.let {
                        Triple(
                            R.string.sk,
                            it.getString(R.string.bp, Build.VERSION.RELEASE),
                            true
                        )
                    },
                    App.instance.let {
                        val infoArray = IntArray(2)
                        try {
                            val wm = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val display = wm.defaultDisplay
                            val rotation = display.rotation
                            val stableSize = Point()
                            display.getRealSize(stableSize)
                            val w = stableSize.x
                            val h = stableSize.y
                            // Swaps the axes under rotation so the values follow the natural
                            // orientation. For example, a 1080 by 2400 panel at ROTATION_90
                            // reports 2400 by 1080, and the row still reads 1080 X 2400.
                            infoArray[0] = if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) w else h
                            infoArray[1] = if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) h else w
                        } catch (ignored: Exception) {
                            it.resources?.displayMetrics?.let { dm ->
                                infoArray[0] = dm.widthPixels
                                infoArray[1] = dm.heightPixels
                            }
                        }
                        Triple(R.string.rn, "${infoArray[0]} X ${infoArray[1]}", true)
                    },
                    SystemInfoUtil.getStorageUsage().let {
                        // The storage gauge shows the same figures as this row.
                        (target as NewUserViewModel).progress.intValue = it.useProgressIn100
                        target.storageText.value = "${it.use.formatText()}/${it.total.formatText()}"
                        Triple(
                            R.string.sh,
                            target.storageText.value,
                            true
                        )
                    },
                    App.instance.let {
                        Triple(
                            R.string.qz,
                            SystemInfoUtil.getMemoryInfo(App.instance).let { mem ->
                                "${mem.use.formatText()}/${mem.total.formatText()}"
                            },
                            true
                        )
                    },
                    App.instance.let {
                        Triple(
                            R.string.i8,
                            it.getString(R.string.gh),
                            true
                        )
                    }
                )
            }
        }
    }
}
