package com.file.scanner.sdk

import java.util.concurrent.Executor

object ExecutorProvider {
    private val executor: Executor by lazy { IoThreadPoolExecutor.create() }

    fun requestAppOpenAd(): Executor = executor
}
