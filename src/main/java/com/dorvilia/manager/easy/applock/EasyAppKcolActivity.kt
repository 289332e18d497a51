/*
 * Runs the app-lock screen: onCreate lets the window draw under the status bar with light icons,
 * then hands the rest to Compose. Every composable gets the same owner-scoped AppLockViewModel
 * through rememberAppLockViewModel and reads state objects from it, so that view model decides
 * which stacked page, dialog or overlay is visible. FirstGuidePage and DetailPage share one
 * weighted Box, and each draws only while its own flag is true. User actions go back as view model
 * calls. Two activity-result launchers pass results from other screens back to the view model or
 * to AppLockHandler.
 */
package com.dorvilia.manager.easy.applock

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.jvm.internal.Ref
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.AdRevenueReporter
import com.dorvilia.manager.easy.ads.AppLockViewModel as AdSlots
import com.dorvilia.manager.easy.ads.BannerAdView
import com.dorvilia.manager.easy.ads.rememberExpressAds as loadViewAds
import com.dorvilia.manager.easy.ui.AppUsageDialog
import com.dorvilia.manager.easy.ui.common.ninePathDrawable
import com.dorvilia.manager.easy.ui.common.rememberAppIconLoader
import com.dorvilia.manager.easy.ui.common.statusBarSpacer

/**
 * AppLockBanner casts the composition context to FragmentActivity, so this activity's ActivityHost
 * base must be one.
 */
