/*
 * Pairs a Compose TextRange with an untyped data list and its source string, and compares and
 * hashes all three fields.
 */
package com.dorvilia.manager.easy.summon.content

import androidx.compose.ui.text.TextRange

class RangeNode(val range: TextRange, val data: List<*>, val source: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RangeNode) return false
        return range == other.range && data == other.data && source == other.source
    }

    override fun hashCode(): Int {
        var result = range.hashCode()
        // Fields are folded in with a multiplier of 31 in the order range, data, source, so the
        // same values in a different order give a different hash.
        result = 31 * result + data.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "Node(range=$range, data=$data, source=$source)"
    }
}
