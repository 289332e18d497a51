/*
 * Helpers for a main-thread dialog coroutine, dp-to-pixel conversion and reading a stored
 * advertising id from private preferences.
 */
package com.dorvilia.manager.easy.util

import android.content.Context
import android.util.TypedValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AdSessionImpl {
    /**
     * Added to Dispatchers.Main as an extra element of the context that showTestDialog launches
     * with.
     */
    val scope :  ActivityContentLambda = ActivityContentLambda(CoroutineExceptionHandler.Key)
    fun showTestDialog(context: Context) {
        // GlobalScope ties the coroutine to no lifecycle, so it keeps running after the caller is
        // gone.
        GlobalScope.launch(Dispatchers.Main + scope) { buildTestDialogInfo(context) }
    }
    fun dpToPx(context: Context, dp: Float): Int {
        // toInt truncates: 10 dp at density 2.75 gives 27.5 and then 27.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    // The Google advertising id last read for the request header (see buildCipherRequest)
    fun getAdvertisingId(context: Context): String? =
        context.getSharedPreferences(AppConfig.lazyValue26.value as String, Context.MODE_PRIVATE)
            .getString(AppConfig.lazyValue23.value as String, null)
}
