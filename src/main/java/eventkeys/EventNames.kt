package eventkeys

object EventNames {
    const val LOCK_SWITCH_CLICK = "lock_switch_click"
}

object EventParams {
    const val PACKAGE = "package"
    const val STATE = "state"
}

object AnalyticsParams {
    const val FILE_TYPE = "file_type"
    const val FUNCTION = "function"
    const val IS_RECOMMEND = "is_recommend"
    const val IS_RECALL = "is_recall"
}

object ParamConstants {
    const val paramItem = "item"
    const val paramStatus = "status"
}
