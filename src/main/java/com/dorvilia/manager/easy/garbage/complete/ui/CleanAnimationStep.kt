/*
 * Ordered animation stages, each carrying an integer from 0 through 5.
 */
package com.dorvilia.manager.easy.garbage.complete.ui

enum class CleanAnimationStep(val value: Int) {
    STEP_NULL(0),
    STEP_1(1),
    STEP_2(2),
    STEP_3(3),
    STEP_4(4),
    STEP_FINISH(5),
}
