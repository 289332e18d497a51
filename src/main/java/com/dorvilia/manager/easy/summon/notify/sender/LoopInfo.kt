/*
 * Tracks one notification loop's state and, on each trigger, refreshes which summon data the
 * notification shows. updateDataInfo groups the builder by source id and records the starting data
 * on the first trigger. On later triggers it asks the picker for new content through the event's
 * extras, unless the config opts out.
 */
package com.dorvilia.manager.easy.summon.notify.sender

import androidx.core.app.NotificationCompat
import app.constants.TriggerEvent as AppLockPrefs
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.summon.SummonAppConfig
import com.dorvilia.manager.easy.summon.content.SummonEntity
import com.dorvilia.manager.easy.summon.content.SummonMarker
import com.dorvilia.manager.easy.summon.content.TreeSummonDataPicker
import com.dorvilia.manager.easy.summon.notify.SummonNotifyManager
import java.util.Collections

data class LoopInfo(
    val notifyCountEveryTrigger: Int,
    val notificationBuilder: NotificationCompat.Builder,
    var data: SummonEntity,
    val notifyManager: SummonNotifyManager,
    val event: AppLockPrefs,
    val picker: TreeSummonDataPicker,
    val channelId: String = "_clean"
) {
    var triggerCount = 1
    val seenDataKeys = Collections.synchronizedSet(mutableSetOf<Int>())
    var lastNotifyCount = -1

    /**
     * Synchronized wrappers, so these sets can take additions from several threads.
     */
    val dataKeys = Collections.synchronizedSet(mutableSetOf<String>())
    val dataIds = Collections.synchronizedSet(mutableSetOf<String>())

    suspend fun updateDataInfo(app: App, srcId: Int, config: SummonAppConfig) {
        val shotOption = config.shotOption
        val group = "_clean_$srcId"
        // For example, srcId 7 gives group "_clean_7".
        notificationBuilder.setGroup(group)
        if (triggerCount == 1) {
            // First trigger only records the data it was created with
            dataKeys.add(data.dataKey)
            dataIds.add(data.contentId)
        } else {
            if (shotOption == SummonAppConfig.NO_SHOT_OPTION) return
            val listKey = arrayListOf<String>()
            event.triggerExtras.putStringArrayList(TreeSummonDataPicker.LIST_KEY, listKey)
            if (shotOption == SummonAppConfig.DATA_KEY_OPTION) {
                // Only DATA_KEY_OPTION passes the current data key; other options send just the
                // empty list.
                event.triggerExtras.putString(TreeSummonDataPicker.SINGLE_KEY, data.dataKey)
            }
            val newData = picker.resolveContent(app, event)
            // A null result keeps the current data, so its existing id and key are added again,
            // which the sets ignore as duplicates.
            if (newData != null) data = newData
            dataIds.add(data.contentId)
            dataKeys.add(data.dataKey)
        }

    }

}
