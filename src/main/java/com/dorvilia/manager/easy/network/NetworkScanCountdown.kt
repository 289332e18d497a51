/*
 * Counts down in one-second steps, running each tick callback and the final callback on the Main
 * dispatcher.
 */
package com.dorvilia.manager.easy.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun countdown(
    timeMillis: Long,
    onTick: (Long) -> Unit,
    onFinish: () -> Unit
) {
    var remainingTime = timeMillis
    while (remainingTime > 0) {
        delay(1000)
        // Switch to Main thread to update UI
        withContext(Dispatchers.Main) {
            // Reports the time before subtracting, so 2500 ms gives ticks of 2500, 1500 and 500,
            // then finishes.
            onTick(remainingTime)
        }
        remainingTime -= 1000
    }
    withContext(Dispatchers.Main) {
        onFinish()
    }
}
