/*
 * Compose settings screen with one switch that turns the notification toolbar on or off, backed by
 * a boolean in shared preferences. onCreate sets up the window and content, then loads the stored
 * flag into observable state, using a remote-config value as the default. The switch image redraws
 * from that state. Turning the toolbar on takes effect at once. Turning it off only opens
 * FgsCloseDialog through isSwitchChecked, and the dialog's confirm callback performs the flip.
 * Both paths write the same key and then call EasyNotificationUtils.refreshSystemUi, so the stored
 * value and the state stay in step.
 */
package com.dorvilia.manager.easy.main.settings.toolbar

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.config.RemoteConfigKeys
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.dialog.FgsCloseDialog
import com.dorvilia.manager.easy.file.common.clickableScaled
import com.dorvilia.manager.easy.ui.common.*
import com.dorvilia.manager.easy.util.StringConstants
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

/** Settings screen that switches the notification toolbar on or off. */
class EasyNotificationToolBarActivity : ComponentActivity() {
    /**
     * Lazy, so the preferences are fetched on first use inside onCreate or a click, not at
     * construction.
     */
    private val sharedPreferences by lazy { EasyNotificationUtils.sharedPreferences(this) }
    /**
     * Selects the switch drawable; it stays false until onCreate loads the stored value.
     */
    val isNotificationEnabled = mutableStateOf(value = false)
    /**
     * True only while the confirm-close dialog should show; it is set only by tapping the switch
     * while it is on.
     */
    private val isSwitchChecked = mutableStateOf(value = false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.also {
            // LAYOUT_FULLSCREEN lets content draw under the status bar.
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = getColor(R.color.wa)
            // A light status-bar appearance makes the bar's icons dark against the colored bar.
            WindowInsetsControllerCompat(
                it, it.decorView
            ).isAppearanceLightStatusBars = true
        }
        setContent {
            NotificationToolBarContent()
        }

        // This runs after setContent, which works because the composable observes
        // isNotificationEnabled and recomposes when it is assigned. For example, with no stored
        // key and a remote flag of false, the switch shows off.
        val defaultEnabled = RemoteConfigPages.getPage(RemoteConfigKeys.key_battery_page.value as String)
            .getBoolean(
                RemoteConfigKeys.key_noti_show_battery.value as String,
                true
            )
        isNotificationEnabled.value = sharedPreferences.getBoolean(
            StringConstants.notificationStateKey, defaultEnabled
        )

    }

    @Composable
    fun NotificationToolBarContent() {
        // remember hands back the activity's own MutableState objects, so the composable and the
        // field share one state. The local name on the next line shadows the private field.
        val localIsNotificationEnabled = remember { isNotificationEnabled }
        val isSwitchChecked = remember { isSwitchChecked }
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.ColorWhite),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                statusBarSpacer()
                TitleBar(
                    titleRes = R.string.rz,
                    backgroundColor = AppColors.ColorTransparent,
                    onIconClick = {
                        finish()
                    }
                )
                line(height = 8.dp)
                Box(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(height = 52.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.rz),
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = AppColors.ColorBlackStrong,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.RegularFontFamily
                    )
                    Image(
                        painter = painterResource(
                            id = if (localIsNotificationEnabled.value)
                                R.drawable.iv
                            else
                                R.drawable.iu
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .width(40.dp)
                            .height(22.dp)
                            .align(Alignment.CenterEnd)
                            .clickableScaled {
                                // Turning off needs confirmation, so this branch only shows the
                                // dialog and leaves the enabled state and the preference
                                // unchanged.
                                if (localIsNotificationEnabled.value) {
                                    isSwitchChecked.value = true
                                } else {
                                    // In the off-to-on path, the toggle always yields true.
                                    isNotificationEnabled.value =
                                        !localIsNotificationEnabled.value
                                    // The inner apply is Kotlin's scope function that stages
                                    // putBoolean. The outer apply is
                                    // SharedPreferences.Editor.apply, which updates memory at once
                                    // and writes to disk in the background.
                                    sharedPreferences.edit().apply {
                                        putBoolean(
                                            StringConstants.notificationStateKey,
                                            isNotificationEnabled.value
                                        )
                                    }.apply()
                                    // The preference is written before the system UI refresh is
                                    // requested.
                                    EasyNotificationUtils.refreshSystemUi(this@EasyNotificationToolBarActivity)
                                }
                            },
                    )
                    // Draws the divider along the bottom edge of the 52dp row.
                    line(modifier = Modifier.align(Alignment.BottomCenter))
                }

                Text(
                    text = stringResource(R.string.pu),
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 11.dp)
                        .fillMaxWidth(),
                    color = AppColors.ColorBlack50,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.RegularFontFamily,
                )
            }

            // Declared after the Column in the same Box, so it is drawn above the screen content.
            // Dismissing only hides it and keeps the toolbar enabled.
            FgsCloseDialog(
                visible = isSwitchChecked.value,
                onDismissKeepRunning = {
                    isSwitchChecked.value = false
                },
                onConfirmClose = {
                    isSwitchChecked.value = false
                    isNotificationEnabled.value = !isNotificationEnabled.value
                    sharedPreferences.edit().apply {
                        // Confirming flips true to false and persists it under the same key as the
                        // enable path, then refreshes.
                        putBoolean(
                            StringConstants.notificationStateKey, isNotificationEnabled.value
                        )
                    }.apply()
                    EasyNotificationUtils.refreshSystemUi(this@EasyNotificationToolBarActivity)
                }
            )
        }
    }
}
