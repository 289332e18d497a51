/*
 * Builds an app lock settings screen in Compose, hosted in an ActivityHost subclass. onCreate
 * styles the window first and then calls setContent, which renders a status bar spacer, a title
 * bar and a scrolling content column. The column holds two switch rows, each backed by a
 * remembered Boolean state seeded from AppLockPrefs, and a tappable row handled by an
 * AppLockRowAction. Each switch is given an AppLockToggleAction built around the same state object
 * that supplies its checked value.
 */
package com.dorvilia.manager.easy.applock

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.theme.AppTheme
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ui.common.*

/**
 * AppLock 设置页：启用开关、选择需要锁定的 App、stay-unlocked 开关。
 */
class EasyAppLockSettingActivity : ActivityHost() {

    @Composable
    fun AppLockSettingScaffold() {
        Column(
            modifier = Modifier.fillMaxSize().background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // onCreate lets the layout extend behind the status bar, so this spacer comes first
            // and carries its own background colour.
            statusBarSpacer(Modifier.background(AppTheme.AppColors.ColorBlack30))
            TitleBar(titleRes = R.string.cb)
            Content()
        }
    }

    @Composable
    fun Content() {
        // This one context is used both to read AppLockPrefs and as a key for the remembered
        // actions below.
        val context = LocalContext.current
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部高亮条
            Spacer(Modifier.fillMaxWidth().height(8.dp).background(AppTheme.AppColors.ColorHighlight))
            // Enable 行
            Row(
                modifier = Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                // The preference is read only on the first composition, because remember has no
                // keys. A change to the stored flag made elsewhere while this screen stays
                // composed is not shown.
                val enableState = remember {
                    mutableStateOf(AppLockPrefs.getPrefs(context).getBoolean(AppLockPrefs.enable.key, AppLockPrefs.enable.defValue))
                }
                Text(stringResource(R.string.c8), modifier = Modifier.weight(1f),
                    style = ActivityHost.itemTextStyle())
                // The action is keyed on the context and the activity, so it is rebuilt only when
                // one of them changes. It receives enableState, the same object that supplies the
                // checked value, and passes 0 where the stay-unlocked switch passes 1.
                ToggleSwitch(
                    null,
                    remember(context, this@EasyAppLockSettingActivity) {
                        AppLockToggleAction(context, enableState, this@EasyAppLockSettingActivity, 0)
                    },
                    enableState.value
                )
            }
            HintText(R.string.c9)
            // 配置锁定 App 入口
            Row(
                modifier = Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 20.dp)
                    .clickable(onClick = remember(context) { AppLockRowAction(context, 0) }),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                // The enclosing 52 dp row is clickable as a whole. Its AppLockRowAction is
                // remembered with the context as key, so recomposition reuses the same handler.
                Text(stringResource(R.string.c7), modifier = Modifier.weight(1f),
                    style = ActivityHost.itemTextStyle())
                Image(painter = painterResource(R.drawable.mh), contentDescription = null, modifier = Modifier.size(16.dp))
            }
            HintText(R.string.c6)
            // Stay unlocked toggle
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the title and subtitle all the width the switch leaves free.
                // This row uses vertical padding rather than a fixed height, so the two lines of
                // text can grow.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(stringResource(R.string.c_), style = ActivityHost.itemTextStyle())
                    Text(stringResource(R.string.ca), modifier = Modifier.padding(top = 4.dp),
                        style = TextStyle(color = AppTheme.AppColors.ColorBlack50))
                }
                // This is the same one-time preference read as the enable switch, using the
                // stayUnlocked key and its default.
                val stayUnlockedState = remember {
                    mutableStateOf(AppLockPrefs.getPrefs(context).getBoolean(
                        AppLockPrefs.stayUnlocked.key, AppLockPrefs.stayUnlocked.defValue))
                }
                ToggleSwitch(
                    null,
                    remember(this@EasyAppLockSettingActivity, context) {
                        AppLockToggleAction(context, stayUnlockedState, this@EasyAppLockSettingActivity, 1)
                    },
                    stayUnlockedState.value
                )
            }
            // Padding comes before background, so the 1 dp divider is coloured only inside the 20
            // dp side insets.
            Spacer(Modifier.fillMaxWidth().height(1.dp).padding(horizontal = 20.dp)
                .background(AppTheme.AppColors.ColorShadowFaint))
        }
    }

    @Composable
    fun HintText(resId: Int) {
        // Background comes before padding, so the highlight fills the full width including the
        // padded area.
        Text(
            text = stringResource(resId),
            modifier = Modifier.fillMaxWidth()
                .background(AppTheme.AppColors.ColorHighlight)
                .padding(start = 20.dp, end = 20.dp, top = 25.dp, bottom = 8.dp)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            // This flag lets content lay out under the status bar, which is why the scaffold
            // starts with a status bar spacer.
            it.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = getColor(R.color.wa)
            // Setting false requests light-coloured status bar icons to go with the colour set
            // above.
            WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightStatusBars = false
        }
        setContent { AppLockSettingScaffold() }
    }

}
