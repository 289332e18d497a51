/*
 * Sets the started flag, then runs loadAllApp on the IO dispatcher, which clears the flag when
 * done, excluding this app's package.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initLoadApps(context: Context, viewModel: AppLockViewModel) {
    val selfPackage = context.packageName
    viewModel.started.set(true)

    withContext(Dispatchers.IO) {
        loadAllApp(context, viewModel, selfPackage)
    }
}
