package com.dorvilia.manager.easy.newuser

object StringConstants {
    object NewUserViewModel {
        const val init = "new_user_init"
        const val showSkipDialog = "new_user_show_skip_dialog"
    }
}
