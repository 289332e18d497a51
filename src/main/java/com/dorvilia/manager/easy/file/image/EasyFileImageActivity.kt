/*
 * Shows a four-column grid of image and video items held by FileImageViewModel, lets the user
 * select items, confirm deletion through DeleteDialog, and leave through ExitFunctionDialog or an
 * ad flow. onCreate reads a FileType from the intent, provides it through
 * FileCompositionLocals.LocalAdDefaults, sets the Compose content and then calls loadImages. The
 * composables get the view model with viewModel() and the activity code gets it with
 * ViewModelProvider(this), so both work on one activity-scoped instance and share its items,
 * selectionMode, isRefreshing, selectAll, menuExpanded and tabs. onBackPressed never finishes the
 * activity itself; it either ignores the press or sets isRefreshing.
 */
package com.dorvilia.manager.easy.file.image

import app.analytics.AnalyticsTracker
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl as AdManager
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.file.audio.ActivityContentLambda
import com.dorvilia.manager.easy.file.audio.AudioPreviewAction
import com.dorvilia.manager.easy.file.audio.ToggleSelectionAction
import com.dorvilia.manager.easy.file.dialog.DeleteDialog
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.file.RecallActivity
import com.dorvilia.manager.easy.file.FileCompositionLocals
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.TabListView
import com.dorvilia.manager.easy.file.common.VideoThumbnail
import com.dorvilia.manager.easy.file.common.NoRippleIndication
import com.dorvilia.manager.easy.file.common.SelectedItem
import com.dorvilia.manager.easy.ui.common.*
import com.dorvilia.manager.easy.util.FunctionEnum
import com.dorvilia.manager.easy.util.SystemInfoUtil
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import app.ui.theme.AppColors

/**
 * 图片管理页面
 */
class EasyFileImageActivity : RecallActivity() {
    companion object {
        @JvmField
        val DEFAULT_FLAGS = 0

        /**
         * Sets selectAll to whether an ad can be shown for the label, so onBackPressed ignores
         * back while that flow runs; the first callback only clears the flag, and the second
         * clears it and also finishes the activity.
         */
        @JvmStatic
        fun requestManageImages(activity: EasyFileImageActivity) {
            val viewModel = ViewModelProvider(activity)[FileImageViewModel::class]
            val label =
                FunctionEnum.MANAGE_IMAGES.getFunctionLabel(false, false, true)
            viewModel.selectAll.value = AdManager.canShowAd(label)
            AdManager.showActivityAds(
                activity,
                label,
                { viewModel.selectAll.value = false },
                {
                    viewModel.selectAll.value = false
                    activity.finish()
                }
            )
        }
    }

    @Composable
    fun ImageScaffold() {
        val viewModel: FileImageViewModel = viewModel()
        val type =
            FileCompositionLocals.LocalAdDefaults.current
        // Every clickable inside gets NoRippleIndication instead of the default indication.
        CompositionLocalProvider(
            LocalIndication provides NoRippleIndication.INSTANCE
        ) {
            MainView()
            // Receives selectionMode and the number of selected items, counted again on each
            // recomposition; its lambda sets selectionMode back to false.
            DeleteDialog(viewModel.selectionMode.value, viewModel.items.count { it.isSelected }, type,
                { viewModel.selectionMode.value = false }, ActivityContentLambda(viewModel, this, type, viewModel.selectionMode, 1))
            // isRefreshing.value is what onBackPressed sets, so a back press reaches this dialog
            // through the shared view model.
            ExitFunctionDialog(FunctionEnum.MANAGE_IMAGES, viewModel.isRefreshing.value,
                ImageDismissAction(viewModel, this, 1) as () -> Unit, ImageToggleAction(viewModel, 1) as () -> Unit)
        }
    }

