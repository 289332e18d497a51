package com.dorvilia.manager.easy.webview

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.ComponentActivity

// Shows the page of the "url_key" extra under the "title_key" title
class EasyNormalWebViewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title_key")
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url_key").orEmpty()) })
    }
}
