/*
 * Holds the scan screen's navigation state and sends a finished scan to the result screen for its
 * FileType, sometimes with an ad first. resumeTask runs showAdThenOpen in viewModelScope. For a
 * recall, that method asks SwiftAdsControl for an ad and opens the result from an ad callback;
 * otherwise it opens the result directly. openResultActivity starts the matching screen and
 * finishes the caller. Setting recallPending turns showAdThenOpen into a no-op.
 */
package com.dorvilia.manager.easy.file.scan

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.file.MediaItem
import com.dorvilia.manager.easy.file.audio.EasyFileAudioActivity
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.download.EasyFileDownloadActivity
import com.dorvilia.manager.easy.file.duplicate.EasyFileDuplicateActivity
import com.dorvilia.manager.easy.file.image.EasyFileImageActivity
import com.dorvilia.manager.easy.file.privacy.EasyFilePrivacyActivity
import com.dorvilia.manager.easy.file.similar.EasyFileSimilarActivity
import com.dorvilia.manager.easy.util.FunctionEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileScanViewModel : ViewModel() {
    @JvmField val isScanning = mutableStateOf(false)
    /**
     * Set from canShowAd just before an ad is shown and cleared by the first lambda given to
     * showActivityAds; while it is true, showFunctionAd does nothing.
     */
    @JvmField val adReady = mutableStateOf(false)
    /**
     * While true, openResultActivity returns without navigating, which is why ScanActionTask
     * resets it before retrying.
     */
    @JvmField val isNavigating = mutableStateOf(false)
    var lastScanTime = 0L
    var recallPending = false

    fun resumeTask(activity: Activity, fileType: FileType, isRecall: Boolean) {
        viewModelScope.launch {
            showAdThenOpen(activity, fileType, isRecall)
        }
    }

    /**
     * Posts the callback from a fresh Default-dispatcher coroutine back to Main, so it runs later
     * on the main thread, never inline, and outside viewModelScope.
     */
    fun sleepFixedTime(callback: TaskContracts.ZeroArgCallback) {
        CoroutineScope(Dispatchers.Default).launch {
            withContext(Dispatchers.Main) {
                callback.invoke()
            }
        }
    }

    fun showAdThenOpen(activity: Activity, fileType: FileType, isRecall: Boolean) {
        if (!recallPending) {
            if (isRecall) {
                // Recall uses the label built with only the fifth flag set, and the result screen
                // opens from the second lambda given to showActivityAds.
                val adKey = FunctionEnum.MANAGE_IMAGES.getFunctionLabel(false, false, false, false, true)
                adReady.value = SwiftAdsControl.canShowAd(adKey)
                SwiftAdsControl.showActivityAds(activity, adKey, { adReady.value = false }, {
                    openResultActivity(activity, fileType, isRecall)
                })
            } else {
                openResultActivity(activity, fileType, isRecall)
            }
        }
    }

    fun showFunctionAd(activity: Activity, functionEnum: FunctionEnum, onClosed: TaskContracts.ZeroArgCallback) {
        if (!adReady.value) {
            val adKey = functionEnum.getFunctionLabel(false, false, true, false, false, false)
            adReady.value = SwiftAdsControl.canShowAd(adKey)
            SwiftAdsControl.showActivityAds(activity, adKey, { adReady.value = false }, {
                sleepFixedTime(onClosed)
            })
        }
    }

    fun openResultActivity(activity: Activity, fileType: FileType, isRecall: Boolean) {
        // Skips navigation when the activity is already closing or another navigation is marked in
        // progress.
        if (activity.isFinishing) return

        if (isNavigating.value) return

        val intent = when (fileType) {
            FileType.Image, FileType.Video -> {
                Intent(activity, EasyFileImageActivity::class.java).apply {
                    // Image and Video share one screen, so the ordinal tells it which type to
                    // load.
                    putExtra("file_type", fileType.ordinal)
                    putExtra("key_is_recall", isRecall)
                }
            }
            FileType.Large, FileType.Audio, FileType.Doc -> {
                Intent(activity, EasyFileAudioActivity::class.java).apply {
                    putExtra("file_type", fileType.ordinal)
                    putExtra("key_is_recall", isRecall)
                }
            }
            FileType.Download, FileType.Apk -> {
                Intent(activity, EasyFileDownloadActivity::class.java).apply {
                    putExtra("file_type", fileType.ordinal)
                    putExtra("key_is_recall", isRecall)
                }
            }
            // Privacy, Similar and Duplicate each have a dedicated screen, so only the recall flag
            // is passed.
            FileType.Privacy -> {
                Intent(activity, EasyFilePrivacyActivity::class.java).apply {
                    putExtra("key_is_recall", isRecall)
                }
            }
            FileType.Similar -> {
                Intent(activity, EasyFileSimilarActivity::class.java).apply {
                    putExtra("key_is_recall", isRecall)
                }
            }
            FileType.Duplicate -> {
                Intent(activity, EasyFileDuplicateActivity::class.java).apply {
                    putExtra("key_is_recall", isRecall)
                }
            }
        }
        activity.startActivity(intent)
        // Finishing removes the scan screen from the back stack.
        activity.finish()
    }

    companion object {
        fun filterLargeFiles(items: List<MediaItem>): ArrayList<MediaItem> {
            val largeFiles = ArrayList<MediaItem>()
            for (item in items) {
                // Strictly greater than 1024, so a 1024-byte item is dropped and a 1025-byte one
                // is kept; empty input gives an empty list.
                if (item.size > 1024L) {
                    largeFiles.add(item)
                }
            }
            return largeFiles
        }

    }
}
