/*
 * Receives scanner callbacks for GiudaViewModel. Results go to OnScanFinishAction on the IO
 * dispatcher within viewModelScope, errors put the failing file's path into statusMessage, and
 * cancellation does nothing.
 */
package com.dorvilia.manager.easy.garbage.all

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.file.scanner.sdk.ScanFile
import com.file.scanner.sdk.TimeoutCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanResultListener(
    @JvmField val viewModel: GiudaViewModel,
    @JvmField val activity: Activity?
) : TimeoutCallback {

    override fun onResult(files: List<ScanFile>) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            OnScanFinishAction(viewModel, activity!!, files).run()
        }
    }

    override fun onError(file: ScanFile?) {
        println("onEmitOne: ${file?.path}")
        viewModel.statusMessage.value = "${file?.path}"
    }

    override fun onCancel() {
    }
}
