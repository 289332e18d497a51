package com.dorvilia.manager.easy.file.privacy

import android.app.Activity
import com.dorvilia.manager.easy.file.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationInfoDelete(private val deleteList: List<MediaItem>, private val activity: Activity) {
    suspend fun run(){
        // Each path has its own try, so one failure does not skip the remaining paths, and the
        // finish step still runs with the items that were cleaned.
        val cleaned = deleteList.filter {
            try {
                GpsExifTags.removeGps(activity, it.path)
                true
            }catch (e:Exception){
                e.printStackTrace()
                false
            }
        }
        // The finish step touches the activity, so it runs on Main.
        withContext(Dispatchers.Main){
            LocationInfoFinish(cleaned,activity).run()
        }
    }
}
