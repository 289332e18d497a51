package com.dorvilia.manager.easy.summon

import app.codec.CryptoUtils

/**
 * The summon notification policy of remote config (RemoteConfig.loadRetryPolicy), with the names
 * the notification sender reads.
 */
data class SummonAppConfig(
    val source: Int,
    val retryDelay: Long,
    val maxDelay: Long,
    val active: Boolean,
    val limit: Int,
    val name: String,
    val backoff: Long,
    val codes: List<Int>,
    val minCount: Int,
    val maxCount: Int,
) {
    val shotOption get() = source
    // Per trigger count: 1 plays the sound, 2 vibrates
    val shotFlag get() = codes
    val triggerQueueInterval get() = retryDelay
    val notifyTimes get() = limit
    val maxSnoCount get() = limit
    val countWeight get() = minCount
    val newsWeight get() = maxCount

    companion object {
        val defaultName: String = CryptoUtils.decryptAes(CryptoUtils.deriveKey(1750061087, ""), "")
        // Later triggers keep the shown content
        const val NO_SHOT_OPTION = 0
        // Later triggers pick content of the same data key
        const val DATA_KEY_OPTION = 2
    }
}

object RetryPolicy {
    // Later triggers replace the notification under the same id
    const val SHOT_OPTION_REUSE = 1
}
