/*
 * Provides shared Compose building blocks for app-lock screens through an abstract
 * FragmentActivity base: an app row with icon, label and lock switch, a title bar with back and
 * optional help actions, and an image-based switch. AppItem draws its switch with SwitchButton,
 * and the thin wrappers near the end forward to AppItem or SwitchButton with adapted callbacks.
 * The companion holds static helpers for a title text style and enabled/disabled labels. None of
 * these composables keep lock state themselves, so the caller must pass updated data for the
 * visuals to change.
 */
package com.dorvilia.manager.easy.applock

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import coil.ImageLoader
import coil.compose.AsyncImage
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.util.disabledLabel
import com.dorvilia.manager.easy.util.enabledLabel
import app.ui.theme.AppColors
import app.ui.theme.AppFonts.MediumFontFamily

/**
 * Holds no fields, so subclasses can call these composables from their own content with no setup
 * order to follow.
 */
abstract class ActivityHost : FragmentActivity() {

    @Composable
    fun AppItem(
        item: AppItem,
        imageLoader: ImageLoader,
        onSwitchBtnClick: (Boolean, String) -> Unit
    ) {
        // rememberUpdatedState makes the click lambda call the newest callback passed in, not the
        // one captured on the first composition.
        val onSwitchBtnClick by rememberUpdatedState(onSwitchBtnClick)
        Row(
            Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            AsyncImage(
                model = item.appIcon,
                contentDescription = null,
                imageLoader = imageLoader,
                modifier = Modifier.size(24.dp)
            )

            // weight(1f) gives the label all width left after the 24dp icon, so the switch stays
            // at the row's end and long labels are squeezed instead.
            Text(
                text = item.label,
                modifier = Modifier
                    .weight(1.0f)
                    .padding(horizontal = 8.dp),
                style = TextStyle(
                    color = Color.Black.copy(alpha = 0.8f),
                    fontSize = 16.sp,
                    fontFamily = MediumFontFamily
                )
            )
            // The click reports the item's current isLock and packageName but flips nothing, so
            // the switch image only changes when the caller recomposes with an item whose isLock
            // changed.
            SwitchButton(
                onButtonClick = {
                    onSwitchBtnClick(item.isLock, item.packageName)
                },
                enabled = item.isLock
            )
        }
    }

    @Composable
    fun TitleBar(
        @StringRes title: Int = R.string.np,
        helpVisible: State<Boolean> = mutableStateOf(false)
    ) {
        // The owner can be absent, leaving dispatcher null, and then tapping the back icon does
        // nothing.
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        val context = LocalContext.current
        Row(
            Modifier
                .fillMaxWidth()
                .height(44.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.kx),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clickable {
                        dispatcher?.onBackPressed()
                    }
            )
            Text(
                modifier = Modifier
                    .weight(1.0f)
                    .padding(horizontal = 2.dp),
                text = stringResource(title),
                style = TextStyle(
                    color = Color(0xFF040A33),
                    fontSize = 16.sp,
                    fontFamily = MediumFontFamily
                )
            )
            // The state passed on first composition is kept for later recompositions.
            val helpState = remember { helpVisible }
            // Reading value here subscribes this composable, so changing the remembered state's
            // value shows or hides the help icon without new arguments; the default state stays
            // false, so the icon is hidden.
            if (helpState.value) {
                Image(
                    painter = painterResource(id = R.drawable.kq),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .clickable {
                            AppLockNavigation(context, 1).invoke()
                        }
                )
            }
        }
        // The divider is emitted after the Row as a sibling, so it sits below the bar only when
        // the caller places TitleBar in a vertical layout such as a Column.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(color = Color(0x0D000000))
        )
    }

    @Composable
    fun SwitchButton(
        modifier: Modifier = Modifier, onButtonClick: () -> Unit, enabled: Boolean,
    ) {
        // The switch is purely visual: enabled only picks one of two drawables, and there is no
        // toggle state inside.
        val absolutePath = painterResource(
            id =
            if (enabled) R.drawable.nh else R.drawable.ng
        )
        val onButtonClick by rememberUpdatedState(onButtonClick)
        Image(
            painter = absolutePath,
            contentDescription = null,
            modifier = modifier.clickable {
                onButtonClick()
            }
        )
    }

    /**
     * Ignores the lock flag and package name AppItem reports and hands the whole item to onClick;
     * whatever onClick returns is discarded.
     */
    @Composable
    fun AppItemRow(appItem: AppItem, imageLoader: ImageLoader, onClick: (AppItem) -> Any?) =
        AppItem(appItem, imageLoader) { _, _ -> onClick(appItem) }

    /**
     * A null modifier falls back to the empty Modifier, and onClick is wrapped so its return value
     * is dropped.
     */
    @Composable
    fun ToggleSwitch(modifier: Modifier?, onClick: () -> Any?, checked: Boolean) =
        SwitchButton(modifier ?: Modifier, { onClick() }, checked)

    /**
     * Same forwarding as Content below, both straight to ToggleSwitch with unchanged arguments.
     */
    @Composable
    fun SettingSwitch(modifier: Modifier?, onClick: () -> Any?, checked: Boolean) = ToggleSwitch(modifier, onClick, checked)

    @Composable
    fun Content(modifier: Modifier?, onClick: () -> Any?, checked: Boolean) = ToggleSwitch(modifier, onClick, checked)

    /**
     * Instance-side shortcut to the companion's labelFor.
     */
    fun lockStateParam(locked: Boolean) = labelFor(locked)

    companion object {
        // Returns the same style as getTitleTextStyle, built anew on each call.
        @JvmStatic
        fun itemTextStyle() = getTitleTextStyle()

        @JvmStatic
        fun toStatusValue(enabled: Boolean) = labelFor(enabled)

        @JvmStatic
        fun getTitleTextStyle(): TextStyle =
            TextStyle(
                color = AppColors.ColorBlackStrong,
                fontSize = 16.sp,
                fontFamily = MediumFontFamily
            )

        // true gives enabledLabel and false gives disabledLabel, so toStatusValue and
        // lockStateParam return the same strings for the same flag.
        @JvmStatic
        fun labelFor(enabled: Boolean): String = if (enabled) enabledLabel else disabledLabel
    }
}
