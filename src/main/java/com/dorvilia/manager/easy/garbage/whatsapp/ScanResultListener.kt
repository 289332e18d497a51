/*
 * Receives the outcome of a file scan through the TimeoutCallback interface and passes the found
 * files, with the activity given at construction, to the view model's onScanFinish.
 */
package com.dorvilia.manager.easy.garbage.whatsapp

import android.app.Activity

import androidx.lifecycle.viewModelScope

import com.file.scanner.sdk.ScanFile
import com.file.scanner.sdk.TimeoutCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanResultListener(
    val viewModel: WonxViewModel,
    val activity: Activity
) : TimeoutCallback {
    override fun onResult(files: List<ScanFile>) {
        // Results are handed over to the view model off the main thread
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.onScanFinish(activity, files)
        }
    }

    /**
     * Per-file errors and cancellation trigger no action here.
     */
    override fun onError(file: ScanFile) {}

    override fun onCancel() {}
}
