/*
 * A ScanFile that collects children and keeps size as the sum of their sizes; every change is
 * synchronized on the group.
 */
package com.file.scanner.sdk

class FileGroup : ScanFile {

    val children = ArrayList<ScanFile>()
    val items get() = children

    constructor(type: Long) : super(type)

    /**
     * Null entries are skipped; the extra type bit means this group fails merge with a group built
     * by the first constructor with the same type.
     */
    constructor(type: Long, subFiles: List<ScanFile?>) : super(type or 0x10000L) {

        synchronized(this) {

            subFiles.forEach {
                it?.let { subFile -> add(subFile) }
            }
        }
    }

    fun merge(other: FileGroup) {

        synchronized(this) {

            if (other.type != type) throw IllegalStateException(
                "FileGroup type isn't a same type"
            )
            size += other.size

            children.addAll(other.children)
        }
    }

    fun add(file: ScanFile) {

        synchronized(this) {

            size += file.size
            children.add(file)

        }
    }
}
