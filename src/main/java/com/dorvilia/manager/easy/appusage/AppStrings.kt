package com.dorvilia.manager.easy.appusage

object AppStrings {
    object EventParams {
        const val usageTypeKey = "usage_type"
    }

    object StringConstants {
        const val eventName = "app_usage_type_click"
    }
}
