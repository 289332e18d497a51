/*
 * Shows a device scan screen and then a device information screen, both driven by the state of a
 * shared DeviceViewModel. onCreate sets up the window, reads the recall flag from the intent, and
 * observes the ViewModel's dialogVisibility so a finished scan moves to step 2 or goes through
 * startFunction on recall. It then builds the Compose tree and logs analytics. Every composable
 * gets the same ViewModel through rememberViewModel. ScanPage and InfoPage share one Box and each
 * draws only while its own flag is set. Confirming the exit dialog sets isRecommend, which makes
 * the observer ignore later scan results.
 */
package com.dorvilia.manager.easy.device

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.BannerAdView
import com.dorvilia.manager.easy.ads.AdRevenueReporter.Companion.StandaloneAdLoadingView
import com.dorvilia.manager.easy.ads.getMainFunctionLabel
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.ui.common.composedClickable
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.TitleBar
import com.dorvilia.manager.easy.util.FunctionEnum
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants2
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import app.analytics.AnalyticsTracker

class EasyDxdgeActivity : FragmentActivity() {

    companion object {
        const val stable = 0

        /**
         * Builds a new style on each call, and both the top section heading in InfoPage and every
         * InfoCard title use it, so their headings always look the same.
         */
        private fun sectionTextStyle() = TextStyle(
            color = Color(0xFF222222),
            fontSize = 16.sp,
            fontFamily = AppFonts.MediumFontFamily
        )
    }

    /**
     * Comes from the intent in onCreate and chooses which branch the dialogVisibility observer
     * takes.
     */
    var isRecall = false
    /**
     * Becomes true only when the user confirms leaving in the exit dialog, and from then on the
     * observer does nothing.
     */
    var isRecommend = false
    /**
     * Label from getMainFunctionLabel, filled in onCreate before setContent so BannerAdView sees
     * it on first composition.
     */
    private var subtitle = ""
    /**
     * Resolves the ViewModel through the activity's ViewModelStore on first access, so the
     * observer in onCreate and the composables share one instance.
     */
    val viewModelLazy = lazy { ViewModelProvider(this)[DeviceViewModel::class.java] }
    /**
     * Returns the Lazy wrapper itself, not the ViewModel, so callers still need .value.
     */
    val lazyViewModel get() = viewModelLazy
    val isHandled get() = isRecommend

    @Composable
    private fun rememberViewModel(): MutableState<DeviceViewModel> {
        // Inside setContent the owner is this activity, so viewModel() returns the same instance
        // that viewModelLazy holds.
        val vm: DeviceViewModel = viewModel()
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        // Keyed on the store owner, so the wrapped ViewModel is replaced only if that owner
        // changes. Ordinary recompositions keep the first instance.
        return remember(viewModelStoreOwner) { mutableStateOf(vm) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // Lets content draw under the status bar, which is why the Compose layout begins with
            // statusBarSpacer.
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = getColor(R.color.wa)
            // Asks for dark status bar icons so they stay visible on the light bar colour.
            WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightStatusBars = true
        }
        // A missing extra or a null intent both give false.
        isRecall = intent?.getBooleanExtra("key_is_recall", false) ?: false
        subtitle = FunctionEnum.DEVICE_INFO.getMainFunctionLabel(false)
        // observe(this) delivers values only while the activity is at least started. The explicit
        // == true comparison also skips a null value.
        viewModelLazy.value.dialogVisibility.observe(this) { visible ->
            // Scan done: the info page, after the function's ad on recall (unless the user is leaving)
            if (visible == true && !isRecommend) {
                // On recall the step change is handed to startFunction with a supplier bound to
                // this activity, instead of setting currentStep directly as the else branch does.
                if (isRecall) viewModelLazy.value.startFunction(this, FunctionEnum.DEVICE_INFO, true, ActivityActionSupplier(this, 2))
                else viewModelLazy.value.currentStep.intValue = 2
            }
        }
        // The UI is set before the analytics calls, so the first frame does not wait on tracking.
        setContent { DeviceInfoScaffold() }
        AnalyticsTracker.getInstance().track(StringConstants.deviceScanEvent, null)
        // The recommend and recall flags are read again from the intent here. The recall value
        // always equals isRecall.
        AnalyticsTracker.getInstance().track(
            StringConstants.deviceInfoRoute, mapOf(
                StringConstants2.FUNCTION_KEY to "device scan",
                StringConstants2.RECOMMEND_KEY to (intent?.getBooleanExtra("key_is_recommend", false) ?: false),
                StringConstants2.RECALL_KEY to (intent?.getBooleanExtra("key_is_recall", false) ?: false)
            )
        )
    }

