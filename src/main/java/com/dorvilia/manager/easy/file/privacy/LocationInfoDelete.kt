package com.dorvilia.manager.easy.file.privacy

import android.app.Activity
import com.facebook.appevents.ml.pnGXwbq1uk7FbAYafcdC7BYy
import com.dorvilia.manager.easy.file.LocationInfoFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationInfoDelete(private val deleteList: List<LocationInfoFile>, private val activity: Activity) {
    suspend fun run(){
        // One try wraps the whole loop, so the first failure skips the remaining paths, but the
        // finish step still runs.
        try {
            deleteList.forEach { pnGXwbq1uk7FbAYafcdC7BYy.oEGHha9jYW6C(activity, it.path) }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // The finish step touches the activity, so it runs on Main.
        withContext(Dispatchers.Main){
            LocationInfoFinish(deleteList,activity).run()
        }
    }
}