class EasyAppKcolActivity : ActivityHost() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the layout extend under the status bar, and the
        // Compose tree fills that strip itself with statusBarSpacer; dropping one without the
        // other leaves a gap or an overlap.
        window?.apply {
            val decorView = this.decorView
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = getColor(R.color.wa)
            val controller =
                WindowInsetsControllerCompat(this, this.decorView)
            // false selects light status-bar icons, which suit a dark background.
            controller.isAppearanceLightStatusBars = false
        }

        setContent {
            AppLockScaffold()
        }
    }

    // 以 ViewModelStoreOwner 为 key 记住 ViewModel
    @Composable
    fun rememberAppLockViewModel(): MutableState<AppLockViewModel> {
        // viewModel() returns the instance held by this owner, so every composable here that calls
        // this function gets the same AppLockViewModel; remember(owner) wraps it in a MutableState
        // that is rebuilt only when the owner changes.
        val owner = LocalViewModelStoreOwner.current
        val model: AppLockViewModel = viewModel()
        return remember(owner) { mutableStateOf(model) }
    }

    @Composable
    fun AppLockScaffold() {
        val viewModel by rememberAppLockViewModel()
        
        RegisterLifecycle()

        val context = LocalContext.current
        // remember caches the view model's state object itself, and reading .value in BackHandler
        // is what makes this composable follow changes.
        val isLoading = remember { viewModel.isLoading }
        // The dispatcher runs the most recently added enabled callback, so when both flags are
        // true the intercept handler below wins, and AdLoadingView's handler, added later still,
        // takes back presses while refreshing.
        BackHandler(enabled = isLoading.value) {
            goBack(context)
        }
        val backInterceptEnabled = remember { viewModel.backInterceptEnabled }
        BackHandler(enabled = backInterceptEnabled.value) {
            viewModel.handleBackPressed(this@EasyAppKcolActivity)
        }
        
        // 主体内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fills the strip under the status bar that the fullscreen layout flag set in onCreate
            // leaves open.
            statusBarSpacer(Modifier.background(AppColors.ColorBlack30))
            AppLockBanner()
            val showAutoStartHint = remember { viewModel.showAutoStartHint }
            AutoStartPermissionOverlay(visible = showAutoStartHint)
            // weight(1f) gives the pages the height left after the spacer, banner and overlay;
            // both pages stack at the top-left of this Box.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                FirstGuidePage()
                DetailPage()
            }
        }
        // Composed after the Column, so the usage dialog and the loading view draw above the page
        // content.
        AppUsage()
        AdLoadingView()
    }


    @Composable
    fun AdLoadingView() {
        val viewModel by rememberAppLockViewModel()
        val isRefreshing = remember { viewModel.isRefreshing }
        // The empty handler consumes back presses, so the screen cannot be left while the ad
        // loading view is refreshing.
        BackHandler(enabled = isRefreshing.value) { }
        AdRevenueReporter.StandaloneAdLoadingView(isRefreshing, 0)
    }

    @Composable
    fun AppUsage() {
        val viewModel by rememberAppLockViewModel()
        val usageStatsGranted = remember { viewModel.usageStatsGranted }
        val context = LocalContext.current
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        val activityLauncher =
            rememberLauncherForActivityResult(contract = AppLockResultContract(0)) {
                viewModel.onUsageAccessGranted(context)
            }
        // 显示使用数据获取对话框
        if (!usageStatsGranted.value) {
            // Dismissing forwards to the back dispatcher, so it runs through the same BackHandler
            // chain as a hardware back press, for example goBack while isLoading is true.
            AppUsageDialog(
                onDismiss = { backDispatcher?.onBackPressed() },
                onBtnClick = {
                    activityLauncher.launch(Unit)
                },
            )
        }
    }

    @Composable
    fun FirstGuidePage() {
        val model by rememberAppLockViewModel()
        val showFirstGuide = remember { model.showFirstGuide }
        val guideAppList = remember { model.guideAppList }
        // derivedStateOf recomputes only when state it read changes, and readers of anySelected
        // recompose only when the Boolean result flips, not on every toggle.
        val anySelected = remember { derivedStateOf { guideAppList.any { it.isSelected } } }
        val context = LocalContext.current
        val imageLoader = rememberAppIconLoader()

        if (showFirstGuide.value) {
            // With key Unit inside the if, the event fires each time the guide page enters
            // composition, not on each recomposition.
            LaunchedEffect(Unit) {
                IApplovinUtils.eventTrackGuidePage()
            }
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(Color(0xFFF3F4F5))
                )
                // weight(1f) gives the list whatever the 8dp divider and the 72dp button bar
                // leave, and the 24dp bottom padding keeps the last row clear of the bar.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(bottom = 24.dp),
                ) {
                    items(count = guideAppList.size) { index ->
                        val app = guideAppList[index]
                        GuideAppItem(
                            app = app,
                            imageLoader = imageLoader,
                            selectionActive = anySelected.value,
                            onClick = { model.toggleGuideApp(this@EasyAppKcolActivity, app) },
                        )
                    }
                }
                // 底部按钮区域
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(72.dp)
                ) {
                    // This is the background layer of the 72dp bar; the 48dp button is centred
                    // above it, which leaves 12dp above and below it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .ninePathDrawable()
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .align(Alignment.Center)
                            .height(48.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(
                                Brush.horizontalGradient(
                                    0f to Color(0xFF1A93FF),
                                    1f to Color(0xFF2045FF)
                                )
                            )
                            .clickable {
                                model.confirmGuideSelection(context, this@EasyAppKcolActivity)
                            }
                    ) {
                        Text(
                            text = stringResource(R.string.by),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth(),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 18.sp,
                                fontFamily = AppFonts.BoldFontFamily,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }
        }
    }


    @Composable
    fun DetailPage() {
        // vmState is the MutableState holder and model its value. Both calls wrap the same
        // owner-scoped view model, and the holder is what AppLockHandler and AppListContentBuilder
        // receive.
        val vmState = rememberAppLockViewModel()
        val model by rememberAppLockViewModel()
        val autoStartShown = remember { model.autoStartShown }
        val context = LocalContext.current
        
        // 使用 ActivityResultLauncher 处理自启动设置返回
        val autoStartLauncher = rememberLauncherForActivityResult(
            contract = AppLockResultContract(1)
        ) { result ->
            // The search screen hands back the packages it changed.
            AppLockHandler(context, vmState as MutableState<Any?>, 0).invoke(result)
        }

        if (autoStartShown.value) {
            LaunchedEffect(Unit) {
                IApplovinUtils.eventTrackSelectPage()
            }
            // 顶部入口高 68dp，分隔条 8dp，列表从 76dp 开始
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(68.dp)
                    .padding(horizontal = 20.dp, vertical = 14.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFF3F4F5))
                    .clickable { autoStartLauncher.launch(Unit) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.kp),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 12.dp)
                )
                Text(
                    text = stringResource(R.string.c4),
                    modifier = Modifier.padding(start = 8.dp),
                    style = TextStyle(
                        color = AppColors.ColorBlack40,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.RegularFontFamily
                    )
                )
            }
            // The row, this divider and the list are siblings in the parent Box, not a Column, so
            // they are placed by padding: the row spans 0–68dp, the divider 68–76dp, and the list
            // starts at 76 = 68 + 8. All three numbers must change together.
            Spacer(
                modifier = Modifier
                    .padding(top = 68.dp)
                    .height(8.dp)
                    .fillMaxWidth()
                    .background(AppColors.ColorHighlight)
            )
            val imageLoader = rememberAppIconLoader()
            // Stays null unless the trigger is true; once it is, loadViewAds gets "main_" plus the
            // current adSlot12 value, so a slot value s gives "main_s".
            var adBanners: ComposeAdViewContainer? = null
            val adSlot12LaunchTrigger = remember { derivedStateOf { model.adSlot12LaunchTrigger } }
            if (adSlot12LaunchTrigger.value) {
                adBanners = loadViewAds("main_${AdSlots.adSlot12.value}")
            }
            var adBanners2: ComposeAdViewContainer? = null
            val adSlot14LaunchTrigger = remember { derivedStateOf { model.adSlot14LaunchTrigger } }
            if (adSlot14LaunchTrigger.value) {
                adBanners2 = loadViewAds("main_${AdSlots.adSlot14.value}")
            }

            LazyColumn(
                modifier = Modifier
                    .padding(top = 76.dp)
                    .fillMaxSize(),
                content = {
                    AppListContentBuilder(this@EasyAppKcolActivity, imageLoader, Ref.ObjectRef<Any?>().apply { element = adBanners },
                        Ref.ObjectRef<Any?>().apply { element = adBanners2 }, vmState, context).invoke(this)
                }
            )
            // Inside the autoStartShown branch, so this dialog can appear only while the detail
            // page is shown.
            FloatWindowGuideDialog()
        }
    }
    

    @Composable
    fun RegisterLifecycle() {
        // The DisposableEffect is keyed on lifecycleOwner. If the owner changes, the old effect is
        // disposed and a new one is set up with the current context, preview flag and view model
        // holder.
        val lifecycleOwner = LocalLifecycleOwner.current
        val model = rememberAppLockViewModel()
        val context = LocalContext.current
        val isPreview = LocalInspectionMode.current

        // The observer loads the apps when created and checks the permissions on each resume.
        DisposableEffect(lifecycleOwner, effect = LifecycleObserverEffect(lifecycleOwner, context, isPreview, model))
    }

    @Composable
    fun AppLockBanner() {
        // Previews draw a plain 60dp box instead of the banner, because the real banner needs a
        // FragmentActivity and its fragment manager.
        if (LocalInspectionMode.current) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(AppColors.ColorHighlight)
            )
        } else {
            val context = LocalContext.current
            // Throws ClassCastException if the context is not a FragmentActivity.
            val activity = context as FragmentActivity
            val manager = activity.supportFragmentManager
            // as String throws if the slot value is not a String.
            val adSlot4 = AdSlots.adSlot4.value as String
            val adSlottt4 =
                if (LocalInspectionMode.current) {
                    adSlot4
                } else {
                    // Keyed on adSlot4, so the intent is read once per slot value. With
                    // key_is_recall true and slot value s, the key is "recall_s", otherwise
                    // "main_s"; a missing intent counts as false.
                    remember(adSlot4) {
                        val recallFlag = this.intent?.getBooleanExtra(
                            "key_is_recall",
                            false
                        ) ?: false
                        if (recallFlag) {
                            "recall_$adSlot4"
                        } else {
                            "main_$adSlot4"
                        }
                    }
                }
            BannerAdView(
                activity,
                manager,
                Modifier.fillMaxWidth(),
                adSlottt4
            )
        }
    }

    @Composable
    fun FloatWindowGuideDialog() {
        val model by rememberAppLockViewModel()
        // A new callback is built on each composition; rememberUpdatedState lets the Dialog's
        // onDismissRequest call the latest one without the dialog being rebuilt.
        val dismissGuide = AppLockCallbacks.Callback0 { model.dismissFloatWindowGuide() }
        val currentDismissGuide = rememberUpdatedState(dismissGuide)
        val showDialog = remember { model.showUsageHint }
        val context = LocalContext.current
        val isPreview = LocalInspectionMode.current
        // Remembered once, so isPreview is read only on first composition. Outside previews
        // usePlatformDefaultWidth is false, and the content decides its own width.
        val dialogProperties = remember {
            mutableStateOf(
                DialogProperties(
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = isPreview
                )
            )
        }

        if (showDialog.value) {
            // Tapping outside the dialog or pressing back calls onDismissRequest, which reaches
            // dismissFloatWindowGuide through the updated state.
            Dialog(
                onDismissRequest = {
                    currentDismissGuide.value()
                },
                properties = dialogProperties.value
            ) {
                // The content receives a holder for the same owner-scoped view model and the
                // latest dismiss callback.
                FloatWindowGuideContent(rememberAppLockViewModel(), context, currentDismissGuide)
            }
        }
    }
}
