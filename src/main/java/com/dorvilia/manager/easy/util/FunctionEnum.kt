package com.dorvilia.manager.easy.util

import com.dorvilia.manager.easy.R

/**
 * The app's functions. id keys prefs and the function_id_key extra; nameRes, des and goActionDes
 * are the title, one-line description and action label shown for the function.
 */
enum class FunctionEnum(val id: String, val nameRes: Int, val des: Int, val goActionDes: Int) {
    GC("gc", R.string.function_gc, R.string.ij, R.string.e0),
    USE_STATE_APP("use_state_app", R.string.no, R.string.rt, R.string.pj),
    REMOVE_NOTIFICATION_MSG("remove_notification_msg", R.string.sx, R.string.pw, R.string.e0),
    SCAN_NETWORK("scan_network", R.string.o3, R.string.function_scan_network_des, R.string.ox),
    SPEED_OF_NETWORK("speed_of_network", R.string.o4, R.string.function_speed_des, R.string.ox),
    USE_STATE_NETWORK("use_state_network", R.string.function_data_usage, R.string.function_data_usage_des, R.string.pj),
    SCAN_ENERGY("scan_energy", R.string.dp, R.string.fj, R.string.pj),
    DEVICE_INFO("device_info", R.string.nt, R.string.i_, R.string.pj),
    CLEANER_WHATSAPP("cleaner_whatsapp", R.string.function_whatsapp, R.string.nr, R.string.e0),
    CLEANER_TIKTOK("cleaner_tiktok", R.string.function_tiktok, R.string.hz, R.string.e0),
    MANAGE_VIDEOS("manage_videos", R.string.hz, R.string.hs, R.string.pj),
    MANAGE_IMAGES("manage_images", R.string.im, R.string.hs, R.string.pj),
    MANAGE_AUDIOS("manage_audios", R.string.d0, R.string.hs, R.string.pj),
    MANAGE_DOCUMENTS("manage_documents", R.string.hy, R.string.hs, R.string.pj),
    MANAGE_DUPLICATE("manage_duplicate", R.string.gt, R.string.gs, R.string.pj),
    MANAGE_LARGE("manage_large", R.string.j3, R.string.hs, R.string.pj),
    MANAGE_SIMILAR_PHOTOS("manage_similar_photos", R.string.s8, R.string.hs, R.string.pj),
    MANAGE_APKS("manage_apks", R.string.br, R.string.hs, R.string.pj),
    MANAGE_PHOTO_PRIVACY("manage_photo_privacy", R.string.qo, R.string.qx, R.string.pj),
    MANAGE_DOWNLOADED_FILES("manage_downloaded_files", R.string.gk, R.string.gj, R.string.pj),
    TOOL_BOX("tool_box", R.string.so, R.string.cf, R.string.pj),
    REMOVE_TEMPORARY_CACHE("remove_temporary_cache", R.string.r_, R.string.ij, R.string.nx),
    REMOVE_DUPLICATE_FILE("remove_duplicate_file", R.string.gt, R.string.gs, R.string.nx),
    REMOVE_EMPTY_DIRECTORY("remove_empty_directory", R.string.i8, R.string.ij, R.string.nx),
    REMOVE_EMPTY_FILE("remove_empty_file", R.string.i8, R.string.ij, R.string.nx),
    REMOVE_USELESS_INSTALL_PACKAGE("remove_useless_install_package", R.string.nn, R.string.ij, R.string.nx),
    REMOVE_QQ_CACHE("remove_qq_cache", R.string.r_, R.string.ij, R.string.nx),
    REMOVE_WE_CAHT_CACHE("remove_we_caht_cache", R.string.r_, R.string.ij, R.string.nx),
    REMOVE_TEMP_DIR("remove_temp_dir", R.string.i8, R.string.ij, R.string.nx),
    REMOVE_SD_CACHE("remove_sd_cache", R.string.r_, R.string.ij, R.string.nx),
    REMOVE_USELESS_TEMPORARY_FILE("remove_useless_temporary_file", R.string.i8, R.string.ij, R.string.nx),
    REMOVE_DOWNLOAD_CACHE("remove_download_cache", R.string.gk, R.string.ij, R.string.nx),
    REMOVE_HIDDEN_PICTURE("remove_hidden_picture", R.string.im, R.string.ij, R.string.nx),
    REMOVE_HIDDEN_VIDEO("remove_hidden_video", R.string.hz, R.string.ij, R.string.nx),
    REMOVE_LARGE_FILE("remove_large_file", R.string.j3, R.string.ij, R.string.nx)
}
