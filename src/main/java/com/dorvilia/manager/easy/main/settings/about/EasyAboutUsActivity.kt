/*
 * Shows an about screen built with Compose: a title bar, a two-row list whose taps open
 * EasyPrivacyActivity, and the launcher icon with two centered text lines pinned to the bottom.
 * onCreate first sets the window to draw under the status bar with dark status-bar icons, then
 * sets UsageRecordMain as the content. UsageRecordMain composes one UsageRecordRow for each list
 * entry, and each row launches the other activity with an action picked from that row's title
 * resource.
 */
package com.dorvilia.manager.easy.main.settings.about

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickable
import com.dorvilia.manager.easy.file.common.clickableScaled
import com.dorvilia.manager.easy.ui.common.*
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

/**
 * All UI lives in composable member functions, so row taps can call startActivity and the back
 * icon can call finish directly on this activity.
 */
class EasyAboutUsActivity : ComponentActivity() {
    // One row of the list: its title, and a tap opens the page it names.
    @Composable
    fun UsageRecordRow(pair: Pair<Int, Int>) {
        // A fixed 52dp-high row, with the title at the start edge and a 16dp image at the end
        // edge, both vertically centered.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .clickableScaled {
                    // The action depends only on pair.first: R.string.qu gives
                    // ACTION_USER_AGREEMENT, and any other title, including R.string.su, gives
                    // ACTION_PRIVACY_POLICY. pair.second is not read here.
                    startActivity(
                        Intent(applicationContext, EasyPrivacyActivity::class.java)
                            .setAction(
                                if (pair.first == R.string.qu) EasyPrivacyActivity.ACTION_USER_AGREEMENT
                                else EasyPrivacyActivity.ACTION_PRIVACY_POLICY
                            )
                    )
                }
        ) {
            Text(
                text = stringResource(pair.first),
                modifier = Modifier.align(Alignment.CenterStart),
                color = AppColors.ColorBlackStrong,
                fontSize = 16.sp,
                fontFamily = AppFonts.RegularFontFamily
            )
            Image(
                painter = painterResource(R.drawable.iq),
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterEnd)
            )
        }
    }

    @Composable
    fun UsageRecordMain() {
        // Each entry pairs a title string with its content string
        val list = remember {
            // remember keeps the same list instance across recompositions, so the LazyColumn is
            // not handed a new list on every pass.
            listOf(
                Pair(R.string.qu, R.string.t4),
                Pair(R.string.su, R.string.t5)
            )
        }
        // Used below for this app's package manager lookup during composition.
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppColors.ColorWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            statusBarSpacer()
            // Tapping the title bar's icon finishes this activity and returns to the previous
            // screen.
            TitleBar(
                R.string.rv,
                backgroundColor = AppColors.ColorTransparent,
                onIconClick = { finish() }
            )
            line(Modifier, 8.dp)
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            ) {
                // Rows keep list order: the R.string.qu row first and the R.string.su row second.
                itemsIndexed(list) { index: Int, pair: Pair<Int, Int> ->
                    UsageRecordRow(pair)
                }
            }
            // The weighted spacer takes all height left over in the Column, which pushes the icon
            // and both text lines to the bottom edge; without it they would sit right under the
            // list.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.mipmap.ic_launcher),
                contentDescription = "",
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterHorizontally)
                    .clickable {}
            )
            // Bold 24sp text centered under the icon, 10dp below it.
            Text(
                text = stringResource(R.string.cg),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 10.dp),
                color = AppColors.ColorBlackStrong,
                fontSize = 24.sp,
                fontFamily = AppFonts.BoldFontFamily
            )
            // The version name is read from this app's own package info.
            Text(
                text = stringResource(
                    R.string.cw,
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
                ),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 12.dp, bottom = 36.dp),
                color = AppColors.ColorBlack60,
                fontSize = 16.sp,
                fontFamily = AppFonts.RegularFontFamily
            )
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window?.apply {
            // LAYOUT_FULLSCREEN lets content draw under the status bar. statusBarSpacer()
            // at the top of the column keeps the title bar from sliding under it, so the two must
            // stay paired.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // The status bar is given R.color.wa, while the fullscreen layout flag lets the white
            // column show beneath it.
            statusBarColor = this@EasyAboutUsActivity.getColor(R.color.wa)
            val insetsController = WindowInsetsControllerCompat(this, this.decorView)
            // Light-status-bar mode draws dark status-bar icons, which keeps them visible over a
            // light background.
            insetsController.isAppearanceLightStatusBars = true
        }
        // The window setup above runs before the content is set, so UsageRecordMain is composed
        // into the already configured window.
        setContent {
            UsageRecordMain()
        }
    }
}
