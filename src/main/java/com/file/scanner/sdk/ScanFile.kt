/*
 * Holds one scanned file's path, name, size, modification time and a numeric type. The full
 * constructor derives the type from the name through getExtensionWeight, while the type-only
 * constructor leaves the text fields empty and the numbers at zero.
 */
package com.file.scanner.sdk

import file.util.getExtensionWeight

open class ScanFile {
    var type: Long
    val name: String
    var path: String
    var size: Long
    var lastModified: Long

    constructor(path: String, name: String, size: Long, lastModified: Long) {
        this.path = path
        this.name = name
        this.size = size
        this.lastModified = lastModified
        val extension = getExtensionWeight(name)
        this.type = extension.toLong()
    }

    @Suppress("unused")
    constructor(type: Long) {
        this.type = type
        this.path = ""
        this.name = ""
        this.size = 0
        this.lastModified = 0
    }

    /**
     * lastModified is left out of this text.
     */
    final override fun toString(): String {
        return "ScanFile{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", size=" + size +
                '}'
    }
}
