package com.dorvilia.manager.easy.file.privacy

import android.app.Activity
import com.dorvilia.manager.easy.file.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationInfoDelete(private val deleteList: List<MediaItem>, private val activity: Activity) {
    suspend fun run(){
        // One try wraps the whole loop, so the first failure skips the remaining paths, but the
        // finish step still runs.
        try {
            deleteList.forEach { GpsExifTags.removeGps(activity, it.path) }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // The finish step touches the activity, so it runs on Main.
        withContext(Dispatchers.Main){
            LocationInfoFinish(deleteList,activity).run()
        }
    }
}
