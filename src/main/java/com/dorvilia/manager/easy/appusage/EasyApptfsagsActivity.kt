/*
 * Shows an app-usage screen in Compose, backed by one AppUsageViewModel. onCreate styles the
 * status bar, reads the recall flag from the intent, connects the view model's finish and
 * permission LiveData to the activity, sets the content and logs show events. AppUsageScaffold
 * stacks a banner, the title bar, the scan animation and the chart card with a two-page pager. It
 * then layers the exit dialog, permission dialog, tab popup and ad loader above them. Each
 * composable looks up the same view model and reads or writes its state objects, so a flag set in
 * one place, such as showDialog from the title bar, drives another.
 */
package com.dorvilia.manager.easy.appusage

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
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
import coil.ImageLoader
import coil.request.CachePolicy
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.AdRevenueReporter.Companion.StandaloneAdLoadingView as AdLoadingDialog
import com.dorvilia.manager.easy.ads.BannerAdView as BannerView
import com.dorvilia.manager.easy.ads.getMainFunctionLabel
import com.dorvilia.manager.easy.applock.AppLockResultContract
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.ui.AppUsageDialog
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.dpToPx
import com.dorvilia.manager.easy.ui.common.composedClickable
import com.dorvilia.manager.easy.ui.common.pxToDp
import com.dorvilia.manager.easy.util.FunctionEnum
import com.dorvilia.manager.easy.util.PackageName
import com.dorvilia.manager.easy.util.PackageNameFetcherFactory
import events.EventNames
import events.EventParams
import kotlinx.coroutines.launch
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

class EasyApptfsagsActivity : FragmentActivity() {
    companion object {
        const val initialTab = 0
    }

    /**
     * Backing storage for scanFinished as well, because that property delegates its reads and
     * writes here.
     */
    var isClosing: Boolean = false
    @JvmField var isRecall: Boolean = false
    var pageTitle: String = ""
    /**
     * Resolved on first access against this activity's ViewModelStore. The composables'
     * viewModel() call resolves against the same owner with the default key, so both yield the
     * same instance.
     */
    @JvmField val viewModelLazy: Lazy<AppUsageViewModel> = lazy { ViewModelProvider(this)[AppUsageViewModel::class.java] }

    val viewModel get() = viewModelLazy.value
    /**
     * Property delegation to isClosing: this keeps no state of its own, and setting either
     * property changes both.
     */
    var scanFinished by this::isClosing

    fun moveToResult(index: Int) = SimilarGroup(this, index).invoke()

