/*
 * Runs the similar-photo cleanup screen as a Compose UI on top of RecallActivity. onCreate styles
 * the status bar, sets SimilarPhotoScaffold as content and logs a page event. The scaffold starts
 * the load effect once, handles back presses, and stacks the list screen, an ad loading view and
 * three dialogs, each shown according to a SimilarViewModel state flag. SimilarMain and
 * MainContent read the view model's similarGroups to show totals, the group list and whether
 * delete is enabled. User actions go to SimilarScanAction, DismissAction and ToggleSelectionAction
 * objects, and the companion's startScan runs the next step through SwiftAdsControl.
 */
package com.dorvilia.manager.easy.file.similar

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.file.RecallActivity
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.NoRippleIndication
import com.dorvilia.manager.easy.ads.AdRevenueReporter
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.file.audio.ToggleSelectionAction
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.dialog.DeleteDialog
import com.dorvilia.manager.easy.file.dialog.ScanEmptyDialog
import com.dorvilia.manager.easy.ui.common.blueButton
import com.dorvilia.manager.easy.ui.common.line
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.titleBarWithSelected
import com.dorvilia.manager.easy.util.FunctionEnum
import analytics.Analytics
import events.FIRE_CLEAN_PAGE
import events.PROPERTY01
import app.ui.theme.AppFonts.BoldFontFamily
import app.ui.theme.AppColors.ColorBlack60
import app.ui.theme.AppColors.ColorBlackStrong
import app.ui.theme.AppFonts.RegularFontFamily

