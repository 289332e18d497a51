/*
 * Lists the file categories, each pairing a string resource for its title with the name suffixes
 * that match it. Only Image, Video, Audio, Apk and Doc carry suffixes. The rest fall back to an
 * empty array.
 */
package com.dorvilia.manager.easy.file.common

import com.dorvilia.manager.easy.R

/**
 * typeSuffix defaults to an empty array, so a category built without one matches no suffix.
 */
enum class FileType(
    val titleResId: Int,
    val typeSuffix: Array<String> = emptyArray()
) {
    Image(
        R.string.im, arrayOf(
            ".jpg",
            ".png",
            ".jpeg",
            ".bmp",
            ".webp",
            ".heic",
            ".heif",
            ".gif",
            ".svg",
        )
    ),
    Video(
        R.string.hz, arrayOf(
            ".mp4",
            ".mkv",
            ".webm",
            ".avi",
            ".3gp",
            ".mov",
            ".m4v",
            ".3gpp"
        )
    ),
    Audio(
        R.string.d0, arrayOf(
            ".mp3",
            ".wav",
            ".wma",
            ".ogg",
            ".m4a",
            ".opus",
            ".flac",
            ".aac",
        )
    ),
    /**
     * Duplicate, Large, Download, Privacy and Similar pass no suffixes and keep the empty default.
     */
    Duplicate(R.string.gt),
    Large(R.string.j3),
    Download(R.string.gk),
    Apk(
        R.string.br,
        arrayOf("apk", "aab", "apks", "xapk")
    ),
    Privacy(R.string.qo),
    Similar(R.string.s8),
    Doc(
        R.string.hy, arrayOf(
            ".pdf",
            ".xml",
            ".md",
            ".doc",
            ".xls",
            ".ppt",
            ".zip",
            ".txt",
        )
    );
}
