/*
 * Maps paths under external storage to tree and document content URIs of the external storage
 * documents provider, and back again. isPermissionMissing classifies a path with getPathType,
 * builds its URI with toTreeUri and looks for a persisted grant whose path is a prefix of it. The
 * other helpers build package media and data paths and test URI strings.
 */
package com.file.scanner.sdk

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.text.TextUtils
import com.dorvilia.manager.easy.App
import java.io.File

object ScannerSdk {

    /**
     * Read once when the object is initialised; every path built below starts with it.
     */
    val externalStoragePath: String = Environment.getExternalStorageDirectory().path
    private const val AUTHORITY_EXTERNAL_STORAGE = "com.android.externalstorage.documents"

    fun `toTreeUri`(path: String): Uri {

        val str: String = path

        // Example: "<root>/Android/data/pkg/files" becomes "Android/data/pkg/files" and splits
        // into Android, data, pkg and files.
        val strReplace = str.replace(externalStoragePath + "/", "")


        val arrayList = strReplace.split("/")

        // Drops trailing empty segments.
        val objArray: List<String> = {
            var i: Int = -1
            if (arrayList.isNotEmpty()) {
                // Example: "Android/data/" splits into Android, data and an empty segment; the
                // backward scan stops at "data", index 1, and take(2) keeps two segments; if every
                // segment is empty, i stays -1 and take(0) gives an empty list.
                val listIterator = arrayList.listIterator(arrayList.size)
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        i = -1
                        break
                    }
                    if (listIterator.previous().length != 0) {
                        // After previous(), nextIndex() is the index of the element just returned.
                        i = listIterator.nextIndex()
                        break
                    }
                }
                if (i != arrayList.lastIndex) {
                    arrayList.take(i + 1)
                } else {
                    arrayList
                }
            } else {
                emptyList()
            }
        }()

        // On Android 13 and later the "Android" segment is written with a zero-width space after "A".
        val uri = Uri.Builder().scheme("content")
            .authority(AUTHORITY_EXTERNAL_STORAGE)
            .appendPath("tree").apply {

                // The tree part uses only the second segment, so the path needs at least two
                // segments below the root, otherwise indexing throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    appendPath("primary:A" + '\u200b' + "ndroid/${objArray.toTypedArray()[1]}")

                } else {

                    appendPath("primary:Android/${objArray.toTypedArray()[1]}")
                }
            }
            .appendPath("document").apply {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    // "Android/" is removed and then put back with the altered spelling, so
                    // "Android/data/pkg" keeps data/pkg after it.
                    appendPath("primary:A" + '\u200b' + "ndroid/${strReplace.replace("Android/", "")}")
                } else {

                    appendPath("primary:${strReplace}")
                }
            }.build()

        return uri

    }

    fun `isPermissionMissing`(app: App, path: String): Boolean {


        // Paths of type 0 are never reported as missing permission.
        if (ScannerSdk.getPathType(app, path) != 1) {
            return false
        }

        val persistedUriPermissions = app.contentResolver.persistedUriPermissions
        persistedUriPermissions.toString()
        val childUriPath = toTreeUri(path).path

        return persistedUriPermissions.any { uriPermission ->
            val parentUriPath = uriPermission.uri.path

            if (childUriPath == null || parentUriPath == null) {
                return@any false
            }

            // The trailing slash on both sides lets a grant on ".../data" match ".../data" and
            // ".../data/x" but not ".../data2".
            return@any "$childUriPath/".startsWith("$parentUriPath/")
        }.not()

    }

    fun `uriToPath`(uri: Uri): String {

        val separator = File.separator

        // Drops the first eight characters of the document id and joins the rest to the storage
        // root.
        val documentId = DocumentsContract.getDocumentId(uri).substring(8)

        return externalStoragePath + separator + documentId

    }

    fun getMediaPath(packageName: String): String {

        return "$externalStoragePath/Android/media/$packageName"
    }

    fun getDataPath(packageName: String): String {

        return "$externalStoragePath/Android/data/$packageName"
    }

    // Returns 1 for Android/data and Android/obb paths on Android 11 and later, otherwise 0.
    fun getPathType(application: Context, path: String): Int {

        return when {
            "$path/".startsWith("$externalStoragePath/Android/data/${application.packageName}/") -> 0
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {

                when {

                    "$externalStoragePath/Android/data" == path -> 1

                    "$externalStoragePath/Android/obb" == path -> 1

                    path.startsWith("$externalStoragePath/Android/data/") -> 1

                    path.startsWith("$externalStoragePath/Android/obb/") -> 1

                    else -> 0
                }
            }
            else -> 0
        }


    }

    fun `isContentUri`(uriString: String?): Boolean {

        // Null or empty input gives false.
        return if (TextUtils.isEmpty(uriString)) {
            false
        } else uriString != null && uriString.startsWith("content://")

    }
}
