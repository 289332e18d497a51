package com.dorvilia.manager.easy.util

/**
 * Preference names and keys. The toolbar switch is one flag, written and read under each of its
 * names below.
 */
object StringConstants {
    const val prefsName = "easy_main"
    @JvmField
    val composableWrapper: Lazy<String> = lazyOf(prefsName)
    const val PRIVACY_FLAG_KEY = "privacy_flag"
    const val privacyOptionsKey = PRIVACY_FLAG_KEY
    const val firstConstant = "notify_permission_asked"
    const val secondConstant = "notification_toolbar"
    const val notificationStateKey = secondConstant
    const val KEY_NOTIFICATION_TOOLBAR = secondConstant
    const val thirdConstant = "enter_home_done"
    const val rateUsKey = "rate_us_done"

    fun getSecondConstantString() = secondConstant
}
