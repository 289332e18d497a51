package com.ellaria.tune.ads.internal

import com.ellaria.tune.ads.Ad

/**
 * [AdPool.fetch] — the [AdPool] entry point that runs a [FetchTask] for the caller.
 */
internal suspend fun AdPool.fetch(): Result<Ad> = FetchTask(this).run()
