/*
 * Tab entry with a fixed title and position and a changeable selection flag.
 */
package com.dorvilia.manager.easy.file

data class TabItem(val title: String, val index: Int, var isSelected: Boolean)
