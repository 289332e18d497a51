/*
 * Holds a path with a mutable header map, and treats two items as equal only when both match.
 */
package com.dorvilia.manager.easy.summon.content

class AppLockItem(val path: String) {
    val header = mutableMapOf<Any,Any>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppLockItem) return false
        return path == other.path && header == other.header
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        // The hash includes the mutable header, so adding an entry changes the hash of an item
        // already in a hashed set or map key.
        result = 31 * result + header.hashCode()
        return result
    }

    override fun toString(): String {
        return "SummonPreloadImgBean(path=$path, header=$header)"
    }
}
