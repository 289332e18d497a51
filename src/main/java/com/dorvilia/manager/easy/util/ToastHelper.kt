package com.dorvilia.manager.easy.util

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.Toast

object ViewContextHelper {
    // Gives the toast's view the wrapping context; text toasts on API 30+ have no view
    fun setContext(view: View?, context: Context) {
        if (view == null) return
        View::class.java.getDeclaredField("mContext").apply { isAccessible = true }.set(view, context)
    }
}

object ToastHelper {
    class SafeToastContext(base: Context) : ContextWrapper(base)

    class SafeToast(val context: Context, val toast: Toast) {
        fun show() = toast.show()
    }
}
