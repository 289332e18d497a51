package com.dorvilia.manager.easy.summon

import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.summon.content.TreeSummonDataPicker
import com.dorvilia.manager.easy.summon.notify.SummonNotifyManager
import com.ellaria.tune.summon.internal.SummonControllerService

object AdsInitializer {
    // Starts the summon notifications: the manager with its receivers and senders, the content picker
    // and the trigger controller
    fun initAds() {
        SummonNotifyManager.instance = SummonNotifyManager(App.instance)
        TreeSummonDataPicker.sharedLazy.value
        SummonControllerService.instance = SummonControllerService(App.instance)
    }
}
