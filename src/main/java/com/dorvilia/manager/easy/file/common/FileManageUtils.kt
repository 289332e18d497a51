/*
 * Process-wide state and helpers for the file manager screens. Screens share the chosen type, the
 * selected items, the file list, the view mode and scanner references through this object's
 * mutable fields, which live only in memory. setCurrentFileType sets the type together with a
 * fresh copy of the selection. The helpers map a FileType to a FunctionEnum value or an icon,
 * format byte counts, and read or write the private "file_manage_params" preferences.
 * openFileManage hands a list of paths to FileScanManager for deletion, with DeleteFilesHandler
 * getting the outcome.
 */
package com.dorvilia.manager.easy.file.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.FileScanManager
import com.dorvilia.manager.easy.file.MediaItem
import com.dorvilia.manager.easy.file.duplicate.DuplicateItem
import com.dorvilia.manager.easy.file.privacy.PrivacyItem
import com.dorvilia.manager.easy.util.FunctionEnum

object FileManageUtils {

    var currentFileType: FileType? = null
    @JvmField var selectedItems = arrayListOf<Any>()
    @JvmField var fileList: ArrayList<MediaItem> = arrayListOf()

    const val REQUEST_CODE = 120
    var viewMode: Int = 1
    var duplicateScanner: DuplicateItem? = null
    var privacyManager: PrivacyItem? = null

    /**
     * The extra holds a FileType ordinal. A missing extra yields -1, which matches no entry, so
     * the result is null, and any out-of-range value gives null too. Reordering FileType changes
     * what stored ordinals mean.
     */
    fun fileTypeFromIntent(dataIntent: Intent): FileType? {
        val index = dataIntent.getIntExtra("file_type", -1)
        return FileType.entries.filter { it.ordinal == index }.getOrNull(0)
    }

    fun setCurrentFileType(type: FileType, list: List<Any>) {
        currentFileType = type
        // ArrayList(list) copies the elements, so later changes to the caller's list don't reach
        // selectedItems.
        selectedItems = ArrayList(list)
    }

    /**
     * Stores the current epoch milliseconds under key in the same preferences file that
     * hasSdPermission reads.
     */
    @JvmStatic fun saveTimestamp(context: Context, key: String) {
        context.getSharedPreferences("file_manage_params", Context.MODE_PRIVATE)
            .edit { putLong(key, System.currentTimeMillis()) }
    }

    /**
     * Exact multiples print with no decimals through formatDecimal, so 2048 gives "2KB" rather
     * than "2.00KB".
     */
    fun formatFileSize(length: Long): String {
    // The unit is chosen by integer division and the value is divided as a Double, so 1536 bytes
    // gives "1.50KB" and 1.5 GB gives "1.50GB". Values under 1024, including negatives, print as "N B".
    return if (length / 1024 / 1024 / 1024 / 1024 > 0) (length / 1024.0 / 1024 / 1024 / 1024).formatDecimal() + "TB"
    else if (length / 1024 / 1024 / 1024 > 0) (length / 1024.0 / 1024 / 1024).formatDecimal() + "GB"
    else if (length / 1024 / 1024 > 0) (length / 1024.0 / 1024).formatDecimal() + "MB"
    else if (length / 1024 > 0) (length / 1024.0).formatDecimal() + "KB"
    else "%d B".format(length)
    }

    /**
     * Returns false until something writes "has_sd_permission" as true; App.instance stands in for
     * a Context parameter.
     */
    @JvmStatic fun hasSdPermission(): Boolean {
        return App.instance.getSharedPreferences("file_manage_params", Context.MODE_PRIVATE)
            .getBoolean("has_sd_permission", false)
    }

    @JvmStatic fun openFileManage(activity: Activity, type: FileType?, files: ArrayList<MediaItem>, isDeleteAllSave : Boolean) {
        // The paths are copied into a new mutable list, and an empty files list still calls
        // deletePaths.
        val collector = ArrayList<MediaItem>().apply { addAll(files) }
        FileScanManager.get().deletePaths(
            pathsToDelete = collector.map { it.path }.toMutableList(),
            handler = DeleteFilesHandler(activity, type,isDeleteAllSave)
        )
    }

    /**
     * The when has no else, so adding a FileType entry won't compile until it is mapped here.
     */
    fun fileTypeToFunctionEnum(fileType: FileType): FunctionEnum {
        return when (fileType) {
            FileType.Duplicate -> FunctionEnum.MANAGE_DUPLICATE
            FileType.Image     -> FunctionEnum.MANAGE_IMAGES
            FileType.Video     -> FunctionEnum.MANAGE_VIDEOS
            FileType.Audio     -> FunctionEnum.MANAGE_AUDIOS
            FileType.Large     -> FunctionEnum.MANAGE_LARGE
            FileType.Privacy   -> FunctionEnum.MANAGE_PHOTO_PRIVACY
            FileType.Similar   -> FunctionEnum.MANAGE_SIMILAR_PHOTOS
            FileType.Download  -> FunctionEnum.MANAGE_DOWNLOADED_FILES
            FileType.Doc       -> FunctionEnum.MANAGE_DOCUMENTS
            FileType.Apk       -> FunctionEnum.MANAGE_APKS
        }
    }

    /**
     * The else branch covers Doc and any entry added later.
     */
    fun getIconRes(fileType: FileType): Int {
        return when (fileType) {
            FileType.Duplicate -> R.drawable.ic_folder_duplicate
            FileType.Image     -> R.drawable.ic_folder_image
            FileType.Video     -> R.drawable.ic_folder_video
            FileType.Audio     -> R.drawable.ic_folder_audio
            FileType.Large     -> R.drawable.ic_folder_large
            FileType.Privacy   -> R.drawable.ic_folder_privacy
            FileType.Similar   -> R.drawable.ic_folder_similar
            FileType.Download  -> R.drawable.ic_folder_download
            FileType.Apk       -> R.drawable.ic_folder_apk
            else               -> R.drawable.ic_folder_doc
        }
    }

    fun Double.formatDecimal(): String {
        // this % 1 == 0.0 detects whole values, so 2.0 gives "2" and 1.5 gives "1.50"; "%.2f" uses
        // the default locale, so the decimal separator may be a comma.
        return if (this % 1 == 0.0) "${this.toInt()}" else "%.2f".format(this)
    }

    /** 安全地将 ArrayList 转换为 ArrayList<MediaItem>，过滤掉类型不匹配的元素 */
    fun filterMediaItems(list: ArrayList<*>): ArrayList<MediaItem> = list.filterIsInstanceTo(ArrayList())

}
