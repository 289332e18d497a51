/*
 * Stands in for a real scan by marking it finished, waiting two seconds and then launching the
 * permission request, unless a back press or an open dialog has intervened.
 */
package com.dorvilia.manager.easy.garbage.all

import android.app.Activity
import kotlinx.coroutines.delay

class ScanDoneDelayAction(
    private val viewModel: GiudaViewModel,
    private val context: Activity) {
    suspend fun run() {

        viewModel.isScanFinished.value = true
        delay(2000L)
        if(viewModel.backPressed.value) {
            return
        }
        if(viewModel.showDialog.value) {
            return
        }
        viewModel.launchPermissionRequest(context)

    }
}
