/*
 * Pairs a byte count with its number and unit text; formatText joins them, e.g. "1.5KB".
 */
package com.dorvilia.manager.easy.util

data class SizeOfStorage(val size: Long, val formatMsg: Pair<String, String>) {
    fun formatText() = formatMsg.first + formatMsg.second
}
