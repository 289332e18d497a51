/*
 * Static lookup from a lowercase file extension, without the dot, to a Long category flag, filled
 * once in the static initializer. Each value has exactly one bit set. Extensions are grouped as 2
 * for images, 4 for audio, 8 for video, 16 for documents and web pages, 128 for archives and 256
 * for app packages. Lookups are case-sensitive and return null for unlisted extensions.
 */
package com.file.scanner.sdk;

import java.util.HashMap;

/**
 * Maps file extensions to category bit flags.
 */
public abstract class FileTypeMap {

    /**
     * Raw map with String keys and autoboxed Long values. A capacity of 128 with the default 0.75
     * load factor resizes only past 96 entries, and the initializer adds 60.
     */
    public static final HashMap extensionCategories = new HashMap(128);


    static {
        // "cd" is grouped with the audio formats under flag 4.
        extensionCategories.put("cd", 4L);
        extensionCategories.put("amr", 4L);
        extensionCategories.put("ape", 4L);
        extensionCategories.put("mp3", 4L);
        extensionCategories.put("wav", 4L);
        extensionCategories.put("wma", 4L);
        extensionCategories.put("aac", 4L);
        extensionCategories.put("3ga", 4L);
        extensionCategories.put("m4a", 4L);
        extensionCategories.put("flac", 4L);
        extensionCategories.put("ogg", 4L);
        extensionCategories.put("vqf", 4L);
        extensionCategories.put("mod", 4L);
        extensionCategories.put("aiff", 4L);
        extensionCategories.put("au", 4L);
        extensionCategories.put("ac3", 4L);
        extensionCategories.put("mid", 4L);

        // apk and xapk share flag 256, which is separate from the archive flag 128 even though
        // both are zip-like containers.
        extensionCategories.put("apk", 256L);
        extensionCategories.put("xapk", 256L);
        extensionCategories.put("mp4", 8L);
        extensionCategories.put("mov", 8L);
        extensionCategories.put("avi", 8L);
        extensionCategories.put("3gp", 8L);
        extensionCategories.put("rm", 8L);
        extensionCategories.put("rmvb", 8L);
        extensionCategories.put("ts", 8L);
        extensionCategories.put("mkv", 8L);
        extensionCategories.put("wmv", 8L);
        extensionCategories.put("asf", 8L);
        extensionCategories.put("flv", 8L);
        extensionCategories.put("asx", 8L);
        extensionCategories.put("mpg", 8L);
        extensionCategories.put("vob", 8L);
        extensionCategories.put("f4v", 8L);
        extensionCategories.put("gif", 2L);
        extensionCategories.put("jpg", 2L);
        extensionCategories.put("png", 2L);
        extensionCategories.put("webp", 2L);
        extensionCategories.put("jpeg", 2L);
        extensionCategories.put("bmp", 2L);
        extensionCategories.put("heic", 2L);
        extensionCategories.put("heif", 2L);
        // Flag 16 covers office formats, plain text, pdf, psd and htm/html alike.
        extensionCategories.put("txt", 16L);
        extensionCategories.put("doc", 16L);
        extensionCategories.put("docx", 16L);
        extensionCategories.put("xls", 16L);
        extensionCategories.put("xlsx", 16L);
        extensionCategories.put("ppt", 16L);
        extensionCategories.put("pptx", 16L);
        extensionCategories.put("wps", 16L);
        extensionCategories.put("pdf", 16L);
        extensionCategories.put("psd", 16L);
        extensionCategories.put("htm", 16L);
        extensionCategories.put("html", 16L);
        // Flag 128 marks compressed and archive formats.
        extensionCategories.put("zip", 128L);
        extensionCategories.put("tar", 128L);
        extensionCategories.put("gz", 128L);
        extensionCategories.put("rar", 128L);
        extensionCategories.put("gzip", 128L);
        extensionCategories.put("7z", 128L);
    }
}
