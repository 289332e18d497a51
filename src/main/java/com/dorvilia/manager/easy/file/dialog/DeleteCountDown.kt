package com.dorvilia.manager.easy.file.dialog

import android.content.Context
import androidx.compose.runtime.MutableLongState
import com.dorvilia.manager.easy.file.common.FileManageUtils
import kotlinx.coroutines.delay

// Ticks once per second; when the count reaches zero the countdown is recorded as shown.
suspend fun runCountDown(
    startCountDown: Boolean, context: Context, timeLeft: MutableLongState
) {
    // A value already at or below zero returns at once, so no timestamp is saved.
    if (timeLeft.longValue <= 0) return

    delay(1_000)
    while (true) {
        if (timeLeft.longValue <= 0) break
        if (startCountDown) {
            timeLeft.longValue -= 1
        }

        // The timestamp is saved only when this loop counted down to zero, not after an outside
        // reset.
        if (startCountDown && timeLeft.longValue <= 0) {
            FileManageUtils.saveTimestamp(context, "showCountDown")
        }

        if (timeLeft.longValue <= 0) break
        delay(1_000)
    }
}
