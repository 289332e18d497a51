/*
 * Immutable wrapper around one search key string with value-based equality.
 */
package com.dorvilia.manager.easy.applock

data class PendingSearchKey(val key: String)
