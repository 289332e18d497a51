/*
 * Builds a string label for a FunctionEnum by taking the value of one AppLockViewModel field and
 * prefixing it with a context word. getMainFunctionLabel maps each feature to a single field and
 * adds either a recall or a main prefix. getFunctionLabel also switches fields on the bannerAll,
 * fullNative, isRecall and isReload flags, and it adds recom, return and reload prefixes. An entry
 * that neither when lists gets an empty type, so the result is just the prefix, such as "main_".
 */
package com.dorvilia.manager.easy.ads

import com.dorvilia.manager.easy.util.FunctionEnum

fun FunctionEnum.getMainFunctionLabel(
    recall: Boolean
): String {
    val type = when(this) {
        FunctionEnum.SCAN_ENERGY -> AppLockViewModel.adSlot0.value
        FunctionEnum.SCAN_NETWORK-> AppLockViewModel.adSlot2.value
        FunctionEnum.USE_STATE_APP-> AppLockViewModel.adSlot3.value
        FunctionEnum.REMOVE_NOTIFICATION_MSG -> AppLockViewModel.adSlot8.value
        FunctionEnum.DEVICE_INFO-> AppLockViewModel.adSlot6.value
        FunctionEnum.CLEANER_WHATSAPP -> AppLockViewModel.adSlot10.value
        FunctionEnum.GC -> AppLockViewModel.adSlot7.value
        // All ten MANAGE_ entries share adSlot11.
        FunctionEnum.MANAGE_DUPLICATE,
        FunctionEnum.MANAGE_APKS,
        FunctionEnum.MANAGE_DOWNLOADED_FILES,
        FunctionEnum.MANAGE_PHOTO_PRIVACY,
        FunctionEnum.MANAGE_VIDEOS,
        FunctionEnum.MANAGE_AUDIOS,
        FunctionEnum.MANAGE_DOCUMENTS,
        FunctionEnum.MANAGE_LARGE,
        FunctionEnum.MANAGE_SIMILAR_PHOTOS,
        FunctionEnum.MANAGE_IMAGES-> AppLockViewModel.adSlot11.value

        FunctionEnum.USE_STATE_NETWORK -> AppLockViewModel.adSlot12.value
        else-> ""
    }

    // Example: GC with recall true gives "recall_" followed by the value of adSlot7.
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
    var type = when(this) {
        FunctionEnum.MANAGE_DUPLICATE,
        FunctionEnum.MANAGE_DOWNLOADED_FILES,
        FunctionEnum.MANAGE_SIMILAR_PHOTOS,
        FunctionEnum.MANAGE_APKS -> {
            // In the MANAGE groups bannerAll is checked before fullNative, so adOption2 wins when
            // both are set. The recall and reload options apply only when neither flag is set.
            if(bannerAll) AppLockViewModel.adOption2.value else if (fullNative) AppLockViewModel.adOption3.value else {
                if((isRecall||isReload) && this == FunctionEnum.MANAGE_IMAGES) AppLockViewModel.adOption5.value else AppLockViewModel.adSlot27.value
            }
        }
        FunctionEnum.MANAGE_PHOTO_PRIVACY,
        FunctionEnum.MANAGE_LARGE,
        FunctionEnum.MANAGE_AUDIOS,
        FunctionEnum.MANAGE_DOCUMENTS,
        FunctionEnum.MANAGE_VIDEOS-> {
            if(bannerAll) AppLockViewModel.adOption2.value else if (fullNative) AppLockViewModel.adOption3.value else {
                // In this group only MANAGE_VIDEOS with isRecall or isReload switches to
                // adOption4. The other entries fall through to adSlot27.
                if((isRecall||isReload) && this == FunctionEnum.MANAGE_VIDEOS) AppLockViewModel.adOption4.value else
                    if((isRecall||isReload) && this == FunctionEnum.MANAGE_IMAGES) AppLockViewModel.adOption5.value else AppLockViewModel.adSlot27.value
            }
        }
        FunctionEnum.MANAGE_IMAGES-> {
            if(bannerAll) AppLockViewModel.adOption2.value else if (fullNative) AppLockViewModel.adOption3.value else {
                // MANAGE_IMAGES with isRecall or isReload uses adOption5; otherwise it uses
                // adSlot27.
                if((isRecall||isReload) && this == FunctionEnum.MANAGE_IMAGES) AppLockViewModel.adOption5.value else AppLockViewModel.adSlot27.value
            }
        }

        FunctionEnum.SCAN_ENERGY -> if(fullNative) AppLockViewModel.adPlacement22.value else AppLockViewModel.adPlacement16.value
        FunctionEnum.SCAN_NETWORK-> if(fullNative) AppLockViewModel.adPlacement14.value else AppLockViewModel.adOption6.value
        FunctionEnum.USE_STATE_APP-> if(fullNative) AppLockViewModel.adPlacement23.value else AppLockViewModel.adPlacement17.value
        // Here fullNative outranks bannerAll, the reverse of the MANAGE groups. CLEANER_WHATSAPP
        // and GC below use the same order.
        FunctionEnum.REMOVE_NOTIFICATION_MSG -> if(fullNative) AppLockViewModel.adOption0.value else if (bannerAll) AppLockViewModel.adSlot29.value else AppLockViewModel.adSlot28.value
        FunctionEnum.DEVICE_INFO-> if(fullNative) AppLockViewModel.adPlacement25.value else AppLockViewModel.adPlacement18.value
        FunctionEnum.CLEANER_WHATSAPP -> if(fullNative) AppLockViewModel.adSlot5.value else if (bannerAll) AppLockViewModel.adPlacement24.value else AppLockViewModel.adOption1.value
        FunctionEnum.GC -> if(fullNative) AppLockViewModel.adSlot26.value else if (bannerAll) AppLockViewModel.adSlot21.value else AppLockViewModel.adSlot9.value

        // These two entries ignore every flag.
        FunctionEnum.TOOL_BOX -> AppLockViewModel.adSlot24.value
        FunctionEnum.CLEANER_TIKTOK -> AppLockViewModel.adSlot16.value

        // SPEED_OF_NETWORK reacts only to bannerAll, and USE_STATE_NETWORK only to fullNative.
        FunctionEnum.SPEED_OF_NETWORK -> if(bannerAll) AppLockViewModel.adPlacement21.value else AppLockViewModel.adPlacement19.value
        FunctionEnum.USE_STATE_NETWORK -> if(fullNative) AppLockViewModel.adPlacement26.value else AppLockViewModel.adPlacement27.value
        else-> ""
    }

    // Only one prefix is applied, checked in the order recall, recom, return, reload, then main.
    // Example: MANAGE_VIDEOS with isReload gives "reload_" plus the value of adOption4. With
    // isRecall and isRecom both set, the prefix is "recall_".
    type = if (isRecall) "recall_${type}" else if (isRecom) "recom_${type}" else if(isReturn) "return_${type}" else if (isReload) "reload_${type}" else "main_$type"
    return type
}
