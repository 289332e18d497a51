/*
 * Immutable data class for one remote content entry, with its texts, icon URL, language and
 * action; only filter and extra may be null.
 */
package com.dorvilia.manager.easy.summon.content

data class SummonRemoteEntity(
    val contentId: String,
    val title: String,
    val content: String,
    val positiveBtn: String,
    val negativeBtn: String,
    val iconUrl: String,
    val language: String,
    val action: String,
    val nTp: ArrayList<*>,
    val filter: String?,
    val extra: String?
)
