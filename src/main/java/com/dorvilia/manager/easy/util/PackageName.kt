package com.dorvilia.manager.easy.util

/**
 * A typed wrapper lets a fetcher factory match it apart from plain strings.
 */
data class PackageName(val value: String)
