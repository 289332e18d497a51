package com.dorvilia.manager.easy.speed

import android.app.Activity
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.garbage.notification.ValueSupplier
import com.dorvilia.manager.easy.util.FunctionEnum

/**
 * Holds the Compose state for the speed screen; several public properties below are second names
 * for the same state objects.
 */
class SpeedViewModel : ViewModel() {
    val _isLoading: MutableState<Boolean> = mutableStateOf(false)
    val _progress: MutableFloatState = mutableFloatStateOf(0f)
    val _isFinished: MutableState<Boolean> = mutableStateOf(false)
    val _errorOccurred: MutableState<Boolean> = mutableStateOf(false)
    val _isRunning: MutableState<Boolean> = mutableStateOf(false)
    val _secondaryProgress: MutableFloatState = mutableFloatStateOf(0f)
    var lastUpdateTime = 0L
    var elapsedTime = 0L
    /**
     * Each lazy runs its ValueSupplier only on first access and then keeps that value for the life
     * of this ViewModel.
     */
    val isApkPrimaryLazy = lazy(ValueSupplier(12))
    val isApkSecondaryLazy = lazy(ValueSupplier(13))
    val isApkTertiaryLazy = lazy(ValueSupplier(14))
    val adButtonStateEvent: MutableState<Boolean> = mutableStateOf(false)
    val isAdButtonEnabled: MutableState<Boolean> = mutableStateOf(true)
    /**
     * These aliases share the state instances above, so writing isLoading also changes _isLoading
     * and isAnimating.
     */
    @JvmField val isLoading = _isLoading
    @JvmField val isRunning = _isRunning
    @JvmField val resultFlag = _errorOccurred
    @JvmField val requestRewardInterstitialAd = adButtonStateEvent
    @JvmField val requestNativeAd: MutableState<Boolean> = mutableStateOf(false)
    val isFinished = _isFinished
    val progressValue = _progress
    val secondaryProgress = _secondaryProgress
    /**
     * Delegates to the elapsedTime property reference, so reading or writing elapsedMillis reads
     * or writes elapsedTime directly.
     */
    var elapsedMillis by this::elapsedTime
    var lastUpdateMillis by this::lastUpdateTime
    val isAnimating = _isLoading
    // Start is possible only while the network has internet (CheckNetWorkStatusAction)
    val isEnabled: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Same instance as isEnabled, so the button follows the network check.
     */
    val buttonEnabled = isEnabled
    val networkType: MutableState<String> = mutableStateOf("")
    val ssid: MutableState<String> = mutableStateOf("")
    val ip: MutableState<String> = mutableStateOf("")

    // Records whether the ad for this function is ready, then shows it.
    fun startFunction(
        activity: Activity,
        functionEnum: FunctionEnum,
        firstLabelFlag: Boolean = false,
        secondLabelFlag: Boolean = false,
        onAdFinished: () -> Unit,
    ) {
        // The same key feeds both canShowAd and showActivityAds, so the recorded readiness matches
        // the ad that is shown.
        val adKey = functionEnum.getFunctionLabel(false, false, firstLabelFlag, false, false, secondLabelFlag)
        functionEnum.toString()
        adButtonStateEvent.value = SwiftAdsControl.canShowAd(adKey)
        // The first callback disables the ad button. The second clears the ad event before running
        // onAdFinished, so the caller's continuation sees the flag off.
        SwiftAdsControl.showActivityAds(
            activity,
            adKey,
            { isAdButtonEnabled.value = false },
            {
                adButtonStateEvent.value = false
                onAdFinished.invoke()
            },
        )
    }

    /**
     * Stops a run and zeroes both progress values, but leaves the loading, finished and error
     * flags unchanged.
     */
    fun resetState() {
        _isRunning.value = false
        _secondaryProgress.floatValue = 0f
        _progress.floatValue = 0f

        // Cancels whichever download and upload calls HttpClientHolder still holds; a null field
        // is skipped.
        if (HttpClientHolder.downloadCall == null) {
        } else {
            HttpClientHolder.downloadCall!!.cancel()
        }
        if (HttpClientHolder.uploadCall == null) {
        } else {
            HttpClientHolder.uploadCall!!.cancel()
        }
    }

}
