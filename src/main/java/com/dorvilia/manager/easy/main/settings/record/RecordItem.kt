/*
 * Immutable value pairing a string resource id, a count held as text and a RecordType.
 */
package com.dorvilia.manager.easy.main.settings.record

data class RecordItem(
    val titleResId: Int,
    val count: String,
    val type: RecordType
)
