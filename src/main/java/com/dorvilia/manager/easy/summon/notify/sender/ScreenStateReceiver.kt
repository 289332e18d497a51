package com.dorvilia.manager.easy.summon.notify.sender

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// When the screen turns on, the sender's waiting notifications go out at once
class ScreenStateReceiver(val looper: HeadsUpLooper) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_SCREEN_ON && looper.loopInfoList.isNotEmpty()) {
            looper.removeMessages(1)
            looper.sendEmptyMessage(1)
        }
    }
}
