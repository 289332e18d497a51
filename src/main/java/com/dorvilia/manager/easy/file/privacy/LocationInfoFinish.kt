package com.dorvilia.manager.easy.file.privacy

import com.dorvilia.manager.easy.App
import android.app.Activity
import com.facebook.share.internal.o5SiGjQWxnDqoOtyB98XzC
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.LocationInfoFile

class LocationInfoFinish(private val deleteList: List<LocationInfoFile>, private val activity: Activity) {
    fun run(){
        // Counts every entry in deleteList, including any whose deletion threw, because
        // LocationInfoDelete passes the same list on unchanged.
        val summary = App.instance.getString(R.string.qw, deleteList.size)
        val title = App.instance.getString(R.string.qt)
        o5SiGjQWxnDqoOtyB98XzC.N16n17Li0SS9ie58pAhJA9Zp(activity, FileManageUtils.toFunctionEnum(FileType.Privacy), summary, title, false, 48)
        // Finishing comes last, after the call that receives the activity.
        activity.finish()
    }
}
