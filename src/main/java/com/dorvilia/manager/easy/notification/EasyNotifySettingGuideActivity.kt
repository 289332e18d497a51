package com.dorvilia.manager.easy.notification

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

// The translucent hint shown over the system notification settings; a tap anywhere closes it.
class EasyNotifySettingGuideActivity : ComponentActivity() {
    @JvmField
    val contentLambda = NotifySettingGuideScreen()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            contentLambda.Root { finish() }
        }
    }
}
