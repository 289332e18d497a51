/*
 * Shows a list of files of the type named in the launching intent and lets the user select rows
 * and act on them. onCreate reads that type, styles the status bar and sets the Compose content.
 * It then starts a file scan on a background thread and decides from a stored timestamp whether
 * the tips banner shows. The composables share state through viewModel: items, isFirstLaunch,
 * isLoading, showPopup, showMenu and showDeleteDialog. Clicks hand off to action objects that
 * receive this activity and a number. requestManageImages sets showMenu from whether an ad can
 * show, then shows ads with two DownloadActionHandler callbacks.
 */
package com.dorvilia.manager.easy.file.download

import android.os.Bundle
import android.view.View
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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import app.analytics.AnalyticsTracker
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.getFunctionLabel
import androidx.compose.runtime.currentComposer
import com.dorvilia.manager.easy.file.audio.ToggleSelectionAction
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.file.RecallActivity
import com.dorvilia.manager.easy.file.audio.AudioPreviewAction
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.ui.common.*
import com.dorvilia.manager.easy.util.FunctionEnum
import constants.AppLockController
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

class EasyFileDownloadActivity : RecallActivity() {

    @JvmField val viewModel: FileDownloadViewModel = FileDownloadViewModel()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // May be null; a null type skips all view model setup below, while the analytics event is
        // still sent with a null type name.
        val fileType = FileManageUtils.fileTypeFromIntent(intent)

        window?.let { window ->
            // Draw the content behind the status bar
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Status bar background color
            window.statusBarColor = getColor(R.color.wa)
            // Dark status bar icons
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                true
        }

        setContent {
            // The content receives the activity, the file type and 1, and is invoked with the
            // current composer.
            EasyFileDownloadContentLambda(this, fileType, 1).invoke(currentComposer, 0)
        }

