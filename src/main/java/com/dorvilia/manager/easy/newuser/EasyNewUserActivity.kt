/*
 * Runs the first-launch flow: onCreate styles the window, sets the Compose content, may start
 * preloading one ad placement, and calls startScan on NewUserViewModel. Every composable here gets
 * the same view model through viewModel(), so the state it updates drives the screen: progress,
 * status text, the per-item list, scanFinished and showSkipDialog. While scanFinished is false the
 * scanning page is shown; when it turns true, showCacheAd runs once and the result page appears.
 * The result page has two controls that both call loadCacheAd, which shows an interstitial and
 * then calls skipToMain whether or not an ad appeared.
 */
package com.dorvilia.manager.easy.newuser

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.AdRevenueReporter
import com.dorvilia.manager.easy.ads.AppLockViewModel as AdSlots
import com.dorvilia.manager.easy.ads.StandaloneAdLoadingView
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.file.common.clickable
import com.dorvilia.manager.easy.ui.common.blueButton
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.composedClickable
import analytics.Analytics
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import kotlinx.coroutines.Deferred
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.async
import com.ellaria.tune.ads.ActivityAdsListener
import kotlinx.coroutines.launch
import app.ui.theme.AppTheme

class EasyNewUserActivity : ComponentActivity() {
    companion object { const val INITIAL_VALUE = 0 }

    /**
     * Set only when the skip placement can show an ad at creation time, so it stays null otherwise
     * and any reader must handle null. The async job runs in lifecycleScope and is cancelled when
     * the activity is destroyed.
     */
    var preloadJob: Deferred<ActivityAdsListener?>? = null