    @Composable
    fun DeviceInfoScaffold() {
        val viewModel by rememberViewModel()
        // remember only caches the State object. Reading it through the delegate still subscribes
        // this composable to changes.
        val canProceed by remember { viewModel.canProceed }
        val context = LocalContext.current
        // Runs once each time this composition is created. If the activity is recreated it runs
        // again, but on the same ViewModel instance that was kept.
        LaunchedEffect(Unit) {
            viewModel.init(context)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .composedClickable(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            statusBarSpacer()
            // The banner is shown only while canProceed is false, so it is hidden while ScanPage
            // is drawing.
            if (!canProceed) {
                BannerAdView(
                    this@EasyDxdgeActivity, supportFragmentManager, Modifier, subtitle
                )
            }
            TitleBar(titleRes = R.string.nt)
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(AppColors.ColorShadowFaint)
            )
            // Both pages fill the same area, and their own flags decide which one draws.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                ScanPage()
                InfoPage()
            }
        }
        // Placed outside the Column as siblings, so the dialog and the ad loading overlay do not
        // take part in the column layout.
        BackDialog()
        StandaloneAdLoadingView(viewModel.isRunning)
    }

    @Composable
    fun BackDialog() {
        val viewModel by rememberViewModel()
        val isRunning by remember { viewModel.isProcessing }
        val isEmpty by remember { viewModel.isEmpty }
        // Overrides the system back action while this composable is in the composition. With
        // nothing to lose the activity closes at once; otherwise the exit dialog is shown.
        BackHandler {
            if (isEmpty) finish() else viewModel.showExitDialog()
        }
        ExitFunctionDialog(
            FunctionEnum.DEVICE_INFO,
            isRunning,
            {
                // Set before finish so that a scan result arriving during teardown does not start
                // the info step or the recall ad.
                isRecommend = true
                viewModel.dismissExitDialog()
                finish()
            },
            { viewModel.dismissExitDialog() }
        )
    }

    @Composable
    fun ScanPage() {
        val viewModel by rememberViewModel()
        val canProceed by remember { viewModel.canProceed }
        // Draws nothing when canProceed is false, which leaves the shared Box to InfoPage.
        if (canProceed) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center
                ) {
                    // The composition is null while the raw resource is still loading. let does
                    // not guard against that, so LottieAnimation gets null and shows nothing until
                    // loading is done.
                    rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scan_blue)).value.let {
                        LottieAnimation(
                            composition = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f),
                            iterations = LottieConstants.IterateForever,
                            contentScale = ContentScale.Crop
                        )
                    }
                    // Added after the animation in a centered Box, so the image is drawn on top of
                    // it.
                    Image(painterResource(R.drawable.ov), null)
                }
                Text(
                    stringResource(R.string.dv),
                    modifier = Modifier
                        .padding(top = 48.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = TextStyle(
                        color = AppColors.ColorPrimary,
                        fontSize = 18.sp,
                        fontFamily = AppFonts.RegularFontFamily,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }

    @Composable
    fun InfoPage() {
        val viewModel by rememberViewModel()
        val isEnabled by remember { viewModel.isEnabled }
        // Stays empty until isEnabled becomes true, so no data is read from the ViewModel while
        // the scan is running.
        if (isEnabled) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Modifier order matters here. The first padding gives a 20dp outer margin, then
                // clip and background draw the white card, and the second padding adds 20dp of
                // inner space.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 20.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White)
                        .padding(horizontal = 20.dp, vertical = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f gives the two header items whatever width the image does not use.
                    Column(modifier = Modifier.weight(1f)) {
                        HeaderItem(viewModel.titleItem)
                        Spacer(modifier = Modifier.height(16.dp))
                        HeaderItem(viewModel.subtitleItem)
                    }
                    Image(painterResource(R.drawable.lm), null)
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.gb),
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .padding(horizontal = 20.dp),
                        style = sectionTextStyle()
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // The three bars come from separate ViewModel states, so each one recomposes
                    // on its own.
                    StateItem(
                        viewModel.firstStatItem
                    )
                    StateItem(
                        viewModel.secondStatItem
                    )
                    StateItem(
                        viewModel.thirdStatItem
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Four cards in a fixed order, each pairing a title resource with one
                    // ViewModel list.
                    InfoCard(R.string.g0, viewModel.firstItemList)
                    InfoCard(R.string.fi, viewModel.secondItemList)
                    InfoCard(R.string.g4, viewModel.thirdItemList)
                    InfoCard(R.string.fr, viewModel.fourthItemList)
                }
            }
        }
    }

    @Composable
    fun InfoCard(titleRes: Int, list: SnapshotStateList<NormalItem>) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(AppColors.ColorHighlight)
        )
        Text(
            text = stringResource(titleRes),
            modifier = Modifier
                .padding(top = 16.dp, bottom = 14.dp)
                .padding(horizontal = 20.dp),
            style = sectionTextStyle()
        )
        // remember keeps the first list instance. If a different list is passed in later, this
        // card ignores it.
        val items = remember { list }
        // Reading the size inside derivedStateOf recomposes the loop when items are added or
        // removed. An empty list draws only the divider and the title.
        val listNumber by remember { derivedStateOf { items.size } }
        for (index in 0..<listNumber) {
            val it = items[index]
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 11.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weights add up to 160, 8 and 152 out of 320. The title therefore takes 50%
                // of the row, the gap 2.5% and the value 47.5%.
                Text(
                    text = stringResource(it.titleResId),
                    modifier = Modifier.weight(4f + 156f),
                    style = TextStyle(
                        color = Color(0xB3222222),
                        fontSize = 14.sp,
                        fontFamily = AppFonts.RegularFontFamily
                    )
                )
                Spacer(modifier = Modifier.weight(0.5f + 0.5f + 7f))
                Text(
                    text = it.text,
                    modifier = Modifier.weight(0.8f + 0.2f + 151f),
                    style = TextStyle(
                        color = AppColors.ColorBlackStrong,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.MediumFontFamily,
                        textAlign = TextAlign.End
                    )
                )
            }
            // A 1dp rule goes under each row, including the last one.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(AppColors.ColorShadowFaint)
            )
        }
    }

    @Composable
    fun HeaderItem(state: MutableState<NormalItem>) {
        // Keeps the first state object. Reading value below makes the texts recompose when a new
        // NormalItem is assigned.
        val itemState = remember { state }
        Text(
            text = stringResource(itemState.value.titleResId),
            style = TextStyle(
                color = AppColors.ColorBlackStrong,
                fontSize = 12.sp,
                fontFamily = AppFonts.RegularFontFamily
            )
        )
        Text(
            text = itemState.value.label,
            modifier = Modifier.padding(top = 4.dp),
            style = TextStyle(
                color = AppColors.ColorBlackStrong,
                fontSize = 16.sp,
                fontFamily = AppFonts.BoldFontFamily
            )
        )
    }

    @Composable
    fun StateItem(state: MutableState<StateInfo>) {
        val current = remember { state }
        // Share of the used part, drawn as the bar's filled length
        val percentage by remember {
            derivedStateOf {
                current.value.progress
            }
        }
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = current.value.title,
                color = AppColors.ColorOverlay,
                fontSize = 14.sp,
                fontFamily = AppFonts.RegularFontFamily
            )
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .height(8.dp)
            ) {
                // The full-width track is drawn first. A corner radius of half the height (4dp for
                // this 8dp bar) gives rounded ends.
                drawRoundRect(
                    color = AppColors.ColorHighlight,
                    cornerRadius = CornerRadius(size.height / 2)
                )
                // The fill width is width times progress, with no clamping. On a 300 px track,
                // 0.42 fills 126 px, and any value above 1 would reach past the end of the track.
                drawRoundRect(
                    color = AppColors.ColorPrimary,
                    size = Size(size.width * percentage, size.height),
                    cornerRadius = CornerRadius(size.height / 2)
                )
            }
        }
    }
}
