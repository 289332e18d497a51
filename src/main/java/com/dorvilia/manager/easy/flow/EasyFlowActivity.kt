/*
 * Runs the network-usage screen. onCreate styles the status bar, watches the view model's finish
 * signal, builds the ad key and sets FlowScaffold as the content. FlowScaffold shows a scan
 * animation while scanning, and a two-tab pager once the scan is finished. In that pager, a
 * capsule slider and the tab label colors follow the swipe progress. Each composable reads
 * MutableState fields of one activity-scoped FlowViewModel, so a change to one of them redraws the
 * part that reads it. Dismissing the permission dialog, confirming or bypassing the back dialog,
 * and a true finish signal all end in finishIfVisible.
 */
package com.dorvilia.manager.easy.flow

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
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
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.AnalyticsTracker
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.AdRevenueReporter.Companion.StandaloneAdLoadingView as FullScreenAdHost
import com.dorvilia.manager.easy.ads.BannerAdView as NativeAdBanner
import com.dorvilia.manager.easy.ads.getFunctionLabel
import navigation.ActivityNavigator
import com.dorvilia.manager.easy.applock.AppLockResultContract
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.main.EasyMainActivity
import com.dorvilia.manager.easy.ui.AppUsageDialog
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.TitleBar
import com.dorvilia.manager.easy.ui.common.composedClickable
import com.dorvilia.manager.easy.ui.common.rememberAppIconLoader
import com.dorvilia.manager.easy.util.FunctionEnum
import kotlinx.coroutines.launch
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import tracking.AnalyticsEvents
import tracking.AnalyticsParams

/**
 * [EasyFlowActivity] - 网络使用情况功能流程的入口
 *
 * 该 Activity 负责：
 * 1. 通过 [FlowViewModel] 获取扫描状态与分类数据
 * 2. 展示扫描页，以及带滑块标签的双页内容页
 * 3. 展示应用使用权限弹窗、返回弹窗及广告
 */