    /**
     * aspectRatio(1f) keeps each cell square at the column width. A tap on the cell runs
     * AudioPreviewAction with the whole list and this index. The selection icon has its own
     * clickable, so taps on the icon go to ToggleSelectionAction instead.
     */
    @Composable
    fun ImageCell(type: FileType, list: SnapshotStateList<SelectedItem>, viewModel: FileImageViewModel, index: Int, itemData: SelectedItem) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clickable(onClick = {
                    AudioPreviewAction(
                        type, list, this@EasyFileImageActivity, index, 2
                    ).invoke()
                }),
            contentAlignment = Alignment.Center
        ) {
            val media = itemData.media
            val itemType = media.type
            // Images load from media.uri and are cropped to fill the cell. Videos build their
            // thumbnail from media.path and get a badge at the bottom start. Any other type draws
            // only the selection icon.
            when (itemType) {
                FileType.Image -> {
                    AsyncImage(
                        model = media.uri,
                        contentDescription = "media.uri",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }

                FileType.Video -> {
                    VideoThumbnail(
                        uri = Uri.parse(media.path),
                        modifier = Modifier.fillMaxSize(),
                    )
                    // 视频标识
                    Image(
                        painter = painterResource(id = R.drawable.n0),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(4.dp)
                    )
                }

                else -> {}
            }
            // The drawable follows itemData.isSelected, so the icon changes when the item's
            // selected state changes.
            Image(
                painter = painterResource(
                    id = if (itemData.isSelected) R.drawable.la else R.drawable.l_
                ),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 4.dp, bottom = 4.dp)
                    .size(16.dp)
                    .clickable(onClick = {
                        ToggleSelectionAction(index, 5, viewModel, itemData).invoke()
                    })
            )
        }
    }

    /**
     * UI布局
     */
    @Composable
    fun MainView() {
        val viewModel: FileImageViewModel = viewModel()
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color.White)) {
            // The window is laid out full screen in onCreate, so this spacer comes first to keep
            // the title below the status bar.
            statusBarSpacer()
            val type =
                FileCompositionLocals.LocalAdDefaults.current
            /** 页面标题 **/
            titleBarWithSelected(
                type.titleResId,
                viewModel.menuExpanded,
                onIconClick = { onBackPressed() },
                onToggle = { FileImageSelectionHandler(viewModel, 0).invoke(!it) }
            )
            line()

            // 横向 TabLayout 样式分类
            TabListView(
                viewModel.tabs,
                { viewModel.selectTab(viewModel.tabs[it]) }
            )
            // 内容展示
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(AppColors.ColorShadowLight))
            // remember keeps the list reference from the first composition. Because it is a
            // SnapshotStateList, items added or removed later still recompose the grid.
            val list = remember { viewModel.items }
            // weight(1f) gives the grid all height the other children leave, so the button below
            // stays at the bottom and the grid scrolls.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(5.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                content = {
                    itemsIndexed(items = list,
                        span = { _, _ -> GridItemSpan(1) }) { index: Int, itemData: SelectedItem ->
                        ImageCell(type, list, viewModel, index, itemData)
                    }
                })

            // Enabled only while at least one item is selected. The click sets selectionMode,
            // which DeleteDialog receives.
            blueButton(
                modifier = Modifier,
                enabled = viewModel.items.any { it.isSelected },
                titleRes = R.string.hp,// 底部按钮文言
                click = { viewModel.selectionMode.value = true }
            )
        }
    }

    fun dismissActivity() = finish()

    /**
     * super is not called, so back never closes the screen directly; finishing happens through the
     * dialogs or the ad callback.
     */
    override fun onBackPressed() {
        val viewModel = ViewModelProvider(this)[FileImageViewModel::class]
        // True only while requestManageImages has an ad flow pending.
        if (viewModel.selectAll.value) {
            return
        }
        viewModel.isRefreshing.value = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置状态栏颜色
        val window: Window? = window
        window?.apply {
            // Lets content draw under the status bar.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = getColor(R.color.wa)
            // 设置浅色状态栏
            WindowInsetsControllerCompat(
                this,
                decorView
            ).isAppearanceLightStatusBars =
                true
        }
        // Falls back to FileType.Download when the intent yields no type.
        val type = FileManageUtils
            .fileTypeFromIntent(intent) ?: FileType.Download
        setContent {
            CompositionLocalProvider(
                FileCompositionLocals.LocalAdDefaults provides type
            ) {
                ImageScaffold()
            }
        }
        // Same instance the composables read, so the loaded items show up in the grid.
        val viewModel =
            ViewModelProvider(this)[FileImageViewModel::class]
        viewModel.loadImages()
        // 发布包中不能带有预览用的资源文件
        if (SystemInfoUtil.isAndroidTv() || SystemInfoUtil.isPrimaryLocale()) {
            val previewAsset = "ignore_assets_folder/preview_file_image.json"
            try {
                assets.open(previewAsset)
                throw IllegalArgumentException("you need remove assets/$previewAsset")
            } catch (e: Exception) {
                if (e is IllegalArgumentException) {
                    throw e
                }
            }
        }
        // file_type is the enum name, for example "Download" when the intent gave no type.
        AnalyticsTracker.getInstance().track(
            StringConstants.IMAGE_SCREEN,
            buildMap { put("file_type", type.name) }
        )
    }

}
