package com.dorvilia.manager.easy.util

/**
 * Groups used and total values with progress scaled out of 100.
 */
data class StorageUseState(
    val use: SizeOfStorage,
    val total: SizeOfStorage,
    val useProgressIn100: Int
)
