/*
 * Groups media entities under a date string, with a group-level selection flag.
 */
package com.dorvilia.manager.easy.file.privacy

data class PrivacyItem(
    @JvmField val mediaList: List<PrivacyEntity>,
    val date: String,
    @JvmField var isSelected: Boolean = true // selected by default
)