    /**
     * Lets every composable below fetch the shared view model without passing it down as a
     * parameter.
     */
    @Composable
    fun rememberAppUsageViewModel(): AppUsageViewModel {
        return viewModel<AppUsageViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // LAYOUT_FULLSCREEN lets content draw under the status bar; statusBarSpacer in
            // AppUsageScaffold then pads the top so the banner isn't covered.
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            val statusBarColor = getColor(R.color.wa)
            window.statusBarColor = statusBarColor
            // Light-status-bar appearance switches the status bar icons to dark so they stay
            // visible on the chosen status bar colour.
            WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightStatusBars = true
        }
        // Must run before the next line, since the page title depends on the recall flag; a
        // missing intent or extra counts as false.
        isRecall = intent?.getBooleanExtra("key_is_recall", false) ?: false
        pageTitle = FunctionEnum.USE_STATE_APP.getMainFunctionLabel(isRecall)
        // Any emission finishes the activity; the emitted value is ignored. Observing with the
        // activity as owner stops delivery once it is destroyed.
        viewModelLazy.value.finishEvent.observe(this) { finish() }
        viewModelLazy.value.permissionLiveData.observe(this) { AppUsageLambda(this, 0).invoke(it) }
        // Observers are registered before the content is set, so events posted while the first
        // composition runs are not lost.
        setContent {
            AppUsageScaffold()
        }
        AnalyticsTracker.getInstance().track(EventNames.APP_USAGE_SHOW, null)
        // The extras are read again here with the same false defaults, so the logged IS_RECALL
        // always matches isRecall.
        AnalyticsTracker.getInstance().track(
            EventNames.FUNCTION_SHOW,
            mapOf(
                EventParams.FUNCTION to "app usage",
                EventParams.IS_RECOMMEND to (intent?.getBooleanExtra("key_is_recommend", false) ?: false),
                EventParams.IS_RECALL to (intent?.getBooleanExtra("key_is_recall", false) ?: false)
            )
        )
    }

    @Composable
    fun AppUsageScaffold() {
        val viewModel = rememberAppUsageViewModel()
        // Runs on every recomposition of the scaffold, as it is called directly in the composable
        // body.
        viewModel.ObserveLifecycle()

        // ScanPage and Content each render only when their own flag is true, so which one fills
        // this column is decided by the view model's state.
        Column(modifier = Modifier.fillMaxSize().composedClickable()) {
            statusBarSpacer()
            BannerView(this@EasyApptfsagsActivity, supportFragmentManager, Modifier, pageTitle)
            TitleBar()
            ScanPage()
            Content()
        }
        // These overlays are declared after the Column, so they draw above it when shown.
        BackDialog()
        PermissionDialogScaffold()
        ChooseItemsPopupWindow()
        AdLoadingDialog(viewModel.adState, 0)
    }

    @Composable
    fun Content() {
        val viewModel = rememberAppUsageViewModel()
        // Remembers the state object itself; reading .value below subscribes this composable, so
        // it recomposes when the flag flips.
        val isLoading = remember { viewModel.isLoading }
        if (isLoading.value) {
            Column(modifier = Modifier.fillMaxSize()) {
                ContentChartCard()
                ContentPages()
            }
        }
    }

    @Composable
    fun ScanPage() {
        val viewModel = rememberAppUsageViewModel()
        val scanFinished = remember { viewModel.scanFinished }
        // The scan animation and message appear only while scanFinished is true; otherwise nothing
        // is emitted here.
        if (scanFinished.value) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                    // The composition loads asynchronously; LottieAnimation draws nothing until it
                    // is ready, and then loops forever.
                    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scan_blue))
                    LottieAnimation(
                        composition,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                        iterations = LottieConstants.IterateForever,
                        contentScale = ContentScale.Crop
                    )
                    // Drawn after the animation in the same centred Box, so this image sits on top
                    // of it.
                    Image(
                        painter = painterResource(R.drawable.kt),
                        contentDescription = null
                    )
                }
                Text(
                    text = stringResource(R.string.cq),
                    modifier = Modifier
                        .padding(top = 48.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = TextStyle(
                        color = AppColors.ColorBlackStrong,
                        fontSize = 18.sp,
                        fontFamily = AppFonts.RegularFontFamily,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }

    @Composable
    fun HorizontalPager(pagerState: PagerState) {
        val viewModel = rememberAppUsageViewModel()
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1
        ) { index ->
            GroupContent(viewModel.pageList(index))
        }
    }

    @Composable
    fun BackDialog() {
        val viewModel = rememberAppUsageViewModel()
        val dialogVisible = remember { viewModel.isDialogVisible }
        val emptyState = remember { viewModel.isEmptyState }
        // Intercepts every back press routed through the dispatcher, including the title bar
        // arrow. With no content the screen closes at once; otherwise the user must confirm in the
        // exit dialog.
        BackHandler {
            if (emptyState.value) finish() else viewModel.showExitDialog()
        }
        ExitFunctionDialog(
            type = FunctionEnum.USE_STATE_APP,
            visible = dialogVisible.value,
            onConfirm = {
                viewModel.hideExitDialog()
                finish()
            },
            onDismiss = { viewModel.hideExitDialog() }
        )
    }

    @Composable
    fun PermissionDialogScaffold() {
        val viewModel = rememberAppUsageViewModel()
        val hasPermission = remember { viewModel.hasPermission }
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // AppLockResultContract(2) is launched with Unit. When it returns, the permission is
        // re-checked on a coroutine bound to this composition, with the current context.
        val launcher = rememberLauncherForActivityResult(AppLockResultContract(2)) {
            coroutineScope.launch { viewModel.onPermissionResult(context) }
        }
        // The dialog stays up until hasPermission turns true; dismissing it closes the whole
        // screen rather than leaving it without the permission.
        if (!hasPermission.value) {
            AppUsageDialog(
                onDismiss = { finish() },
                onBtnClick = { launcher.launch(Unit) }
            )
        }
    }

    @Composable
    fun GroupContent(list: SnapshotStateList<*>) {
        val context = LocalContext.current
        val viewModel = rememberAppUsageViewModel()
        // Built once per context. The registered fetcher factory lets list items load images using
        // PackageName values as Coil data, and the memory cache keeps loaded icons for reuse
        // between rows.
        val imageLoader = remember(context) {
            val builder = ImageLoader.Builder(context)
                .components { add(PackageNameFetcherFactory(), PackageName::class.java) }
                .memoryCachePolicy(CachePolicy.ENABLED)
            builder.build()
        }
        // The first list passed in is kept for the life of this composition; a different list
        // passed on a later recomposition is not picked up.
        val appList = remember { list }
        // derivedStateOf recalculates only when the snapshot list changes, and the LazyColumn
        // content reads it to decide on its empty case.
        val isEmpty = remember { derivedStateOf { appList.isEmpty() } }
        // After the settings screen returns, the view model is handed this same list to refresh
        // it.
        val launcher = rememberLauncherForActivityResult(AppDetailsSettingsContract(appList)) {
            viewModel.onAppDetailsResult(context, appList)
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 12.dp)
        ) {
            usageGroupItems(appList, imageLoader, launcher, isEmpty)
        }
    }

    @Composable
    fun ContentPages() {
        // The page count is fixed at two, matching the two tab labels below.
        val pagerState = rememberPagerState(pageCount = { 2 })
        val viewModel = rememberAppUsageViewModel()
        // Horizontal bias for the white indicator: -1 places it at the start half, 1 at the end
        // half.
        val scrollToPage = remember { mutableStateOf(-1f) }
        val colorResource = remember { mutableStateOf(AppColors.ColorPrimary) }
        val fonts = remember {
            derivedStateOf {
                // Tab 0's label is bold only while page 0 is current; layout0Stat below mirrors
                // this for tab 1.
                if (pagerState.currentPage == 0) AppFonts.BoldFontFamily else AppFonts.RegularFontFamily
            }
        }
        val layout0Stat = remember {
            derivedStateOf {
                if (pagerState.currentPage == 1) AppFonts.BoldFontFamily else AppFonts.RegularFontFamily
            }
        }
        // Colour of tab 1's label; its starting value matches page 0 being current, just as
        // colorResource's does for tab 0.
        val tsStrTitleMember = remember { mutableStateOf(AppColors.ColorSecondary) }
        // Moves the tab indicator and swaps the tab colours whenever the page changes
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the starting page and then each change. On page 1 the indicator
            // moves to bias 1, tab 0 turns ColorSecondary and tab 1 turns ColorPrimary; page 0
            // reverses this.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                scrollToPage.value = if (page == 0) -1f else 1f
                colorResource.value = if (page == 0) AppColors.ColorPrimary else AppColors.ColorSecondary
                tsStrTitleMember.value = if (page == 0) AppColors.ColorSecondary else AppColors.ColorPrimary
            }
        }
        val coroutineScope = rememberCoroutineScope()
        Column(modifier = Modifier.fillMaxSize()) {
            // The 2dp inner padding is applied last, so the indicator and both tab boxes sit 2dp
            // inside the grey track and split its remaining width in half.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .padding(horizontal = 20.dp)
                    .height(32.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(AppColors.ColorGrey2)
                    .padding(2.dp)
            ) {
                // Declared before the tab boxes, so the white pill draws beneath the labels.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color.White)
                        .align(BiasAlignment(scrollToPage.value, 0f))
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .fillMaxHeight()
                        .clickable { coroutineScope.launch { pagerState.animateScrollToPage(0) } }
                ) {
                    Text(
                        text = stringResource(R.string.cn),
                        modifier = Modifier.align(Alignment.Center),
                        style = TextStyle(
                            color = colorResource.value,
                            fontSize = 12.sp,
                            fontFamily = fonts.value
                        )
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .fillMaxHeight()
                        .align(Alignment.CenterEnd)
                        .clickable { coroutineScope.launch { pagerState.animateScrollToPage(1) } }
                ) {
                    Text(
                        text = stringResource(R.string.co),
                        modifier = Modifier.align(Alignment.Center),
                        style = TextStyle(
                            color = tsStrTitleMember.value,
                            fontSize = 12.sp,
                            fontFamily = layout0Stat.value
                        )
                    )
                }
            }
            // Calls this class's wrapper, which fills each page with viewModel.pageList for that
            // index.
            HorizontalPager(pagerState)
        }
    }

    @Composable
    fun ContentChartCard() {
        val viewModel = rememberAppUsageViewModel()
        val appList = remember { viewModel.appList }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .aspectRatio(1.7391304f)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White),
            verticalAlignment = Alignment.Top
        ) {
            // ===== 饼图线圈 =====
            Box(modifier = Modifier.weight(192f).fillMaxHeight()) {
                // 24dp converted to pixels for the current density, as the Canvas draw scope works
                // in pixels.
                val toPx = dpToPx(24.dp)
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth(0.625f)
                        .aspectRatio(1f)
                        .align(Alignment.Center),
                    onDraw = PieChartDrawer(appList, toPx) as DrawScope.() -> Unit
                )
            }

            // ===== 右侧信息列 =====
            Column(
                modifier = Modifier
                    .weight(128f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // selectedTabItem must hold a UsageProvider, or this cast throws
                // ClassCastException; the derived state re-reads the title only when the selection
                // changes.
                val titleResId = remember { derivedStateOf { (viewModel.selectedTabItem.value as UsageProvider).titleResId } }
                Text(
                    text = stringResource(titleResId.value),
                    style = TextStyle(
                        color = AppColors.ColorBlackStrong,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.MediumFontFamily
                    )
                )
                val searchQuery = remember { viewModel.searchQuery }
                Text(
                    text = searchQuery.value,
                    modifier = Modifier.padding(top = 4.dp),
                    style = TextStyle(
                        color = AppColors.ColorBlackStrong,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.BoldFontFamily
                    )
                )
                LazyColumn(
                    modifier = Modifier.padding(top = 19.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    ScanPageItems(appList)
                }
            }
        }
    }

    @Composable
    fun ChooseItemsPopupWindow() {
        val viewModel = rememberAppUsageViewModel()
        val showDialog = remember { viewModel.showDialog }
        val context = LocalContext.current
        // Computed once and then remembered. getIdentifier returns 0 when the dimension is absent,
        // and a zero size is also treated as missing.
        val statusBarHeight = remember {
            val resources = context.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            var height = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            // Fall back to 25dp when the system dimension is unavailable
            if (height == 0) {
                // 25dp in pixels, rounded to nearest: at density 2.75, 25 * 2.75 + 0.5 = 69.25,
                // which truncates to 69px.
                height = (25 * context.resources.displayMetrics.density + 0.5f).toInt()
            }
            height
        }
        val coroutineScope = rememberCoroutineScope()

        if (showDialog.value) {
            val items = remember { viewModel.chooseItems }
            // Full screen surface
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.ColorSecondary)
                    .clickable { showDialog.value = false }
            ) {
                Column(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 20.dp)
                        .width(154.dp)
                        .padding(top = pxToDp(statusBarHeight) + 15.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White)
                ) {
                    val size = items.size
                    var index = 0
                    // Each remember in this loop takes its slot by call order, so the item list is
                    // expected to keep its size and order while the popup is open.
                    while (index < size) {
                        val item = remember { items[index] }
                        val isSelected = remember { derivedStateOf { item.isSelected.value } }
                        val itemBackground = remember {
                            derivedStateOf { if (isSelected.value) AppColors.ColorGrey2 else Color.White }
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .background(itemBackground.value)
                                .clickable {
                                    // The popup closes first; the tab switch then runs on a
                                    // coroutine, so the click handler doesn't wait for it.
                                    showDialog.value = false
                                    coroutineScope.launch { viewModel.selectTab(context, item) }
                                }
                                .padding(start = 20.dp, end = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val textColor = remember {
                                derivedStateOf {
                                    if (isSelected.value) AppColors.ColorPrimary else AppColors.ColorBlackStrong
                                }
                            }
                            Text(
                                text = stringResource(item.titleResId),
                                modifier = Modifier.weight(1f),
                                style = TextStyle(
                                    color = textColor.value,
                                    fontSize = 14.sp,
                                    fontFamily = AppFonts.RegularFontFamily
                                )
                            )
                            Box(
                                modifier = Modifier
                                    .padding(start = 6.dp)
                                    .size(16.dp)
                            ) {
                                if (isSelected.value) {
                                    Image(
                                        painter = painterResource(R.drawable.kr),
                                        contentDescription = null
                                    )
                                }
                            }
                        }
                        index++
                        if (index < items.size) {
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(Color(0xFFF4F2F2))
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun TitleBar() {
        val viewModel = rememberAppUsageViewModel()
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(R.drawable.kx),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clickable { onBackPressedDispatcher?.onBackPressed() }
            )
            Text(
                text = stringResource(R.string.no),
                modifier = Modifier.padding(horizontal = 2.dp),
                style = TextStyle(
                    color = Color(0xFF040A33),
                    fontSize = 16.sp,
                    fontFamily = AppFonts.RegularFontFamily
                )
            )

            // The tab selector is shown only while isResultShown is true.
            val isAdShowing = remember { viewModel.isResultShown }
            val showDialog = remember { viewModel.showDialog }

            // Takes all spare width, pushing the selector to the end of the bar.
            Box(
                modifier = Modifier.weight(1f)
            )
            if (isAdShowing.value) {
                Row(
                    modifier = Modifier.padding(end = 18.dp).clickable {
                        // Opens ChooseItemsPopupWindow, which reads this same state object.
                        showDialog.value = true
                    },
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.End
                ) {
                    val selectedTab = remember { viewModel.selectedTabItem }
                    Text(
                        text = stringResource((selectedTab.value as UsageProvider).titleResId),
                        style = TextStyle(
                            color = AppColors.ColorSecondary,
                            fontSize = 14.sp,
                            fontFamily = AppFonts.RegularFontFamily
                        )
                    )
                    Image(
                        painter = painterResource(R.drawable.ku),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }
        }

        // TitleBar emits this divider as a second child, so it lands in the caller's Column
        // directly under the bar.
        Spacer(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(AppColors.ColorGrey2)
        )
    }

}
