package com.dorvilia.manager.easy.webview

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
import com.dorvilia.manager.easy.ui.common.TitleBar
import com.dorvilia.manager.easy.ui.common.statusBarSpacer

// Shows the page of the "url_key" extra under the "title_key" title
class EasyNormalWebViewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Column(modifier = Modifier.fillMaxSize().background(AppColors.ColorWhite)) {
                statusBarSpacer()
                TitleBar(intent.getStringExtra("title_key").orEmpty(), AppColors.ColorTransparent) { finish() }
                AndroidView(
                    factory = { WebView(it).apply { loadUrl(intent.getStringExtra("url_key").orEmpty()) } },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
