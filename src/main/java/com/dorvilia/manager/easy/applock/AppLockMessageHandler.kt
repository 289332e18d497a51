package com.dorvilia.manager.easy.applock

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * kind 0, the usage monitor's loop while it runs: message 1 checks the apps just brought to the
 * foreground, message 2 drops the unlocked apps that were stopped; each comes again after
 * POLL_INTERVAL. kind 1, the search view model: message 1 searches its latest key.
 */
class AppLockMessageHandler(private val owner: Any, looper: Looper, private val kind: Int) : Handler(looper) {
    private val scope = MainScope()

    override fun handleMessage(msg: Message) {
        if (kind == 0) {
            val monitor = owner as AppUsageMonitor
            if (!monitor.running.get()) return
            if (msg.what == 1) scope.launch { doLaunchMonitor(monitor) } else doClearActive(monitor, monitor.app.packageManager)
            sendEmptyMessageDelayed(msg.what, POLL_INTERVAL)
        } else {
            val viewModel = owner as AppLockViewModel
            val key = viewModel.indication ?: return
            viewModel.viewModelScope.launch { doSearch(key, viewModel) }
        }
    }

    companion object {
        // doLaunchMonitor looks 500 ms back.
        const val POLL_INTERVAL = 500L
    }
}
