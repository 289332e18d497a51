/*
 * Turns the list of scanned files into one of four kinds of result, stores it and then schedules a
 * follow-up callback. Every branch of onPathsDeleted converts each ScanFile into a MediaItem and
 * passes the list through FileScanViewModel.filterLargeFiles. scanKind then picks one result: a
 * plain list, groups of byte-identical files found by MD5, GPS-tagged images bucketed by month, or
 * groups of similar images found by perceptual hashes. The private helpers serve these branches.
 * Each branch stores its result with FileManageUtils.setCurrentFileType under fileType (kind 1
 * only when a group exists) and then hands a FileScanCallback to viewModel.sleepFixedTime.
 */
package com.dorvilia.manager.easy.file.scan

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.text.TextUtils
import com.dorvilia.manager.easy.App
import com.file.scanner.sdk.ScanFile
import com.dorvilia.manager.easy.file.DeletePathsListener
import com.dorvilia.manager.easy.file.MediaItem
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.duplicate.DuplicateItem
import com.dorvilia.manager.easy.file.privacy.GpsExifTags
import com.dorvilia.manager.easy.file.privacy.PrivacyEntity
import com.dorvilia.manager.easy.file.privacy.PrivacyItem
import com.dorvilia.manager.easy.file.similar.SimilarEntity
import com.dorvilia.manager.easy.file.similar.SimilarGroup
import app.image.PerceptualHash
import imagesimilarity.ImageInfo
import app.image.StoragePaths
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow

/**
 * scanKind selects the branch, fileType labels the built MediaItems and keys the stored result,
 * and activity and flag are only forwarded to FileScanCallback.
 */
