/*
 * Stores a successful Task's result in resultHolder and always releases latch, so a thread waiting
 * on it wakes on failure too, with the holder unchanged.
 */
package com.dorvilia.manager.easy.api

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class TaskResultWaiter(
    val resultHolder: Ref.ObjectRef<Any?>,
    val latch: CountDownLatch
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            resultHolder.element = task.getResult()
        }
        latch.countDown()
    }
}