class EasyFileSimilarActivity : RecallActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // window is null before the activity is attached, and then styling is skipped. The
        // fullscreen layout flag lets content draw under the status bar, which is why SimilarMain
        // starts with statusBarSpacer; light status bars switch the icons to dark.
        window?.let { window ->
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = getColor(R.color.wa)
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }

        setContent { SimilarPhotoScaffold() }
        Analytics.getInstance().track(
            FIRE_CLEAN_PAGE,
            buildMap { put(PROPERTY01, "Similar") },
        )
    }

    @Composable
    fun MainContent() {
        val scrollState: ScrollState = rememberScrollState()
        // remember keeps one connection bound to this scroll state across recompositions instead
        // of building a new one on each pass.
        val nestedScrollConnection: ScrollStateConnection = remember {
            ScrollStateConnection(scrollState)
        }
        val similarViewModel: SimilarViewModel = viewModel()

        Column(
            Modifier.fillMaxSize()
                .nestedScroll(nestedScrollConnection)
                .verticalScroll(scrollState)
        ) {
            // With no key, remember keeps the reference read on the first composition, so a later
            // reassignment of similarGroups on the view model is not picked up here.
            val similarGroupBeanList = remember { similarViewModel.similarGroups }
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 12.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The count is the number of entities across all groups, so groups of 3 and 4
                // entities show 7.
                Text(
                    text = stringResource(
                        id = R.string.s7,
                        similarGroupBeanList.sumOf { it.entityList.size },
                    ),
                    color = ColorBlackStrong,
                    fontSize = 20.sp,
                    fontFamily = BoldFontFamily,
                )
                // Sums media.size over every entity of every group and formats the grand total as
                // one size string.
                Text(
                    text = stringResource(
                        id = R.string.s9,
                        FileManageUtils.formatFileSize(
                            similarGroupBeanList.sumOf { group ->
                                group.entityList.sumOf { it.media.size }
                            }
                        ),
                    ),
                    color = ColorBlack60,
                    fontSize = 16.sp,
                    fontFamily = RegularFontFamily,
                )
            }
            LazyColumn(modifier = Modifier.weight(1f)) {
                // One lazy item per group: SimilarItemContent gets the list twice plus the view
                // model and is then invoked with the item scope and index.
                items(similarGroupBeanList.size) { index ->
                    SimilarItemContent(similarGroupBeanList, similarViewModel, similarGroupBeanList)(this, index)
                }
            }
            // Fixed end padding, so the last rows can scroll clear of the delete button laid over
            // the bottom of the screen in SimilarMain.
            Spacer(
                modifier = Modifier.height(80.dp)
                    .fillMaxWidth()
            )
        }
    }

    @Composable
    fun SimilarMain() {
        val similarViewModel: SimilarViewModel = viewModel()
        // Null when no dispatcher owner is in scope, and then the back icon does nothing.
        val onBackPressedDispatcher: OnBackPressedDispatcher? = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

        Box(
            modifier = Modifier.fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                statusBarSpacer()
                // The back icon goes through the dispatcher, so it reaches the BackHandler in
                // SimilarPhotoScaffold and shares backPressAction with system back.
                titleBarWithSelected(
                    titleRes = R.string.s8,
                    defaultSelected = similarViewModel.isScanning,
                    backgroundColor = Color.Transparent,
                    onIconClick = { onBackPressedDispatcher?.onBackPressed() },
                    onToggle = { selectAllAction(similarViewModel, it) },
                )
                line(height = 8.dp)
                MainContent()
            }
            Box(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {
                // Enabled only while at least one entity in any group is selected, and recomputed
                // on each recomposition.
                blueButton(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    enabled = similarViewModel.similarGroups.any { group ->
                        group.entityList.any { it.isSelected }
                    },
                    titleRes = R.string.hp,
                    click = { deleteAction(similarViewModel) },
                )
            }
        }
    }

    @Composable
    fun SimilarPhotoScaffold() {
        val similarViewModel: SimilarViewModel = viewModel()
        // True only in IDE previews; it is passed on so the load effect can tell preview apart
        // from a real run.
        val isPreview: Boolean = LocalInspectionMode.current

        // The Unit key runs the block once when the scaffold enters composition, not on
        // recomposition.
        LaunchedEffect(Unit) {
            loadSimilarScan(isPreview, similarViewModel, this@EasyFileSimilarActivity)
        }
        BackHandler {
            backPressAction(similarViewModel)
        }

        // Clickables inside use NoRippleIndication instead of the default ripple.
        CompositionLocalProvider(LocalIndication provides NoRippleIndication.INSTANCE) {
            SimilarMain()
            // isScanDone is set in startScan from SwiftAdsControl.canShowAd.
            AdRevenueReporter.StandaloneAdLoadingView(similarViewModel.isScanDone)
            ScanEmptyDialog(similarViewModel.isSelectionMode.value,
                ScanResultAction(similarViewModel.isSelectionMode, this, similarViewModel) as () -> Unit)
            // The dialog gets the number of selected entities across all groups, and dismissing it
            // clears isAllSelected.
            DeleteDialog(similarViewModel.isAllSelected.value,
                similarViewModel.similarGroups.sumOf { group -> group.entityList.count { it.isSelected } }, FileType.Similar,
                { similarViewModel.isAllSelected.value = false }, ScanResultAction(similarViewModel, this, similarViewModel.isAllSelected) as () -> Unit)
            ExitFunctionDialog(FunctionEnum.MANAGE_SIMILAR_PHOTOS, similarViewModel.isDeleting.value,
                DismissAction(similarViewModel, this, 1) as () -> Unit, SimilarScanAction(similarViewModel, 3) as () -> Unit)
        }
    }

    // Each group's selection, best photos left out, follows the title bar toggle
    private fun selectAllAction(vm: SimilarViewModel, selected: Boolean) =
        vm.similarGroups.toList().forEachIndexed { index, group ->
            if (group.isSelected != selected) ToggleSelectionAction(index, 6, vm, group).invoke()
        }

    /**
     * Run by the delete button. It differs from the other SimilarScanAction calls only in its
     * integer argument.
     */
    private fun deleteAction(vm: SimilarViewModel) { SimilarScanAction(vm, 1).invoke() }

    /**
     * Builds SimilarPhotoScaffoldEffect from the preview flag, the view model and this activity.
     */
    private fun loadSimilarScan(isPreview: Boolean, vm: SimilarViewModel, activity: EasyFileSimilarActivity) =
        SimilarPhotoScaffoldEffect(isPreview, vm, activity)

    /**
     * System back and the title-bar back icon both end here.
     */
    private fun backPressAction(vm: SimilarViewModel) { SimilarScanAction(vm, 0).invoke() }

    fun closeScanResult() = showAdAndFinish()

    companion object {
        // @JvmField exposes these values to Java as plain static fields, with no getters.
        @JvmField
        val INITIAL_FLAG = 0

        @JvmField
        val requestInterstitialAd = 0

        // confirmDelete and navigateToResult both just run startScan with the same arguments.
        @JvmStatic
        fun confirmDelete(activity: EasyFileSimilarActivity, vm: SimilarViewModel) = startScan(activity, vm)

        @JvmStatic
        fun navigateToResult(activity: EasyFileSimilarActivity, vm: SimilarViewModel) = startScan(activity, vm)

        private fun scanAction(vm: SimilarViewModel) = SimilarScanAction(vm, 2).invoke()

        private fun dismissAction(vm: SimilarViewModel, activity: EasyFileSimilarActivity) =
            DismissAction(vm, activity, 0).invoke()

        // Gates the next step behind an activity ad: it sets the loading flag, then passes two
        // callbacks that SwiftAdsControl may run.
        fun startScan(activity : EasyFileSimilarActivity, similarViewModel: SimilarViewModel) {
            // The label comes from MANAGE_IMAGES, not MANAGE_SIMILAR_PHOTOS, and keys both the ad
            // check and the ad display.
            val functionLabel: String = FunctionEnum.MANAGE_IMAGES.getFunctionLabel(false, false, true)
            // It is set before showActivityAds, so the scaffold's StandaloneAdLoadingView already
            // reflects whether an ad can show while the ad call runs.
            similarViewModel.isScanDone.value = SwiftAdsControl.canShowAd(functionLabel)
            // The first callback runs scanAction and the second runs dismissAction, each with the
            // same view model.
            SwiftAdsControl.showActivityAds(
                activity,
                functionLabel,
                { scanAction(similarViewModel) },
                { dismissAction(similarViewModel, activity) },
            )
        }
    }
}
