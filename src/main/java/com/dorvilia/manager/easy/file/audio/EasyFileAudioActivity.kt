package com.dorvilia.manager.easy.file.audio

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.LocalIndication
import com.dorvilia.manager.easy.file.common.NoRippleIndication
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.file.FileCompositionLocals
import com.dorvilia.manager.easy.file.RecallActivity
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.common.SelectedItem
import com.dorvilia.manager.easy.file.dialog.DeleteDialog
import com.dorvilia.manager.easy.ui.common.blueButton
import com.dorvilia.manager.easy.ui.common.line
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.titleBarWithSelected

/**
 * Result list of the Large, Audio and Doc scans: select files, delete them or open the preview.
 */
class EasyFileAudioActivity : RecallActivity() {
    companion object {
        @JvmField
        val INITIAL_FLAG = 0

        @JvmField
        val stable = 0
    }

    val viewModel: AudioFilterState by lazy { ViewModelProvider(this)[AudioFilterState::class] }

    @Composable
    fun AudioScaffold() {
        val type = FileCompositionLocals.LocalAdDefaults.current
        MainView()
        DeleteDialog(
            viewModel.isRefreshing.value, viewModel.filterList.count { it.isSelected }, type,
            ResetFlagAction(viewModel, 1) as () -> Unit,
            ActivityContentLambda(viewModel, this, type, viewModel.isRefreshing, 0)
        )
        ExitFunctionDialog(
            FileManageUtils.fileTypeToFunctionEnum(type), viewModel.hasSelection.value,
            ResetFlagAndRefreshAction(viewModel, this, 0) as () -> Unit, ResetFlagAction(viewModel, 0) as () -> Unit
        )
    }

    @Composable
    fun HeaderView(type: FileType) {
        statusBarSpacer()
        titleBarWithSelected(type.titleResId, viewModel.selectAllState, onIconClick = { onBackPressed() }) { selected ->
            val list = viewModel.filterList.map { it.copy(isSelected = selected) }
            viewModel.filterList.clear()
            viewModel.filterList.addAll(list)
        }
        line()
    }

    @Composable
    fun MainView() {
        val type = FileCompositionLocals.LocalAdDefaults.current
        Column(modifier = Modifier.fillMaxSize()) {
            HeaderView(type)
            val list = viewModel.filterList
            Text(
                text = stringResource(R.string.gi, list.size),
                modifier = Modifier.padding(16.dp, 16.dp, 0.dp, 12.dp),
                color = AppColors.ColorBlackStrong,
                fontSize = 14.sp,
                fontFamily = AppFonts.MediumFontFamily
            )
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f).padding(16.dp, 0.dp, 22.dp, 0.dp)) {
                itemsIndexed(list) { index, item ->
                    FileRow(type, list, index, item)
                }
            }
            blueButton(Modifier.padding(4.dp, 0.dp), list.any { it.isSelected }, R.string.hp) {
                viewModel.isRefreshing.value = true
            }
        }
    }

    @Composable
    fun FileRow(type: FileType, list: List<SelectedItem>, index: Int, item: SelectedItem) {
        Row(
            modifier = Modifier.fillMaxWidth().height(72.dp).clickable {
                AudioPreviewAction(type, viewModel.filterList, this, index, 0).invoke()
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(painterResource(FileManageUtils.getIconRes(item.media.type)), "", Modifier.size(48.dp))
            Column(modifier = Modifier.padding(start = 8.dp).weight(1f)) {
                Text(
                    text = item.media.title,
                    color = AppColors.ColorBlackStrong,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.MediumFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = FileManageUtils.formatFileSize(item.media.size),
                    color = AppColors.ColorBlack60,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.RegularFontFamily
                )
            }
            Image(
                painterResource(if (item.isSelected) R.drawable.la else R.drawable.l9), "",
                Modifier.padding(start = 5.dp).size(16.dp).clickable {
                    ToggleSelectionAction(index, 0, viewModel, list[index]).invoke()
                }
            )
        }
    }

    // Fills the list with the files the scan found for this screen's type
    fun loadImages() {
        viewModel.files.clear()
        viewModel.tabs.clear()
        viewModel.loadFiles(ArrayList(FileManageUtils.filterMediaItems(FileManageUtils.selectedItems)
            .mapIndexed { index, media -> SelectedItem(media, index) }))
        viewModel.onFilesFiltered(viewModel.files)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        viewModel.hasSelection.value = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = getColor(R.color.wa)
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
        }
        val type = FileManageUtils.fileTypeFromIntent(intent) ?: FileType.Large
        setContent {
            CompositionLocalProvider(
                FileCompositionLocals.LocalAdDefaults provides type,
                LocalIndication provides NoRippleIndication.INSTANCE
            ) {
                AudioScaffold()
            }
        }
        loadImages()
    }
}
