/*
 * Hands a delete result to PrivacyDeleteFinish for the stored activity and file type, on the main
 * thread.
 */
package com.dorvilia.manager.easy.file.common

import android.app.Activity
import com.dorvilia.manager.easy.file.DeleteResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dorvilia.manager.easy.file.privacy.PrivacyDeleteFinish

class DeleteFilesHandler(
    val activity: Activity,
    val fileType: FileType?,
    val permanent: Boolean,
) : (DeleteResult) -> Unit {

    override fun invoke(deleteResult: DeleteResult) {
        // A null fileType makes the call do nothing.
        fileType?.let {
            CoroutineScope(Dispatchers.Main).launch {
                PrivacyDeleteFinish(deleteResult, activity, it).run()
            }
        }
    }
}
