package tracking

object EventNames {
    const val PAGE_VIEW = "page_view"
}

object EventParams {
    const val PAGE = "page"
    const val KEY_SOURCE = "source"
}

object AnalyticsEvents {
    const val NETWORK_USAGE_SHOW = "network_usage_show"
    const val FUNCTION_START = "function_start"
}

object AnalyticsParams {
    const val FUNCTION = "function"
    const val IS_RECOMMEND = "is_recommend"
    const val IS_RECALL = "is_recall"
}

object ParamConstants {
    const val PAGE_NAME = "page_name"
}

object TrackParams {
    const val PAGE_NAME = "page_name"
    const val PAGE_FROM = "page_from"
    const val PAGE_IS_ALARM = "page_is_alarm"
}

object TrackingEvents {
    const val requestRewardAd = "request_reward_ad"
}

object TrackingParams {
    const val fileType = "file_type"
}