class ScanResultHandler(
    val scanKind: Int,
    val activity: Activity,
    val fileType: FileType,
    val viewModel: FileScanViewModel,
    val flag: Boolean
) : DeletePathsListener {
    /**
     * Every element of paths must be a ScanFile, or the cast throws ClassCastException. Each
     * branch passes its own scanKind value (0 to 3) to FileScanCallback.
     */
    override fun onPathsDeleted(paths: ArrayList<*>) {
        // Any scanKind other than 0, 1 or 2, negatives included, takes the similar-image branch.
        when (scanKind) {
            0 -> {
                val tempItems = paths.map { item ->
                    val file = item as ScanFile
                    MediaItem(
                        file.name,
                        file.path,
                        file.size,
                        Uri.parse(file.path),
                        file.lastModified,
                        fileType
                    )
                }
                val filteredItems =
                    FileScanViewModel.filterLargeFiles(tempItems).toMutableList()

                // Kind 0 stores the filtered items as they are, with no grouping.
                FileManageUtils.setCurrentFileType(
                    fileType,
                    filteredItems
                )
                viewModel.sleepFixedTime(
                    FileScanCallback(
                        0,
                        activity,
                        fileType,
                        viewModel,
                        flag
                    ) as () -> Unit
                )
            }

            1 -> {
                val tempItems = paths.map { item ->
                    val file = item as ScanFile
                    MediaItem(
                        file.name,
                        file.path,
                        file.size,
                        Uri.parse(file.path),
                        file.lastModified,
                        fileType
                    )
                }
                val filteredItems =
                    FileScanViewModel.filterLargeFiles(tempItems)
                //分组
                val groupByMap = mutableMapOf<String, ArrayList<MediaItem>>()
                // Files whose full contents give the same MD5 land in one list. mutableMapOf keeps
                // first-seen order, so groups come out in the order their first file was met. A
                // file whose hash can't be computed yields null and is left out of every group.
                filteredItems.forEach { item ->
                    val md5 = item.path.getFileMD5HashString()
                    md5?.let {
                        if (groupByMap.containsKey(it)) {
                            groupByMap[it]?.add(item)
                        } else {
                            groupByMap[it] = arrayListOf(item)
                        }
                    }
                }

                val result = arrayListOf<DuplicateItem>()
                // Only hashes shared by two or more files become a DuplicateItem. Title and size
                // come from the first file, and since all members have identical bytes the size
                // holds for each of them.
                groupByMap.filter { entry -> entry.value.size > 1 }
                    .forEach { entry ->
                        result.add(
                            DuplicateItem(
                                entry.value,
                                entry.value[0].title,
                                entry.value[0].size,
                                FileType.Duplicate
                            )
                        )
                    }
                // When no duplicate group was found, the store is not called at all.
                if (result.isNotEmpty()) {
                    FileManageUtils.setCurrentFileType(fileType, result.toMutableList())
                }
                viewModel.sleepFixedTime(
                    FileScanCallback(
                        1,
                        activity,
                        fileType,
                        viewModel,
                        flag
                    ) as () -> Unit
                )
            }

            2 -> {
                val tempItems = paths.map { item ->
                    val file = item as ScanFile
                    MediaItem(
                        file.name,
                        file.path,
                        file.size,
                        Uri.parse(file.path),
                        file.lastModified,
                        fileType
                    )
                }
                val filteredItems =
                    FileScanViewModel.filterLargeFiles(tempItems)
                // Only images whose EXIF holds a GPS tag value are kept. Sorting by date ascending
                // before groupBy, which keeps the order in which keys first appear, makes the
                // month buckets come out oldest first.
                val gpsImageList = filteredItems.filter {
                    hasGpsInfo(it.path)
                }.sortedBy {
                    it.date
                }

                val groupList = gpsImageList.groupBy {
                    // Keys are a four-digit year, a dash and a two-digit month, formatted in the
                    // device's default time zone, so photos from the same month share one
                    // PrivacyItem.
                    SimpleDateFormat("yyyy-MM", Locale.US).format(Date(it.date))
                }.map {
                    val list = it.value.map { PrivacyEntity(it) }
                    PrivacyItem(list, it.key)
                }
                val result = mutableListOf<PrivacyItem>()
                result.addAll(groupList)
                FileManageUtils.setCurrentFileType(fileType, result.toMutableList())
                viewModel.sleepFixedTime(
                    FileScanCallback(
                        2,
                        activity,
                        fileType,
                        viewModel,
                        flag
                    ) as () -> Unit
                )
            }

            else -> {
                val oriList = paths.map { item ->
                    val file = item as ScanFile
                    MediaItem(
                        file.name,
                        file.path,
                        file.size,
                        Uri.parse(file.path),
                        file.lastModified,
                        fileType
                    )
                }
                val filteredItems = FileScanViewModel.filterLargeFiles(oriList)
                App.instance
                // Only groups of two or more come back. Each is reordered so its largest file
                // comes first and is the one marked isBest.
                val filesInfo = matchSimilarImages(filteredItems.toMutableList())
                val simList = filesInfo.map { entry ->
                    val newGroup = moveBestFirst(entry.value)
                    // ImageInfo.time holds whole seconds, so multiplying by 1000 gives
                    // milliseconds again with the sub-second part lost. The path is also used as
                    // the title.
                    val list = newGroup.mapIndexed { index, item ->
                        SimilarEntity(MediaItem(
                            item.path,
                            item.path,
                            item.size,
                            Uri.parse(item.path),
                            item.time * 1000,
                            FileType.Similar
                        ), isBest = index == 0)
                    }
                    SimilarGroup(ArrayList(list))
                }
                val result = mutableListOf<SimilarGroup>()
                result.addAll(simList)
                FileManageUtils.setCurrentFileType(fileType, result.toMutableList())
                viewModel.sleepFixedTime(
                    FileScanCallback(
                        3,
                        activity,
                        fileType,
                        viewModel,
                        flag
                    ) as () -> Unit
                )
            }
        }
    }

    /**
     * Streams the file in 8 KiB chunks, so a large file is never held in memory whole. The digest
     * is returned as 32 lowercase hex characters, two per byte. A missing or unreadable file ends
     * in the IOException branch and gives null.
     */
    private fun String.getFileMD5HashString(): String? {
        return try {
            FileInputStream(this).use { stream ->
            val digest = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(8192)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                digest.update(buffer, 0, read)
            }
            stream.close()
            digest.digest().joinToString("") { "%02x".format(it) }
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    // True as soon as one of the GPS EXIF tags holds a value
    private fun hasGpsInfo(imagePath: String): Boolean {
        // Any exception, such as an unreadable file, is logged and gives false. A tag whose value
        // is an empty string does not count.
        var hasGps = false
        try {
            val exif = ExifInterface(imagePath)
            for (tag in GpsExifTags.gpsTagNames) {
                val attribute = exif.getAttribute(tag)
                hasGps = attribute != null && attribute.length > 0
                println(" ImageMsgUtils $tag value  $attribute")
                if (hasGps) {
                    return true
                }
            }
            println("ImageMsgUtils returnValue: $hasGps")
        } catch (e: Exception) {
            println("ImageMsgUtils returnValue excetption: ${e.message}")
            e.printStackTrace()
        }
        return hasGps
    }

    /**
     * Groups images greedily. Each candidate, taken oldest first, joins the first existing group
     * that holds a member close enough to it; otherwise it starts a new group under a random UUID
     * key. Comparisons run only against images already processed, so the grouping depends on the
     * time order.
     */
    private fun matchSimilarImages(items: MutableList<MediaItem>): Map<String, List<ImageInfo>> {
        if (items.isEmpty()) {
            return LinkedHashMap()
        }
        // date is in milliseconds and becomes whole seconds here. Images of 51200 bytes or less
        // are dropped before any decoding.
        val candidates = items.map { ImageInfo(it.path, it.size, it.date / 1000) }
            .sortedBy { it.time }
            .filter { it.size > 51200L }
        val groups = LinkedHashMap<String, MutableList<ImageInfo>>()
        for (info in candidates) {
            // This first pass reads only the dimensions, without decoding pixels.
            val bounds = BitmapFactory.Options()
            bounds.inJustDecodeBounds = true
            bounds.inSampleSize = 1
            BitmapFactory.decodeFile(info.path, bounds)
            val width = bounds.outWidth
            val height = bounds.outHeight
            val options = BitmapFactory.Options()
            // Targets roughly 256 pixels on the tighter side. A 4000 by 3000 image gives min(15,
            // 11) = 11. An image under 256 pixels in either dimension gives 0, which the decoder
            // treats as 1.
            options.inSampleSize = min(width / 256, height / 256)
            val bitmap = BitmapFactory.decodeFile(info.path, options)
            // If decoding failed, bitmap is null and createScaledBitmap throws
            // NullPointerException, which leaves thumbnail null. Scaling to 64 by 64 ignores the
            // aspect ratio.
            val thumbnail: Bitmap? = try {
                Bitmap.createScaledBitmap(bitmap, 64, 64, false)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                null
            }
            // One hash is computed per colour channel, with 0, 1 and 2 going to the red, green and
            // blue fields. The thumbnail is recycled right afterwards.
            info.redHash = PerceptualHash.computeHash(thumbnail, 0)
            info.greenHash = PerceptualHash.computeHash(thumbnail, 1)
            info.blueHash = PerceptualHash.computeHash(thumbnail, 2)
            thumbnail?.recycle()

            var matched = false
            for ((key, group) in groups) {
                for (other in group) {
                    // Images taken close in time get a larger tolerance; those outside the media folders a smaller one
                    val timeFactor = 1.1.pow(1.0 - abs(other.time - info.time) * 1.5 / 30.0) * 18.0
                    val threshold = if (isInMediaDir(other.path)) timeFactor else timeFactor / 1.5
                    // A hash of -1 on either side skips the pair. A candidate with any -1 hash
                    // therefore never joins a group, and no later image can join it, so it stays
                    // alone and the final filter drops it.
                    if (other.redHash == -1L || other.greenHash == -1L || other.blueHash == -1L) {
                        continue
                    }
                    if (info.redHash == -1L || info.greenHash == -1L || info.blueHash == -1L) {
                        continue
                    }
                    val redDistance = PerceptualHash.hammingDistance(other.redHash, info.redHash)
                    val greenDistance = PerceptualHash.hammingDistance(other.greenHash, info.greenHash)
                    val blueDistance = PerceptualHash.hammingDistance(other.blueHash, info.blueHash)
                    // Channel distances weighted like luminance
                    if (blueDistance * 114 + (greenDistance * 587 + redDistance * 299) < threshold * 1000.0) {
                        // Only images that join an existing group get groupKey set here; the image
                        // that started a group keeps its own value.
                        info.groupKey = key
                        group.add(info)
                        matched = true
                        // This break and the matched check below stop at the first fitting group,
                        // so no image lands in two groups.
                        break
                    }
                }
                if (matched) {
                    break
                }
            }
            if (!matched) {
                groups[UUID.randomUUID().toString()] = mutableListOf(info)
            }
        }
        // Single-image groups are removed. The filtered map keeps insertion order, so groups
        // follow the time of their first image.
        return groups.filter { it.value.size > 1 }.toMap()
    }

    /**
     * Checks case-insensitively whether the path starts with StoragePaths.dcimDir or picturesDir.
     * An empty path or any exception gives false.
     */
    private fun isInMediaDir(path: String): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }
        val file = File(path)
        return try {
            val filePath = file.path.lowercase(Locale.getDefault())
            filePath.startsWith(StoragePaths.dcimDir.path.lowercase(Locale.getDefault())) ||
                filePath.startsWith(StoragePaths.picturesDir.path.lowercase(Locale.getDefault()))
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Puts the largest file first, taking the earliest one on a tie, and keeps the rest in their
     * order. An empty list is returned as is.
     */
    private fun moveBestFirst(files: List<ImageInfo>): List<ImageInfo> {
        //1. 找出最大的图片
        val maxSize = files.maxOfOrNull { it.size }
        val best = if (maxSize != null) files.firstOrNull { it.size == maxSize } else null
        if (best == null) {
            return files
        }
        //2. 移到list首位
        return listOf(best) + files.filter { it != best }
    }

}