    /**
     * Lazy, so the provider is not queried until first use. Under setContent the activity is the
     * default ViewModelStoreOwner, so viewModel() in the composables returns this same instance,
     * and state written by startScan is what the UI reads.
     */
    val viewModel: NewUserViewModel by lazy {
        ViewModelProvider(this)[NewUserViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout flag lets content draw under the status bar, which is why ResultTopContent
        // begins with statusBarSpacer. Light status-bar appearance makes the system icons dark so
        // they stay visible against the bar color set just above.
        window?.let {
            it.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = getColor(R.color.wa)
            val windowInsetsController =
                WindowInsetsControllerCompat(it, it.decorView)
            windowInsetsController.isAppearanceLightStatusBars = true
        }

        // Content is set before the scan starts. Compose reads the view-model state, so the first
        // frames show the scanning page and later updates from startScan recompose it.
        setContent {
            Scaffold()
        }

        // The placement value is cast to String, and a value of any other type throws
        // ClassCastException here, which ends onCreate before the scan starts.
        val skipAdUnitIdName = AdSlots.adPlacement29.value as String
        val shouldPreload =
            SwiftAdsControl.canShowAd(skipAdUnitIdName)
        // Preloading is skipped entirely when canShowAd returns false, so preloadJob keeps its
        // null default in that case.
        if (shouldPreload) {
            preloadJob = lifecycleScope.async {
                preloadSkipAd(skipAdUnitIdName)
            }
        }

        // Called on every onCreate, including recreation after a configuration change, because
        // savedInstanceState is never checked. Analytics records the entry event on each of those
        // calls too.
        viewModel.startScan()
        Analytics.getInstance().track(StringConstants.NEW_USER_ENTER, null)
    }

    // Shows the placement's interstitial; onAdDismiss once it closes, trailing when there is none
    fun showInterAd(placementName: String, onAdDismiss: () -> Unit, trailing: () -> Unit) =
        SwiftAdsControl.showActivityAds(this, placementName, onAdDismiss, trailing)

    // Ends the first run in the junk cleaner
    fun jumpToGarbageClean() {
        (NewUserViewModel.lazyInstance.value as android.content.SharedPreferences).edit()
            .putBoolean(com.dorvilia.manager.easy.util.AppConfig.KEY_NEW_USER, false).apply()
        // The new-user flag was written false with apply(), which stores it asynchronously.
        // finish() after the launch ends this activity, so the next screen does not return here.
        com.dorvilia.manager.easy.util.FunctionLauncher.launchFunction(this, com.dorvilia.manager.easy.util.FunctionEnum.GC)
        finish()
    }

    /**
     * The body is empty and super is not called, so the system Back action is consumed and does
     * nothing. Leaving this screen only happens through loadCacheAd's callbacks or
     * jumpToGarbageClean.
     */
    override fun onBackPressed() {
    }

    @Composable
    fun Scaffold() {
        val scanViewModel: NewUserViewModel = viewModel()
        val storageUseState by scanViewModel.scanFinished

        // rememberSaveable keeps the flag across configuration changes. Without it, recreating the
        // activity while scanFinished is already true would log the finish event and call
        // showCacheAd a second time.
        var scanFinishHandled by rememberSaveable { mutableStateOf(false) }
        // Keyed on the finished flag, so the effect restarts only when it changes. Example: false
        // to true runs the block once; going back to false runs it again but does nothing.
        LaunchedEffect(storageUseState) {
            if (storageUseState && !scanFinishHandled) {
                scanFinishHandled = true
                Analytics.getInstance().track(StringConstants.NEW_USER_SCAN_FINISH, null)
                // Launched in lifecycleScope, not in the effect's own scope. That way showCacheAd
                // is not cancelled when the key changes or this composable leaves composition; it
                // is cancelled only when the activity is destroyed.
                lifecycleScope.launch {
                    showCacheAd()
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .composedClickable(),
            contentAlignment = Alignment.TopStart
        ) {
            // Both pages fill the same Box and are driven by the one flag with default
            // transitions, so when the scan finishes the scanning page fades out as the result
            // page fades in.
            AnimatedVisibility(
                visible = storageUseState,
                modifier = Modifier.fillMaxSize()
            ) {
                ScanResultPage()
            }
            AnimatedVisibility(
                visible = !storageUseState,
                modifier = Modifier.fillMaxSize()
            ) {
                ScanIngPage()
            }
            // Drawn last in the Box, so it sits above both pages. Its visibility follows
            // showSkipDialog, which loadCacheAd sets.
            AdRevenueReporter.StandaloneAdLoadingView(scanViewModel.showSkipDialog)
        }
    }

    @Composable
    fun ScanResultPage() {
        Column(modifier = Modifier.fillMaxSize()) {
            ResultTopContent()
            ResultBottomContent()
        }
    }

    @Composable
    fun ScanIngPage() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ScanIngTopContent()
            ScanIngBottomContent()
        }
    }

    @Composable
    fun ScanIngTopContent() {
        // composition.value is null until the raw resource has loaded, and LottieAnimation draws
        // nothing until then.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scan_blue))
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            LottieAnimation(
                composition = composition.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                contentScale = ContentScale.Crop,
                iterations = LottieConstants.IterateForever
            )
            // Added after the animation in the Box, so this image is drawn on top of it, centered
            // by the Box's contentAlignment.
            Image(
                painter = painterResource(id = R.drawable.ov),
                contentDescription = null
            )
        }
    }

