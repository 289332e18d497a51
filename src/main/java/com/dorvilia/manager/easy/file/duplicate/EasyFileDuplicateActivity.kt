/*
 * Shows a Compose screen that lists duplicate-file groups and lets the user select groups and act
 * on the selection. Each row's icon, size, copy count and check mark come from the entries in
 * `uiState.items`, and the title toggle and the checkboxes change `isSelected` on those entries.
 * `onCreate` builds the UI, reads a stored preference to decide whether the tips row appears,
 * starts `uiState.scanFiles()` and logs a page event. Clicks go through numbered
 * `DuplicateActivityAction`, `ActionLambda` and `ToggleSelectionAction` objects bound to this
 * activity. `requestPermission` sets `isDeleting` before handing two of those actions to the ad
 * control, and `onBackPressed` checks `isDeleting`.
 */
package com.dorvilia.manager.easy.file.duplicate

import actions.ActionLambda
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.file.RecallActivity
import com.dorvilia.manager.easy.file.audio.ToggleSelectionAction
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.ui.common.*
import com.dorvilia.manager.easy.util.FunctionEnum
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import tracking.ParamConstants
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants

class EasyFileDuplicateActivity : RecallActivity() {
    /**
     * Single state holder shared by both composables, the back handler, `onCreate` and the
     * companion's `requestPermission`; it is created with the activity, so it lives only as long
     * as this instance.
     */
    @JvmField val uiState = DuplicateViewModel()

    /**
     * Draws one group as an 80dp row: a type icon on the left, then the title and the size with
     * the copy count, then a 16dp check mark on the right. `index` is used only by the check
     * mark's toggle action.
     */
    @Composable
    fun DuplicateRow(index: Int, item: DuplicateItem) {
        // A tap on the row body and a tap on the check mark run different actions: `ActionLambda`
        // code 6 for the row and `ToggleSelectionAction` code 4 for the mark.
        Row(
            Modifier
                .fillMaxWidth()
                .height(80.dp)
                .clickable(onClick = ActionLambda(6, item, this@EasyFileDuplicateActivity)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                Modifier
                    .width(48.dp)
                    .height(48.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Keyed on `item.type`, so the icon lookup runs again only when the type changes,
                // not on every recomposition.
                val imageRes = remember(item.type) {
                    FileManageUtils.getIconRes(item.type)
                }
                Image(
                    painterResource(imageRes), "",
                    modifier = Modifier.size(48.dp)
                )
            }
            Column(
                modifier = Modifier
                    .padding(8.dp, 1.dp, 0.dp, 2.dp)
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    item.title,
                    color = AppColors.ColorBlackStrong, fontSize = 14.sp,
                    fontFamily = AppFonts.BoldFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    Modifier
                        .padding(0.dp, 8.dp, 0.dp, 0.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        FileManageUtils.formatFileSize(item.size),
                        color = AppColors.ColorBlack60, fontSize = 12.sp,
                        fontFamily = AppFonts.RegularFontFamily
                    )
                    // The `R.string.go` format gets the number of media entries in the group, so a
                    // group with 3 entries passes 3.
                    Text(
                        stringResource(R.string.go, item.mediaList.size),
                        modifier = Modifier
                            .padding(16.dp, 0.dp, 0.dp, 0.dp),
                        color = AppColors.ColorBlack40,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.RegularFontFamily
                    )
                }
            }
            // `la` is shown for a selected item and `l9` for an unselected one, so this image
            // follows `item.isSelected`.
            val painter =
                painterResource(if (item.isSelected) R.drawable.la else R.drawable.l9)
            Image(
                painter, "",
                modifier = Modifier
                    .padding(5.dp, 0.dp, 0.dp, 0.dp)
                    .size(16.dp)
                    .clickable(
                        onClick = ToggleSelectionAction(index, 4, this@EasyFileDuplicateActivity, item) as () -> Unit
                    )
            )
        }
    }

