package constants

object EventNames {
    const val eventName = "file_scan"
}

object EventParams {
    const val duration = "duration"
    const val fileType = "file_type"
    const val paramFeature = "feature"
    const val paramFlag = "flag"
    const val paramIsRecall = "is_recall"
    const val paramKey = "type"
}

object EventParamKeys {
    const val FUNCTION_NAME = "function"
    const val IS_RECOMMEND = "is_recommend"
    const val IS_RECALL = "is_recall"
    const val fileTypeKey = "file_type"
}

object AnalyticsKeys {
    const val configPush = "config_push"
    const val fromRecall = "from_recall"
    const val usedPushNotification = "used_push_notification"
}

object BundleKeys {
    const val title = "title"
    const val notifyType = "notify_type"
    const val contentId = "content_id"
    const val language = "language"
    const val source = "source"
    const val priority = "priority"
    const val action = "action"
    const val trigger = "trigger"
}

object StringConstantsMain {
    const val ACTION_CLICK = "click"
    const val ACTION_DELETE = "delete"
    const val EVENT_NOTIFY_SHOW = "notify_show"
}

object AppLockController {
    const val FILE_PAGE_EVENT = "file_page"
}
