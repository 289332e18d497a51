package com.ellaria.tune.summon.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.os.bundleOf
import app.constants.TriggerConfig
import app.constants.TriggerEvent
import app.remoteconfig.RemoteConfig
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.summon.content.TreeSummonDataPicker
import com.dorvilia.manager.easy.summon.notify.SummonNotifyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The summon-notification controller, created at the app's start (AdsInitializer): a trigger
// event whose id the trigger settings list gets its content picked and sent, at most once per the
// id's timeout. The settings are empty until the remote config comes and are replaced on each
// update (StartupCollector).
class SummonControllerService(val app: App) : BroadcastReceiver() {
    var config: TriggerConfig = RemoteConfig.EMPTY_SNAPSHOT

    // When the trigger last sent
    var lastSent = 0L

    val scope = CoroutineScope(Dispatchers.Main)

    init {
        // The screen turning on, the event of MultiEventReceiver's mode 4
        app.registerReceiver(this, IntentFilter(Intent.ACTION_SCREEN_ON))
    }

    fun applyConfig(config: TriggerConfig) {
        this.config = config
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_SCREEN_ON || SCREEN_TRIGGER !in config.activeNodes) return
        val now = System.currentTimeMillis()
        if (now - lastSent < (config.timeoutMap[SCREEN_TRIGGER] ?: 0L)) return
        lastSent = now
        val event = TriggerEvent(SCREEN_TRIGGER, bundleOf())
        scope.launch {
            val picker = TreeSummonDataPicker.sharedLazy.value
            // No notification when no content fits the event
            val entity = picker.resolveContent(app, event) ?: return@launch
            SummonNotifyManager.instance?.sendNotification(entity, picker, event)
        }
    }

    companion object {
        const val SCREEN_TRIGGER = 4

        var instance: SummonControllerService? = null
    }
}
