/*
 * Reads one boolean from a remote config page, passing true as the fallback, and copies it into
 * the view model's rate-dialog state; both page and key names are RemoteConfigKeys values cast to
 * String.
 */
package com.dorvilia.manager.easy.main

import com.dorvilia.manager.easy.config.RemoteConfigKeys
import com.dorvilia.manager.easy.config.RemoteConfigPages
import com.dorvilia.manager.easy.notification.ThrottleHolder

internal class CheckFgsStatus(private val mainViewModel: MainViewModel) {
    fun run() {
        val packageModelSet = ThrottleHolder.throttleAction

        val showRateDialog =
            RemoteConfigPages.getPage(RemoteConfigKeys.Configma6.value as String).getBoolean(RemoteConfigKeys.key17.value as String,
              true
            )
        mainViewModel.showRateDialog.value = showRateDialog
    }

}
