package com.dorvilia.manager.easy.summon

import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.summon.content.TreeSummonDataPicker
import com.dorvilia.manager.easy.summon.notify.SummonNotifyManager

object AdsInitializer {
    // Starts the summon notifications: the manager with its receivers and senders, and the content picker
    fun initAds() {
        SummonNotifyManager.instance = SummonNotifyManager(App.instance)
        TreeSummonDataPicker.sharedLazy.value
    }
}
