/*
 * Prepares the flow screen. Outside edit mode it fails fast if the preview asset exists, reads
 * from an Activity's intent whether to open main on finish, and refreshes the usage-permission
 * state.
 */
package com.dorvilia.manager.easy.flow

import android.app.Activity
import android.content.Context

internal fun FlowViewModel.initFlow(isInEditMode: Boolean, context: Context) {
    if (!isInEditMode) {
        // The preview-only asset must not ship in a real build
        try {
            context.assets.open("ignore_assets_folder/preview_flow.json")
            throw IllegalArgumentException("you need remove assets/ignore_assets_folder/preview_flow.json")
        } catch (e: Exception) {
            // Only the deliberate throw escapes; a missing asset raises another exception, which
            // is swallowed.
            if (e is IllegalArgumentException)
                throw e
        }
    }
    if (context is Activity) {
        openMainOnFinish.value = context.intent?.getBooleanExtra("key_is_recall", false) ?: false
    }
    if (!isInEditMode)
        updateAppUsagePermissionState(context)
}
