/*
 * When not in edit mode, launches scanImages on a new IO-dispatcher scope and checks for a
 * preview-only asset.
 */
package com.dorvilia.manager.easy.file.similar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun SimilarPhotoScaffoldEffect(
    isInEditMode: Boolean,
    vm: SimilarViewModel,
    activity: EasyFileSimilarActivity,
) {
    if (!isInEditMode) {
        CoroutineScope(Dispatchers.IO).launch {
            vm.scanImages()
        }
        // Refuses to run while the preview-only asset is still bundled
        try {
            activity.assets.open("ignore_assets_folder/preview_sim_photo.json")
            // Runs only if open succeeded; require(false) always throws IllegalArgumentException.
            require(false) { "you need remove assets/ignore_assets_folder/preview_sim_photo.json" }
        } catch (e: Exception) {
            // A missing asset raises an IOException, which is swallowed; only the require failure
            // propagates.
            if (e != null && e is java.lang.IllegalArgumentException) {
                throw e
            }
        }
    }
}