        viewModel.also { vm ->
            fileType?.let {
                // Assigned before the scan is launched, so the type is already set when the
                // background scan starts.
                vm.fileType.value = fileType
                // Runs on the IO dispatcher to keep scanning off the main thread; lifecycleScope
                // cancels it when the activity is destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    vm.scanFiles()
                }
                // One key per file type, e.g. FileType.Download gives "Download_tips".
                val spKey = fileType.name + "_tips"
                // A missing key reads as the default 0L, so a type that has never stored a
                // timestamp counts as a first launch.
                val sp = App.instance
                    .getSharedPreferences("file_manage_params", MODE_PRIVATE)
                // The tips are shown until a timestamp has been stored for this file type
                vm.isFirstLaunch.value = sp.getLong(spKey, 0L) == 0L
            }
        }

        // The type parameter is the enum name, or null when the intent carried no file type.
        AnalyticsTracker.getInstance().track(
            AppLockController.FILE_PAGE_EVENT,
            buildMap { put(StringConstants2.PARAM_TYPE, fileType?.name) }
        )
    }

    /**
     * One 80dp row: icon, title, then date and size, and a selection mark. Tapping the row runs
     * AudioPreviewAction with the whole list and this row's index. Tapping the mark runs
     * ToggleSelectionAction for this item instead, because the inner clickable takes the touch.
     */
    @Composable
    fun DownloadRow(fileType: FileType?, list: SnapshotStateList<DownloadItem>, index: Int, item: DownloadItem) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .clickable {
                    AudioPreviewAction(
                        fileType, list,
                        this@EasyFileDownloadActivity, index,
                        1
                    ).invoke()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Keyed on the media type, so the icon lookup reruns only when that type changes.
            val icon = remember(item.media.type) { FileManageUtils.getIconRes(item.media.type) }
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.size(48.dp)
            )
            Column(
                modifier = Modifier
                    .padding(8.dp, 1.dp, 0.dp, 2.dp)
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.media.title,
                    color = AppColors.ColorBlackStrong,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.MediumFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Date(Long) treats item.media.date as milliseconds since the epoch.
                    val date = Date(item.media.date)
                    // The pattern gives year-month-day regardless of locale. A new formatter is
                    // built on each recomposition of the row.
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val formattedDate = format.format(date)
                    Text(
                        text = formattedDate,
                        color = AppColors.ColorBlack60,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.RegularFontFamily
                    )
                    Text(
                        text = FileManageUtils.formatFileSize(item.media.size),
                        modifier = Modifier.padding(4.dp, 0.dp, 0.dp, 0.dp),
                        color = AppColors.ColorBlack60,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.RegularFontFamily
                    )
                }
            }
            // Picks one of two drawables by isSelected. The row updates only when the list holds a
            // changed item, which is why selection changes replace items.
            val selected = if (item.isSelected) R.drawable.la else R.drawable.l9
            Image(
                painter = painterResource(id = selected),
                contentDescription = "",
                modifier = Modifier
                    .padding(5.dp, 0.dp, 0.dp, 0.dp)
                    .size(16.dp)
                    .clickable {
                        ToggleSelectionAction(index, 1, this@EasyFileDownloadActivity, item).invoke()
                    },
            )
        }
    }

    @Composable
    fun FileDownloadMain() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // In preview mode a fixed FileType.Download is used. Otherwise the type is read from
            // the intent once and kept across recompositions.
            val fileType = if (LocalInspectionMode.current) {
                remember {
                    FileType.Download
                }
            } else {
                remember {
                    FileManageUtils.fileTypeFromIntent(intent)
                }
            }
            statusBarSpacer()
            val title = fileType?.titleResId
            val isLoading = viewModel.isLoading
            // The title bar appears only when both the file type and its title resource are
            // non-null.
            if (fileType != null && title != null) {
                titleBarWithSelected(title, isLoading,
                    onIconClick = {
                        finish()
                    }) { selected ->
                    val list = viewModel.items.map { it.copy(isSelected = selected) }
                    // Clearing and refilling the SnapshotStateList replaces the items in place, so
                    // the rows and the bottom button recompose with the new flags.
                    viewModel.items.clear()
                    viewModel.items.addAll(list)
                }
            }
            // Remembers the state object itself, not its value, so reading tips.value below
            // subscribes to it. Setting isFirstLaunch to false hides the banner.
            val tips = remember {
                viewModel.isFirstLaunch
            }

            if (tips.value) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.ColorHighlight)
                        .padding(16.dp, 13.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(R.string.gj),
                        modifier = Modifier.weight(1f),
                        color = AppColors.ColorBlack60,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.RegularFontFamily
                    )
                    Box(
                        modifier = Modifier
                            .padding(12.dp, 0.dp, 0.dp, 0.dp)
                            .width(80.dp)
                            .height(32.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(
                                        AppColors.ColorDanger,
                                        AppColors.ColorNegative
                                    )
                                ),
                                shape = RoundedCornerShape(16.dp)
                            )
                            .clickable {
                                // Clears the flag and stores the "<Type>_tips" timestamp.
                                DownloadActionHandler(this@EasyFileDownloadActivity, 1).invoke()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.gr),
                            color = AppColors.ColorWhite,
                            fontSize = 14.sp,
                            fontFamily = AppFonts.MediumFontFamily
                        )
                    }
                }
            }

            // DOWNLOAD SECTION
            val list = remember {
                // The same SnapshotStateList instance the scan fills, so the count text and the
                // LazyColumn follow items as they are added.
                viewModel.items
            }
            // Passed as the format argument of the count string.
            val listSize = list.size
            Text(
                text = stringResource(R.string.gi, listSize),
                modifier = Modifier.padding(16.dp, 16.dp, 0.dp, 12.dp),
                color = AppColors.ColorBlackStrong,
                fontSize = 14.sp,
                fontFamily = AppFonts.MediumFontFamily
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(16.dp, 0.dp, 22.dp, 0.dp),
            ) {
                // Keys are list positions, so a row's key changes when an item before it is
                // removed.
                itemsIndexed(list, key = { index, item -> index }) { index, item ->
                    DownloadRow(fileType, list, index, item)
                }
            }
            // Receives whether any item is currently selected. Its click sets showPopup so the
            // popup can react.
            blueButton(
                Modifier.padding(4.dp, 0.dp),
                viewModel.items.any { it.isSelected },
                R.string.hp,
            ) {
                viewModel.showPopup.value = true
            }
        }
    }

    /**
     * Back never reaches super here, so it doesn't finish the activity. It is ignored while
     * showMenu is true, and otherwise opens the delete dialog.
     */
    override fun onBackPressed() {
        if (viewModel.showMenu.value) return
        viewModel.showDeleteDialog.value = true
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0

        @JvmStatic
        fun requestManageImages(activity: EasyFileDownloadActivity) {
            // The label for MANAGE_IMAGES is built from three flags and identifies the ad request
            // in both calls below.
            val label = FunctionEnum.MANAGE_IMAGES.getFunctionLabel(false, false, true)
            // showMenu is true exactly when canShowAd allows an ad; while it stays true,
            // onBackPressed ignores back presses.
            activity.viewModel.showMenu.value = SwiftAdsControl.canShowAd(label)
            // DownloadActionHandler gets code 2 for the first callback and code 3 for the second,
            // so one class handles both outcomes.
            SwiftAdsControl.showActivityAds(
                activity, label,
                DownloadActionHandler(activity, 2),
                DownloadActionHandler(activity, 3)
            )
        }
    }
}
