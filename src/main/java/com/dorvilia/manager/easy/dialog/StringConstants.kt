package com.dorvilia.manager.easy.dialog

object StringConstants {
    object EasyAnalyticsEvents {
        const val NATIVE_HOME_PIC_TAP = "native_home_pic_tap"
        const val HOME_DUPLICATESCLEANER_TAP = "home_duplicatescleaner_tap"
        const val HOME_LARGE_FILE_TAP = "home_large_file_tap"
        const val EXIT_FUNCTION_CONFIRM = "exit_function_confirm"
        const val EXIT_FUNCTION_DISMISS = "exit_function_dismiss"
    }

    object EventParams {
        const val PARAM_KEY = "type"
    }
}

object StringConstants22 {
    const val recommendEvent = "exit_app_recommend"
}

object StringConstants23 {
    const val functionKey = "function"
}

object TrackConstants {
    object Events {
        const val quitDialogFunction = "quit_dialog_function"
    }

    object Params {
        const val place = "place"
        const val function = "function"
    }
}
