/*
 * Builds a settings screen in Compose: an avatar and title above a lazy list of setting rows, plus
 * a popup dialog. mePage takes MutableState objects from MainViewModel and passes them down, so
 * the rows, the popup and the view model all read and write the same state. A TemperatureUnit row
 * writes its window position into popupOffset and sets popupVisible when tapped. showPopup then
 * shows the dialog at that offset, and its callback stores the chosen string resource id in
 * pageTitleResId, which the row displays.
 */
package com.dorvilia.manager.easy.main.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvilia.manager.easy.util.AdSessionImpl
import app.ui.theme.AppTheme
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.audio.ActivityContentLambda
import com.dorvilia.manager.easy.file.common.clickableScaled
import com.dorvilia.manager.easy.main.MainViewModel
import com.dorvilia.manager.easy.main.SettingType
import com.dorvilia.manager.easy.ui.common.line
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.util.SystemInfoUtil

/**
 * Shows MePopupContent in a full-width dialog while the state is true. Dismissing the dialog
 * itself only clears the flag; onDismissRequest is handed to the content instead. Because the
 * state is wrapped in remember, a later call that passes a different MutableState keeps using the
 * first one.
 */
@Composable
@JvmName("showPopup")
fun showPopup(
    viewModel: MainViewModel,
    state: MutableState<Boolean>,
    offset: IntOffset,
    onDismissRequest: (Int) -> Unit
) {
    val visible = remember { state }
    if(visible.value) {
        // usePlatformDefaultWidth = false drops the platform's default dialog width limit, so the
        // content sets its own size.
        Dialog(onDismissRequest = {
            visible.value = false
        }, properties = DialogProperties(
            usePlatformDefaultWidth = false
        )) {
            MePopupContent(visible,offset, viewModel, onDismissRequest)
        }
    }

}

// 设置列表中的单个条目
@Composable
fun settingItem(
    list: List<Pair<SettingType, Int>>,
    i: Int,
    viewModel: MainViewModel,
    popupVisible: MutableState<Boolean>,
    popupOffset: MutableState<IntOffset>
) {
    val context = LocalContext.current

    // The 52dp column holds a 51dp row, leaving 1dp under it where the divider is drawn. Tapping
    // anywhere in the column runs ActivityContentLambda for this entry with the shared popup flag
    // and view model.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickableScaled(
                onClick = ActivityContentLambda(list[i], popupVisible, viewModel, context)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .height(51.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The pair's second value is a string resource id used as the row label.
            Text(
                text = stringResource(id = list[i].second),
                color = AppTheme.AppColors.ColorBlackStrong,
                fontSize = 16.sp,
                fontFamily = AppTheme.AppFonts.RegularFontFamily
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the TemperatureUnit entry shows a current value and can open the popup;
                // every other row shows just its label and the trailing icon.
                if (list[i].first == SettingType.TemperatureUnit) {
                    // remember keeps the view model's own state object, and reading intValue here
                    // makes this text recompose when the popup callback stores a new id.
                    val idState = remember { viewModel.pageTitleResId }
                    Text(
                        text = stringResource(id = idState.intValue),
                        modifier = Modifier
                            .onGloballyPositioned { coordinates ->
                                val position = coordinates.positionInWindow()
                                // This runs on every layout pass, so popupOffset follows the
                                // text's current top-left position in window pixels. For example,
                                // (280.6, 412.3) becomes IntOffset(280, 412) because toInt
                                // truncates.
                                popupOffset.value = IntOffset(position.x.toInt(), position.y.toInt())
                            }
                            .padding(end = 4.dp)
                            .clickableScaled(
                                onClick = {
                                    popupVisible.value = true
                                }
                            ),
                        color = AppTheme.AppColors.ColorBlack60,
                        fontSize = 16.sp,
                        fontFamily = AppTheme.AppFonts.BoldFontFamily
                    )
                }
                Image(
                    painter = painterResource(R.drawable.iq),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
            }

        }
        // Adds a divider under every row except the last; with 5 entries, indices 0 to 3 get one.
        if (i != list.size - 1) {
            line()
        }
    }
}

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun mePage() {
    val viewModel: MainViewModel = viewModel()
    val popupVisible = remember { viewModel.showAboutDialog }
    val list = remember { viewModel.settingItems }
    val showNotificationSetting = remember { viewModel.showNotificationBar }
    val showRate = remember { viewModel.showRateDialog }
    // Stays at (0, 0) until a TemperatureUnit row has been laid out and reports its position.
    val popupOffset = remember { mutableStateOf(IntOffset(0, 0)) }
    val context = LocalContext.current
    val inspectionMode = LocalInspectionMode.current
    // 头像的点击操作仅在预览模式或满足工具类条件时可用
    val operationAllowed = remember(inspectionMode) {
        // This is computed once for each inspection-mode value, so the locale checks are not run
        // again on recomposition.
        mutableStateOf(inspectionMode || SystemInfoUtil.isSecondaryLocale() || SystemInfoUtil.isPrimaryLocale())
    }


    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        statusBarSpacer()
        // When operationAllowed is false, combinedClickable ignores both tap and long press. Even
        // when it is enabled, the empty onClick means a plain tap does nothing.
        Image(
            painter = painterResource(R.drawable.m6),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp)
                .size(80.dp)
                .align(Alignment.CenterHorizontally)
                .combinedClickable(
                    enabled = operationAllowed.value,
                    onLongClick = { AdSessionImpl.showTestDialog(context) },
                    onClick = {}
                )
        )
        Text(
            text = stringResource(id = R.string.cg),
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp)
                .align(Alignment.CenterHorizontally),
            color = AppTheme.AppColors.ColorBlackStrong,
            fontSize = 32.sp,
            fontFamily = AppTheme.AppFonts.BoldFontFamily
        )
        // One lazy item is emitted for each index in list.size, and each item is rendered by the
        // lambda built from the shared states.
        LazyColumn(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 16.dp)
                .fillMaxSize(),
            content = {
                val itemContent = MePageItemContentLambda(list, showNotificationSetting, list, viewModel, popupVisible, popupOffset, showRate)
                items(list.size) { itemContent(this, it) }
            }
        )

    }
    // showPopup is called outside the Column, so the dialog takes no space in the column's layout.
    // Reading popupOffset.value here makes mePage recompose whenever a row reports a new position.
    showPopup(
        viewModel,
        popupVisible,
        popupOffset.value,
        { id: Int ->
            // Zero picks no unit; the popup closes either way
            if (id != 0) viewModel.pageTitleResId.intValue = id
            // Clearing the shared flag hides the dialog on the next recomposition, because
            // showPopup checks the same state.
            popupVisible.value = false
        }
    )
}
