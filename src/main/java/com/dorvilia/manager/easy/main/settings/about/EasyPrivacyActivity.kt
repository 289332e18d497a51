package com.dorvilia.manager.easy.main.settings.about

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.AppColors
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.util.AppConfig
import com.dorvilia.manager.easy.ui.common.TitleBar
import com.dorvilia.manager.easy.ui.common.statusBarSpacer

// The user agreement or the privacy policy page, as the intent's action says
class EasyPrivacyActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val agreement = intent.action == ACTION_USER_AGREEMENT
        setContent {
            Column(modifier = Modifier.fillMaxSize().background(AppColors.ColorWhite)) {
                statusBarSpacer()
                TitleBar(if (agreement) R.string.qu else R.string.su, AppColors.ColorTransparent) { finish() }
                AndroidView(
                    factory = { WebView(it).apply { loadUrl((if (agreement) AppConfig.lazyAlt0 else AppConfig.lazyAlt1).value as String) } },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }

    companion object {
        const val ACTION_USER_AGREEMENT = "com.dorvilia.manager.easy.action.USER_AGREEMENT"
        const val ACTION_PRIVACY_POLICY = "com.dorvilia.manager.easy.action.PRIVACY_POLICY"
    }
}
