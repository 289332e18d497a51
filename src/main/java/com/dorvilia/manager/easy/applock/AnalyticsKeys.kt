package com.dorvilia.manager.easy.applock

object AnalyticsKeys {
    object Events {
        const val switchSettingChanged = "switch_setting_changed"
        const val sourceSwitchSettingChanged = "source_switch_setting_changed"
    }

    object Params {
        const val switchState = "switch_state"
        const val source = "source"
    }
}
