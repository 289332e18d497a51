package events

const val FIRE_CLEAN_PAGE = "fire_clean_page"
const val PROPERTY01 = "property01"

object EventNames {
    const val APP_USAGE_PRIMARY = "app_usage_primary"
    const val APP_USAGE_SECONDARY = "app_usage_secondary"
    const val APP_USAGE_SHOW = "app_usage_show"
    const val FUNCTION_ENTER = "function_enter"
    const val FUNCTION_SHOW = "function_show"
    const val appLockPswShow = "app_lock_psw_show"
    const val appLockPswApp = "app_lock_psw_app"
    const val sourceSetPassword = "set_password"
    const val sourceResetPassword = "reset_password"
    const val sourceUnlock = "unlock"
}

object EventParams {
    const val FUNCTION = "function"
    const val IS_RECOMMEND = "is_recommend"
    const val IS_RECALL = "is_recall"
    const val SOURCE = "source"
    const val PARAM_SOURCE = "source"
    const val source = "source"
    const val ENTRY = "entry"
    const val STATUS = "status"
    const val TYPE_KEY = "type"
    const val appName = "app_name"
}

object EventKeys {
    const val TAB_FIRST_CLICK = "tab_first_click"
    const val TAB_SECOND_CLICK = "tab_second_click"
    const val TAB_OTHER_CLICK = "tab_other_click"
}

object AnalyticsEvents {
    const val MANAGE_PERMISSIONS_CLICK = "manage_permissions_click"
    const val ACTIVITY_LOG_CLICK = "activity_log_click"
    const val TEMPERATURE_UNIT_CLICK = "temperature_unit_click"
    const val RATE_US_CLICK = "rate_us_click"
    const val PRIVACY_POLICY_CLICK = "privacy_policy_click"
    const val NETWORK_SCAN = "network_scan"
    const val NETWORK_SCAN_PERMISSION_GRANTED = "network_scan_permission_granted"
    const val NETWORK_SCAN_PERMISSION_MISSING = "network_scan_permission_missing"
}

object AnalyticsEvent {
    const val NETWORK_DEVICES = "network_devices"
}

object TrackEvents {
    const val MAIN_ACTIVITY_OPEN = "main_activity_open"
}

object StringConstants {
    const val paramFunction = "function"
    const val paramIsRecommend = "is_recommend"
    const val paramIsRecall = "is_recall"
    const val paramExtra = "extra"
}

object StringConstants2 {
    const val KEY_FUNCTION = "function"
    const val KEY_IS_RECOMMEND = "is_recommend"
    const val KEY_IS_RECALL = "is_recall"
}
