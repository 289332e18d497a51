package com.dorvilia.manager.easy.ads

import com.dorvilia.manager.easy.util.FunctionEnum

/**
 * Builds "main_<slot>" or "recall_<slot>". Functions not listed get an empty slot, so the label is
 * just "main_" or "recall_".
 */
fun FunctionEnum.getMainFunctionLabel(
    recall: Boolean
): String {
    val type = when(this) {
        FunctionEnum.SCAN_ENERGY -> AdSlots.adSlot0.value
        FunctionEnum.SCAN_NETWORK-> AdSlots.adSlot2.value
        FunctionEnum.USE_STATE_APP-> AdSlots.adSlot3.value
        FunctionEnum.REMOVE_NOTIFICATION_MSG -> AdSlots.adSlot8.value
        FunctionEnum.DEVICE_INFO-> AdSlots.adSlot6.value
        FunctionEnum.CLEANER_WHATSAPP -> AdSlots.adSlot10.value
        FunctionEnum.GC -> AdSlots.adSlot7.value
        // All file-manager screens share one slot here, unlike getFunctionLabel, which splits them
        // by flags.
        FunctionEnum.MANAGE_DUPLICATE,
        FunctionEnum.MANAGE_APKS,
        FunctionEnum.MANAGE_DOWNLOADED_FILES,
        FunctionEnum.MANAGE_PHOTO_PRIVACY,
        FunctionEnum.MANAGE_VIDEOS,
        FunctionEnum.MANAGE_AUDIOS,
        FunctionEnum.MANAGE_DOCUMENTS,
        FunctionEnum.MANAGE_LARGE,
        FunctionEnum.MANAGE_SIMILAR_PHOTOS,
        FunctionEnum.MANAGE_IMAGES-> AdSlots.adSlot11.value

        FunctionEnum.USE_STATE_NETWORK -> AdSlots.adSlot12.value
        else-> ""
    }

    return if (recall) "recall_${type}" else "main_${type}"
}

fun FunctionEnum.getFunctionLabel(
    isRecall: Boolean=false,
    isRecom: Boolean= false,
    isReturn: Boolean=false,
    isReload: Boolean=false,
    fullNative: Boolean=false,
    bannerAll: Boolean=false
): String {
    // For the manager screens bannerAll is checked before fullNative. For REMOVE_NOTIFICATION_MSG,
    // CLEANER_WHATSAPP and GC, fullNative wins when both are set.
    var type = when(this) {
        FunctionEnum.MANAGE_DUPLICATE,
        FunctionEnum.MANAGE_DOWNLOADED_FILES,
        FunctionEnum.MANAGE_SIMILAR_PHOTOS,
        FunctionEnum.MANAGE_APKS -> {
            if(bannerAll) AdSlots.adOption2.value else if (fullNative) AdSlots.adOption3.value else {
                if((isRecall||isReload) && this == FunctionEnum.MANAGE_IMAGES) AdSlots.adOption5.value else AdSlots.adSlot27.value
            }
        }
        FunctionEnum.MANAGE_PHOTO_PRIVACY,
        FunctionEnum.MANAGE_LARGE,
        FunctionEnum.MANAGE_AUDIOS,
        FunctionEnum.MANAGE_DOCUMENTS,
        FunctionEnum.MANAGE_VIDEOS-> {
            if(bannerAll) AdSlots.adOption2.value else if (fullNative) AdSlots.adOption3.value else {
                // Only MANAGE_VIDEOS reaches adOption4, and only when isRecall or isReload is set.
                // For example, MANAGE_VIDEOS with isReload gives "reload_" followed by adOption4's
                // value.
                if((isRecall||isReload) && this == FunctionEnum.MANAGE_VIDEOS) AdSlots.adOption4.value else
                    if((isRecall||isReload) && this == FunctionEnum.MANAGE_IMAGES) AdSlots.adOption5.value else AdSlots.adSlot27.value
            }
        }
        FunctionEnum.MANAGE_IMAGES-> {
            if(bannerAll) AdSlots.adOption2.value else if (fullNative) AdSlots.adOption3.value else {
                if((isRecall||isReload) && this == FunctionEnum.MANAGE_IMAGES) AdSlots.adOption5.value else AdSlots.adSlot27.value
            }
        }

        FunctionEnum.SCAN_ENERGY -> if(fullNative) AdSlots.adPlacement22.value else AdSlots.adPlacement16.value
        FunctionEnum.SCAN_NETWORK-> if(fullNative) AdSlots.adPlacement14.value else AdSlots.adOption6.value
        FunctionEnum.USE_STATE_APP-> if(fullNative) AdSlots.adPlacement23.value else AdSlots.adPlacement17.value
        FunctionEnum.REMOVE_NOTIFICATION_MSG -> if(fullNative) AdSlots.adOption0.value else if (bannerAll) AdSlots.adSlot29.value else AdSlots.adSlot28.value
        FunctionEnum.DEVICE_INFO-> if(fullNative) AdSlots.adPlacement25.value else AdSlots.adPlacement18.value
        FunctionEnum.CLEANER_WHATSAPP -> if(fullNative) AdSlots.adSlot5.value else if (bannerAll) AdSlots.adPlacement24.value else AdSlots.adOption1.value
        FunctionEnum.GC -> if(fullNative) AdSlots.adSlot26.value else if (bannerAll) AdSlots.adSlot21.value else AdSlots.adSlot9.value

        // These two ignore every flag.
        FunctionEnum.TOOL_BOX -> AdSlots.adSlot24.value
        FunctionEnum.CLEANER_TIKTOK -> AdSlots.adSlot16.value

        // Only bannerAll changes this slot; fullNative has no effect here.
        FunctionEnum.SPEED_OF_NETWORK -> if(bannerAll) AdSlots.adPlacement21.value else AdSlots.adPlacement19.value
        FunctionEnum.USE_STATE_NETWORK -> if(fullNative) AdSlots.adPlacement26.value else AdSlots.adPlacement27.value
        else-> ""
    }

    // Prefixes are exclusive and checked in this order: recall, recom, return, reload, then main.
    // Setting both isRecall and isRecom yields "recall_".
    type = if (isRecall) "recall_${type}" else if (isRecom) "recom_${type}" else if(isReturn) "return_${type}" else if (isReload) "reload_${type}" else "main_$type"
    return type
}
