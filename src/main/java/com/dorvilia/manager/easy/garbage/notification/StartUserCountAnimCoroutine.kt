package com.dorvilia.manager.easy.garbage.notification

import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.coroutines.delay

suspend fun NotificationViewModel.startUserCountAnimCoroutine() {
    // Raise the counter in small random steps until it reaches the cap
    while (randomSeed.intValue < 130000) {
        delay(900L)
        for (i in 0 until 10) {
            delay(50L)
            randomSeed.intValue += Random.nextInt(0..10)
        }
    }
}