    @Composable
    fun ScanIngBottomContent() {
        val scanViewModel: NewUserViewModel = viewModel()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.AppColors.ColorWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.height(68.dp),
                contentAlignment = Alignment.Center
            ) {
                // statusTextRes holds a string resource id, so it must always be a valid id; an
                // invalid one makes stringResource throw. The text is limited to 2 lines inside
                // the fixed 68.dp box.
                Text(
                    text = stringResource(id = scanViewModel.statusTextRes.intValue),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    color = AppTheme.AppColors.ColorBlackStrong,
                    fontSize = 18.sp,
                    fontFamily = AppTheme.AppFonts.BoldFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp,
                    maxLines = 2
                )
            }
            // The weight makes the list take the height left below the status box, and its
            // vertical scroll works within that height.
            ScanList(modifier = Modifier.weight(1f))
        }
    }

    @Composable
    fun ScanList(modifier: Modifier) {
        val scanViewModel: NewUserViewModel = viewModel()
        // Previews read the plain list. At runtime the lazily created list is cast unchecked to a
        // SnapshotStateList of (title resource, content, loading) triples, so a different element
        // type would fail only when an element is used.
        val deviceInfoList = if (LocalInspectionMode.current) {
            scanViewModel.deviceInfoList
        } else {
            scanViewModel.deviceInfoLazy.value as SnapshotStateList<Triple<Int, String, Boolean>>
        }

        val scrollState = rememberScrollState()
        // Indexing [2] requires at least three entries, or composition throws
        // IndexOutOfBoundsException. The effect runs again each time the third item's loading flag
        // changes, for example true to false when that item finishes.
        LaunchedEffect(deviceInfoList[2].third) {
            scrollToEndIfNeeded(deviceInfoList, scanViewModel, scrollState)
        }

        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            // Each triple is unpacked in order: a string resource id for the title, the content
            // text, and the loading flag.
            deviceInfoList.forEach { (title, content, isLoading) ->
                ScanItem(title, content, isLoading)
            }
        }
    }

    @Composable
    fun ScanItem(
        @StringRes title: Int,
        content: String,
        isLoading: Boolean
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(id = title),
                    modifier = Modifier.weight(1f),
                    color = Color(0xB3222222),
                    fontSize = 14.sp,
                    fontFamily = AppTheme.AppFonts.RegularFontFamily
                )
                // While loading, the value column shows a placeholder dash pair instead of the
                // content, so partial values are never shown.
                Text(
                    text = if (isLoading) "--" else content,
                    modifier = Modifier
                        .padding(end = 8.dp),
                    color = AppTheme.AppColors.ColorBlackStrong,
                    fontSize = 12.sp,
                    fontFamily = AppTheme.AppFonts.MediumFontFamily
                )
                // Uses the same loading flag as the text, so the spinner and the finished icon
                // switch together with the value.
                ScanItemImage(isLoading = isLoading)
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppTheme.AppColors.ColorShadowFaint)
            )
        }
    }

    @Composable
    fun ScanItemImage(
        isLoading: Boolean
    ) {
        Box(modifier = Modifier.size(20.dp), contentAlignment = Alignment.Center) {
            // Both children are 20.dp and overlap in the Box. The spinner fades out while the
            // finished image appears, so the row width stays the same.
            AnimatedVisibility(
                visible = isLoading,
                modifier = Modifier.size(20.dp),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = AppTheme.AppColors.ColorBlackStrong,
                    strokeWidth = 2.dp,
                    strokeCap = StrokeCap.Round
                )
            }
            AnimatedVisibility(
                visible = !isLoading,
                modifier = Modifier.size(20.dp)
            ) {
                Image(
                    modifier = Modifier.size(20.dp),
                    painter = painterResource(id = R.drawable.ow),
                    contentDescription = null
                )
            }
        }
    }

    @Composable
    fun ResultTopContent() {
        val scanViewModel: NewUserViewModel = viewModel()
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            statusBarSpacer()
            Box(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 16.dp, end = 16.dp)
                    .height(24.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .border(
                        1.dp,
                        AppTheme.AppColors.ColorSuccess,
                        RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 10.dp)
                    .clickable {
                        loadCacheAd()
                    },
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.sa),
                        color = AppTheme.AppColors.ColorSuccess,
                        fontSize = 12.sp,
                        fontFamily = AppTheme.AppFonts.MediumFontFamily
                    )
                    Image(
                        painter = painterResource(id = R.drawable.o3),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 2.dp)
                    )
                }
            }

            // The width fraction gives a square ring sized to the screen: on a 360.dp-wide column
            // it is about 170.dp on each side, since aspectRatio(1f) copies the width into the
            // height.
            Box(
                modifier = Modifier
                    .padding(start = 2.dp)
                    .fillMaxWidth(0.4722222f)
                    .aspectRatio(1f)
            ) {
                Canvas(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(9.dp)
                ) {
                    // Faded background track. It starts at 135 degrees, measured clockwise from
                    // the 3 o'clock position, and sweeps 270, which leaves a 90-degree gap
                    // centered at the bottom.
                    drawArc(
                        color = Color(0xFFB1D4FF),
                        startAngle = 135f,
                        sweepAngle = 270f,
                        useCenter = false,
                        style = Stroke(
                            width = 6.dp.toPx(),
                            cap = StrokeCap.Round
                        ),
                        alpha = 0.3f
                    )
                    // Progress is mapped to 2.7 degrees per unit, so 100 fills the full 270-degree
                    // track and 50 sweeps 135. Values above 100 would draw past the track's end.
                    drawArc(
                        color = AppTheme.AppColors.ColorSuccess,
                        startAngle = 135f,
                        sweepAngle = 2.7f * scanViewModel.progress.intValue,
                        useCenter = false,
                        style = Stroke(
                            width = 6.dp.toPx(),
                            cap = StrokeCap.Round
                        )
                    )
                }

                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(verticalAlignment = Alignment.Bottom) {
                        // Baseline alignment keeps the large number and the smaller percent sign
                        // on one text line despite their different font sizes.
                        Text(
                            text = scanViewModel.progress.intValue.toString(),
                            modifier = Modifier.alignByBaseline(),
                            color = AppTheme.AppColors.ColorBlackStrong,
                            fontSize = 40.sp,
                            fontFamily = AppTheme.AppFonts.BoldFontFamily
                        )
                        Text(
                            text = "%",
                            modifier = Modifier.alignByBaseline(),
                            color = AppTheme.AppColors.ColorBlackStrong,
                            fontSize = 20.sp,
                            fontFamily = AppTheme.AppFonts.BoldFontFamily
                        )
                    }
                    Text(
                        text = scanViewModel.storageText.value,
                        color = AppTheme.AppColors.ColorBlackStrong,
                        fontSize = 12.sp,
                        fontFamily = AppTheme.AppFonts.RegularFontFamily,
                        letterSpacing = 1.2.sp
                    )
                }
            }
        }
    }

    @Composable
    fun ResultBottomContent() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 42.dp)
                .background(AppTheme.AppColors.ColorWhite),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .height(100.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.tb),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    color = AppTheme.AppColors.ColorBlackStrong,
                    fontSize = 12.sp,
                    fontFamily = AppTheme.AppFonts.RegularFontFamily,
                    lineHeight = 16.sp
                )
            }

            ScanList(
                modifier = Modifier
                    .weight(1f)
            )

            val context = LocalContext.current
            // Does the same as the pill in ResultTopContent, so both controls end the flow through
            // loadCacheAd.
            blueButton(titleRes = R.string.i9) {
                loadCacheAd()
            }
        }
    }

    /**
     * Reads the placement name the same way onCreate does, with the same ClassCastException risk
     * if the value is not a String.
     */
    fun loadCacheAd() {
        val adUnitIdName = AdSlots.adPlacement27.value as String
        // This flag shows the loading overlay only when canShowAd says an ad can appear. If no ad
        // is available the overlay stays hidden and the fallback callback calls skipToMain
        // directly.
        viewModel.showSkipDialog.value = SwiftAdsControl.canShowAd(adUnitIdName)
        // Shown or not, the first run ends on the main screen.
        SwiftAdsControl.showActivityAds(
            this,
            adUnitIdName,
            { lifecycleScope.launch { skipToMain() } },
            { lifecycleScope.launch { skipToMain() } }
        )
    }
}
