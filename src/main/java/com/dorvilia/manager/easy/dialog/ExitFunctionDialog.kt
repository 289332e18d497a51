/*
 * Builds analytics properties for a function-related event and sends them through Analytics. The
 * function label is always included. When the context is an Activity, two flags read from its
 * launching intent are added. launchSendEvent wraps the suspend call in scope.launch for Java
 * callers.
 */
@file:JvmName("ExitFunctionDialogKt")
@file:JvmMultifileClass

package com.dorvilia.manager.easy.dialog

import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants3
import analytics.Analytics
import android.app.Activity
import android.content.Context
import com.dorvilia.manager.easy.util.FunctionEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.sendEvent(
    event: String,
    type: FunctionEnum,
    context: Context,
) {
    val props = buildMap {
        put(StringConstants3.lazyValue18.value, getFunctionLabel(type))
        // Other contexts have no launching intent to read, so only the label is sent.
        if (context is Activity) {
            // A null intent or an absent extra both give false, so these keys are present for
            // every Activity.
            put(
                StringConstants3.lazyValue16.value, context.intent?.getBooleanExtra("key_is_recall", false) ?: false
            )
            put(
                StringConstants3.lazyValue17.value, context.intent?.getBooleanExtra("key_is_recommend", false) ?: false
            )
        }
    }
    Analytics.getInstance().track(event, props)
}

// sendEvent launched in the scope, for Java callers
fun launchSendEvent(scope: CoroutineScope, event: String, type: FunctionEnum, context: Context) =
    scope.launch { sendEvent(event, type, context) }
