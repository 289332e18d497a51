/*
 * Resumes a waiting coroutine with true when the animation ends; every kind value gives the same
 * result.
 */
package com.dorvilia.manager.easy.route

import kotlin.coroutines.resume

class ContinuationAnimatorListener(val continuation: kotlin.coroutines.Continuation<Boolean>, val kind: Int) : android.animation.AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: android.animation.Animator) {
        when (kind) {
            0 -> continuation.resume(true)
            else -> continuation.resume(true)
        }
    }
}
