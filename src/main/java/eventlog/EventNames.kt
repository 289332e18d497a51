package eventlog

object EventNames {
    const val ANALYTICS_SCREEN = "analytics_screen"
    const val PERMISSION_EVENT = "permission_event"
}

object EventParams {
    const val EVENT_DIALOG = "dialog"
    const val PERMISSION_TYPE = "permission_type"
}