    /**
     * Stacks the screen from top to bottom: the status-bar spacer, the title bar, the optional
     * tips row, the group count, the scrolling list and the action button. The list takes all
     * leftover height through `weight(1f)`.
     */
    @Composable
    fun DuplicateMain() {
        Column (
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            statusBarSpacer(Modifier.background(Color.Transparent))
            titleBarWithSelected(
                titleRes = R.string.gt,
                defaultSelected = uiState.isScanning,
                onIconClick = DuplicateActivityAction(this@EasyFileDuplicateActivity, 0) as () -> Unit) {
                // Every entry is swapped for a copy with that flag, so after the toggle all rows
                // are either selected or unselected together.
                uiState.items.replaceAll { item -> item.copy(isSelected = it) }
            }

            // Remembers the holder object, not its value, so the `.value` read below is done on
            // each composition.
            val isFirstRun = remember { uiState.isFirstRun }
            // The tips row appears only while the first-run flag is true, and its button runs
            // action code 1.
            if (isFirstRun.value) {
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(72.dp)
                        .background(AppColors.ColorHighlight)
                        .padding(16.dp, 13.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        stringResource(R.string.gs),
                        Modifier.weight(1f),
                        color = AppColors.ColorBlack60, fontSize = 12.sp,
                        fontFamily = AppFonts.RegularFontFamily,
                        lineHeight = 18.sp
                    )
                    Box(
                        Modifier
                            .padding(12.dp, 0.dp, 0.dp, 0.dp)
                            .width(80.dp)
                            .height(32.dp)
                            .background(
                                brush  = Brush.horizontalGradient(
                                    listOf(AppColors.ColorDanger, AppColors.ColorNegative)
                                ),
                                RoundedCornerShape(16.dp)
                            )
                            .clickable(onClick = DuplicateActivityAction(this@EasyFileDuplicateActivity, 1) as () -> Unit),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            stringResource(R.string.gr),
                            color = AppColors.ColorWhite, fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFonts.BoldFontFamily
                        )
                    }
                }
            }
            // Keeps the same list reference as `uiState.items`, so the count and the rows show
            // later replacements made through `replaceAll`.
            val items = remember { uiState.items }
            Text(
                stringResource(R.string.gp, items.size),
                modifier = Modifier
                    .padding(16.dp, 16.dp, 0.dp, 12.dp),
                color = AppColors.ColorBlackStrong,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            LazyColumn (
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(16.dp, 0.dp, 22.dp, 0.dp),
            ) {
                itemsIndexed(items) { index, item ->
                    DuplicateRow(index, item)
                }
            }

            // The button is enabled once at least one entry is selected. With an empty list `any`
            // returns false, so the button stays disabled.
            val actionEnable = uiState.items.any { it.isSelected }
            blueButton(
                Modifier.padding(4.dp, 0.dp),
                actionEnable,
                R.string.hp
            ) {
                // Action code 2 is run by the main button.
                DuplicateActivityAction(this@EasyFileDuplicateActivity, 2).invoke()
            }
        }
    }

    /**
     * Back never calls super, so this handler does not close the activity.
     */
    override fun onBackPressed() {
        // While a delete is in progress, back presses do nothing.
        if (uiState.isDeleting.value) {
            return
        }
        // In any other state, back only sets `hasError`.
        uiState.hasError.value = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system-UI flags let the content draw under the status bar, which is why
        // `DuplicateMain` starts with a status-bar spacer.
        window?.apply {
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN)
            statusBarColor =
                getColor(R.color.wa) //to set status bar color
            //设置状态栏字体颜色与白底状态栏一致
            val windowInsetsController = WindowInsetsControllerCompat(this, this.decorView)
            // Light status-bar appearance means dark icons and text drawn over the light bar
            // color.
            val isWhiteBackground = true
            windowInsetsController.isAppearanceLightStatusBars = isWhiteBackground
        }
        setContent {
            // The screen is composed through a wrapper object with code 1, called with the current
            // composer and 0.
            DuplicateScreenContent(this, 1).invoke(currentComposer, 0)
        }

        // The tips row is shown until "duplicate_tips" has been stored
        uiState.isFirstRun.value = App.instance
            .getSharedPreferences("file_manage_params", 0)
            .getLong("duplicate_tips", 0L) == 0L
        // The scan runs in `lifecycleScope`, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { uiState.scanFiles() }

        // Records one page event with the page name "Duplicate" on each `onCreate`, including
        // recreations.
        AnalyticsTracker.getInstance().track(
            StringConstants.PAGE_EVENT,
            buildMap { put(ParamConstants.PAGE_NAME, "Duplicate") })
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0

        /**
         * Sets `isDeleting` from whether an ad can be shown for the label, then asks the ad
         * control to show one. Action codes 3 and 4 are passed as its two callbacks.
         */
        @JvmStatic
        fun requestPermission(activity: EasyFileDuplicateActivity) {

            val label = FunctionEnum.MANAGE_IMAGES.getFunctionLabel(false, false, true)
            // When this becomes true, `onBackPressed` ignores back presses until something sets it
            // to false again.
            activity.uiState.isDeleting.value = SwiftAdsControl.canShowAd(label)
            SwiftAdsControl.showActivityAds(
                activity,
                label,
                DuplicateActivityAction(activity, 3) as () -> Unit,
                DuplicateActivityAction(activity, 4) as () -> Unit
            )
        }

    }
}