class EasyFlowActivity : FragmentActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Lazy so the provider is queried only after the activity exists. ViewModelProvider(this) uses
     * the activity's store. Inside setContent, viewModel() resolves to that same store, so
     * getFlowViewModel and rememberFlowViewModel return one shared instance.
     */
    val flowViewModelLazy: Lazy<FlowViewModel> =
        lazy { ViewModelProvider(this)[FlowViewModel::class.java] }


    var isRecalled = false
    var flowKey: String = ""

    /**
     * 获取清理流程核心 ViewModel。
     */
    fun getFlowViewModel(): FlowViewModel = flowViewModelLazy.value

    /**
     * Resolves the view model through the composition's owner. Under this activity's setContent
     * that owner is the activity, so the result matches getFlowViewModel.
     */
    @Composable
    fun rememberFlowViewModel(): FlowViewModel = viewModel()

    /**
     * Builds the tab bar and the pager below it. Both share one PagerState, so tapping a tab and
     * swiping a page stay in sync.
     */
    @Composable
    fun ContentPage() {
        // Fixed at two pages: index 0 shows firstPage and index 1 shows secondPage, as
        // HorizontalPagerContent chooses.
        val pagerState = rememberPagerState(pageCount = { 2 })

        // 滑块位置：-1f 表示停在左侧标签，1f 表示停在右侧标签，中间值表示滑动过渡过程。
        val slidingOffset = remember { mutableStateOf(-1f) }
        // Color of the left tab's labels. It starts as primary because page 0 is selected at
        // first.
        val movedTextColor = remember { mutableStateOf(AppColors.ColorPrimary) }
        // Color of the right tab's labels. It starts as secondary and is blended the opposite way
        // to the left tab.
        val staticTextColor = remember { mutableStateOf(AppColors.ColorSecondary) }

        val easyFlowViewModel = rememberFlowViewModel()

        // 跟随分页滑动进度移动滑块，并过渡两个分类标签的文字颜色
        LaunchedEffect(pagerState) {
            // Position is the page index plus the drag fraction. For example, halfway from page 0
            // to page 1 gives 0.5, and resting on page 1 gives 1.0.
            snapshotFlow {
                pagerState.currentPage + pagerState.currentPageOffsetFraction
            }.collect { position ->
                val progress = position.coerceIn(0f, 1f)
                // Maps progress 0..1 onto bias -1..1 for BiasAlignment. Progress 0.5 gives 0,
                // which centres the white slider. Progress 1 gives 1, which pins it to the right
                // edge.
                slidingOffset.value = progress * 2f - 1f
                // At progress 0 the left labels are fully primary, at 1 they are fully secondary,
                // and at 0.5 they are an even mix.
                movedTextColor.value = lerp(
                    AppColors.ColorPrimary,
                    AppColors.ColorSecondary,
                    progress,
                )
                // Mirrors the left tab, so the selected side is always the primary-colored one.
                staticTextColor.value = lerp(
                    AppColors.ColorSecondary,
                    AppColors.ColorPrimary,
                    progress,
                )
            }
        }

        // Vertical stack: the capsule tab bar, then the pager filling the remaining height.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // 自定义带有滑块位移效果的胶囊分类标签栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .height(52.dp)
                    .padding(horizontal = 18.dp)
                    .clip(RoundedCornerShape(26.dp))
                    .background(AppColors.ColorShadowFaint)
                    .padding(2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The white slider is half the capsule width. Its horizontal bias is read from
                // slidingOffset, so each swipe step moves it between the two halves.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(24.dp))
                        .background(Color.White)
                        .align(BiasAlignment(slidingOffset.value, 0f)),
                )

                // Holds the view model's MutableState itself, not a snapshot of its value, so
                // later updates still reach the labels.
                val firstPage = remember { easyFlowViewModel.firstPage }
                // Recomputes the left tab's category only when firstPage.value changes.
                val categories = remember { derivedStateOf { firstPage.value.title } }
                val secondPage = remember { easyFlowViewModel.secondPage }
                val coroutineScope = rememberCoroutineScope()

                // Left half of the capsule. Clicks are disabled while page 0 is already current,
                // so tapping the selected tab does nothing.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .fillMaxHeight()
                        .clickable(enabled = pagerState.currentPage != 0) {
                            // Animated scroll runs in a coroutine tied to this composition. The
                            // pager offset then drives the slider through the snapshotFlow above.
                            coroutineScope.launch { pagerState.animateScrollToPage(0) }
                        },
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    HeaderCategory(
                        item = categories.value,
                        state = movedTextColor,
                    )

                }
                // Right half, pinned to the end edge. It is enabled only when page 1 is not
                // current.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd)
                        .clickable(enabled = pagerState.currentPage != 1) {
                            coroutineScope.launch { pagerState.animateScrollToPage(1) }
                        },
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The right tab reads secondPage directly, not through a derived state.
                    HeaderCategory(
                        item = secondPage.value.title,
                        state = staticTextColor,
                    )

                }
            }
            HorizontalPagerContent(pagerState = pagerState)
        }

    }

    /**
     * Draws a category's bold title and its value text. Both take the color from the shared state,
     * so they blend together as the pager moves.
     */
    @Composable
    fun HeaderCategory(
        item: CategoryItem,
        state: MutableState<Color>
    ) {
        val textColor = remember(state) { state }
        Text(
            text = stringResource(id = item.titleResId),
            style = TextStyle(
                color = textColor.value,
                fontSize = 14.sp,
                fontFamily = AppFonts.BoldFontFamily
            ),
        )
        Text(
            text = item.value,
            style = TextStyle(
                color = textColor.value,
                fontSize = 14.sp,
                fontFamily = AppFonts.MediumFontFamily
            ),
        )
    }

    /**
     * 渲染两个分类内容页的水平分页视图。
     *
     * @param pagerState Pager 状态容器，用于控制当前的页码与滑动动画效果。
     */
    @Composable
    fun HorizontalPagerContent(
        pagerState: PagerState
    ) {
        // Reads the two page states once. The pager lambda picks one by index.
        val easyFlowViewModel = rememberFlowViewModel()
        val firstPage = easyFlowViewModel.firstPage
        val secondPage = easyFlowViewModel.secondPage
        // Composing one page beyond the viewport keeps the neighbouring page ready, which with two
        // pages keeps both composed.
        HorizontalPager(state = pagerState, beyondViewportPageCount = 1) { page ->
            PagerItem(
                state = if (page == 0) firstPage else secondPage
            )
        }
    }


    /**
     * Renders one page: a white card of summary figures, then a scrolling list of per-app entries.
     */
    @Composable
    fun PagerItem(
        state: MutableState<PageInfo>,
    ) {
        // Keeps the passed state object. Reads of page.value below pick up updates to that page.
        val page = remember { state }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Summary card. Every detail item gets an equal weighted column, so three items each
            // take a third of the width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 18.dp)
                    .sizeIn(minHeight = 80.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Keyed on the detail list instance. A new list from the view model rebuilds both
                // derived states.
                val items = remember(page.value.detail) { derivedStateOf { page.value.detail } }
                val itemCount = remember(page.value.detail) { derivedStateOf { items.value.size } }

                // Manual loop so a divider can be placed only between items. Three items render as
                // item, divider, item, divider, item. An empty list leaves the card blank at its
                // 80dp minimum height.
                var pos = 0
                while (pos < itemCount.value) {
                    val item = items.value[pos]
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 10.dp, vertical = 10.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // minLines and maxLines are both 2, so titles of one or two lines take the
                        // same height and the value rows line up across columns.
                        Text(
                            text = stringResource(id = item.titleResId),
                            modifier = Modifier.fillMaxWidth(),
                            maxLines = 2,
                            minLines = 2,
                            style = TextStyle(
                                color = AppColors.ColorBlackStrong,
                                fontSize = 12.sp,
                                fontFamily = AppFonts.RegularFontFamily,
                                textAlign = TextAlign.Center
                            )
                        )
                        Text(
                            text = item.value,
                            modifier = Modifier
                                .padding(top = 10.dp)
                                .fillMaxWidth(),
                            style = TextStyle(
                                color = AppColors.ColorBlackStrong,
                                fontSize = 16.sp,
                                fontFamily = AppFonts.MediumFontFamily,
                                textAlign = TextAlign.Center
                            )
                        )

                    }
                    // Advanced before the check, so the divider is skipped after the last item.
                    pos++
                    if (pos < itemCount.value) {

                        // Thin vertical divider, centred in the row's height.
                        Box(
                            modifier = Modifier
                                .height(53.dp)
                                .width(1.dp)
                                .align(Alignment.CenterVertically)
                                .background(AppColors.ColorShadowFaint)
                        )

                    }

                }
            }

            // Same keying as the summary: a new app list instance rebuilds the list and its count.
            val appUsages = remember(page.value.list) { derivedStateOf { page.value.list } }
            val appUsageCount = remember(page.value.list) { derivedStateOf { appUsages.value.size } }
            // One icon loader per page, shared by every row in the list below.
            val imageLoader = rememberAppIconLoader()

            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(top = 24.dp),
                contentPadding = PaddingValues(top = 4.dp)
            ) {
                // The item count comes from the derived size. PagerItemContent returns a function
                // that is called with this item scope and the row index.
                items(appUsageCount.value) { index ->
                    PagerItemContent(appUsages.value, appUsageCount, imageLoader)(this, index)
                }
            }
        }
    }


    /**
     * Shows the usage-access dialog while the permission flag is false, and hides it once the view
     * model flips that flag.
     */
    @Composable
    fun AppUsagePermissionDialog() {
        val easyFlowViewModel = rememberFlowViewModel()
        // Remembers the MutableState, so a later permission update hides the dialog without
        // needing a new key.
        val showAppUsage = remember { easyFlowViewModel.appUsageGranted }
        val context = LocalContext.current
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // Built on every composition and passed to rememberLauncherForActivityResult.
        val launchedResultAppUsage = AppLockResultContract(3)
        // Whatever the settings screen returns, the callback asks the view model to recheck the
        // permission against the current context.
        val launchAppUsageSettings = rememberLauncherForActivityResult(
            launchedResultAppUsage
        ) {
            easyFlowViewModel.updateAppUsagePermissionState(context)
        }
        // Dismissing closes the flow instead of continuing without the permission. The button
        // opens settings.
        if (!showAppUsage.value) {
            AppUsageDialog(
                onDismiss = {
                    finishIfVisible(easyFlowViewModel)
                },
                onBtnClick = {
                    launchAppUsageSettings.launch(Unit)
                },
            )
        }
    }

    /**
     * Takes over the system back action for the whole flow and binds the exit dialog to the view
     * model's visibility flag.
     */
    @Composable
    fun BackDialog() {
        val easyFlowViewModel = rememberFlowViewModel()
        val showBack = remember { easyFlowViewModel.isBackDialogShown }
        val showInsertedBack = remember { easyFlowViewModel.showInsertedBack }
        BackHandler {
            // When the showInsertedBack flag is set, back opens the exit dialog. Otherwise back
            // leaves right away.
            if (showInsertedBack.value) {
                easyFlowViewModel.showBackDialog()
            } else {
                finishIfVisible(easyFlowViewModel)
            }
        }
        // Confirming exits through the same path as back. Dismissing only clears the view model's
        // dialog flag.
        ExitFunctionDialog(
            type = FunctionEnum.USE_STATE_NETWORK,
            visible = showBack.value,
            onConfirm = { finishIfVisible(easyFlowViewModel) },
            onDismiss = { easyFlowViewModel.dismissBackDialog() },
        )
    }



    /**
     * Root layout: a status bar gap, an optional banner, the title, a divider, then the scan or
     * result area. Overlays are added after it.
     */
    @Composable
    fun FlowScaffold() {
        val easyFlowViewModel = rememberFlowViewModel()
        // Called before any scan flags are read in this composition.
        easyFlowViewModel.Init()
        val isScanning = remember { easyFlowViewModel.isScanning }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .composedClickable(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            statusBarSpacer()
            // The banner is hidden during scanning. It uses flowKey, which onCreate sets before
            // setContent so the first composition already has it.
            if (!isScanning.value) {
                NativeAdBanner(
                    this@EasyFlowActivity,
                    supportFragmentManager,
                    Modifier,
                    flowKey,
                )
            }
            TitleBar(titleRes = FunctionEnum.USE_STATE_NETWORK.nameRes)
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(AppColors.ColorShadowFaint))
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                val isScanFinished = remember { easyFlowViewModel.isScanFinished }

                // Scan and result pages are each gated by their own view model flag, not by one
                // combined state.
                if (isScanning.value) {
                    ScanPage()
                }


                if (isScanFinished.value) {
                    ContentPage()
                }
            }
        }

        // These three come after the Column, so they draw on top of the page content.
        AppUsagePermissionDialog()
        BackDialog()
        // Hands the view model's adLoading state to the full-screen ad host.
        FullScreenAdHost(easyFlowViewModel.adLoading, 0)
    }

    @Composable
    fun ScanPage() {
        // Scan screen: a looping square animation with an image centred over it, and a caption
        // below.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scan_blue))

                // IterateForever keeps it looping until isScanning turns false and the page leaves
                // the composition.
                LottieAnimation(
                    composition = composition.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f),
                    iterations = LottieConstants.IterateForever,
                    contentScale = ContentScale.Crop,
                )

                Image(
                    painterResource(id = R.drawable.m0),
                    contentDescription = null
                )
            }

            Text(
                text = stringResource(id = R.string.i5),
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

    /**
     * Shared exit path. It opens the main screen when the view model asks for that, then finishes
     * this activity.
     */
    fun finishIfVisible(easyFlowViewModel: FlowViewModel) {
        if (easyFlowViewModel.openMainOnFinish.value) {
            ActivityNavigator.openMain(this, 0, true)
        }
        // Dialogs, back handling and the observer can all call this. The check stops finish from
        // running again once the activity is already finishing or destroyed.
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    /**
     * Sets up the window, the observer, the ad key and the content before sending the two show and
     * start events.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 配置状态栏
        window?.let { appSettingsWindow ->
            val layoutFullscreen = 1024
            // Plain assignment replaces any other system UI flags with this single value.
            appSettingsWindow.decorView.systemUiVisibility = layoutFullscreen
            appSettingsWindow.statusBarColor = getColor(R.color.wa)
            val controller = WindowInsetsControllerCompat(
                appSettingsWindow,
                appSettingsWindow.decorView
            )
            // Light status bar appearance asks for dark icons over the status bar color set just
            // above.
            controller.isAppearanceLightStatusBars = true
        }
        // Bound to the activity lifecycle. Only an explicit true finishes the flow; false and null
        // are ignored.
        getFlowViewModel().flowFinished.observe(this) { shouldFinish ->
            if (shouldFinish == true) {
                finishIfVisible(getFlowViewModel())
            }
        }
        val functionType = FunctionEnum.USE_STATE_NETWORK
        // The recall extra defaults to false when the intent or the extra is missing. The
        // resulting label becomes the banner key.
        this.flowKey = functionType.getFunctionLabel(
            intent?.getBooleanExtra("key_is_recall", false) ?: false
        )
        setContent {
            FlowScaffold()
        }
        // Sent after setContent, so the screen is already set up when the events are recorded.
        AnalyticsTracker.getInstance().track(
            AnalyticsEvents.NETWORK_USAGE_SHOW,
            null
        )
        // Recommend and recall flags are read from the intent again, each defaulting to false.
        AnalyticsTracker.getInstance().track(
            AnalyticsEvents.FUNCTION_START, mapOf(
                AnalyticsParams.FUNCTION to "cellular data",
                AnalyticsParams.IS_RECOMMEND to (intent?.getBooleanExtra("key_is_recommend", false)
                    ?: false),
                AnalyticsParams.IS_RECALL to (intent?.getBooleanExtra(
                    "key_is_recall",
                    false
                ) ?: false)
            )
        )
    }
}
