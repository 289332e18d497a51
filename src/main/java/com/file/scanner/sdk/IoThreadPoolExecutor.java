/*
 * Fixed-size executor with core and maximum both set to 2×CPU+1, backed by a
 * LinkedBlockingQueue4Util that is given a reference back to this pool. execute raises activeCount
 * and afterExecute lowers it, so the counter tracks tasks submitted but not yet finished.
 */
package com.file.scanner.sdk;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * I/O executor that counts submitted tasks and re-queues rejected ones.
 */
public final class IoThreadPoolExecutor extends ThreadPoolExecutor {
    public final ThreadUtils.LinkedBlockingQueue4Util taskQueue;
    public final AtomicInteger activeCount = new AtomicInteger();

    public IoThreadPoolExecutor(int size, int size1, long seconds, TimeUnit timeUnit, ThreadUtils.LinkedBlockingQueue4Util queue, ThreadFactory threadFactory) {
        super(size, size1, seconds, timeUnit, queue, threadFactory);
        // The queue receives its pool reference inside the constructor, before any task can be
        // submitted.
        queue.mPool = this;
        this.taskQueue = queue;
    }

    @Override
    public final void afterExecute(Runnable runnable, Throwable th) {
        activeCount.decrementAndGet();
        super.afterExecute(runnable, th);
    }

    @Override
    public final void execute(Runnable runnable) {
        // After shutdown, tasks are dropped silently and the counter is left unchanged.
        if (isShutdown()) {
            return;
        }
        activeCount.incrementAndGet();
        try {
            super.execute(runnable);
        } catch (RejectedExecutionException unused) {
            // A rejected task is put straight onto the queue. The count stays raised until that
            // task runs and afterExecute lowers it.
            taskQueue.offer(runnable);
        } catch (Throwable unused2) {
            // Any other failure undoes the increment, because the task will never run.
            activeCount.decrementAndGet();
        }
    }

    public static IoThreadPoolExecutor create() {
        int cpuCount = ThreadConstants.cpuCount;
        // For example, with 4 CPUs the pool holds 9 threads, each with a 30-second keep-alive.
        return new IoThreadPoolExecutor(cpuCount * 2 + 1, cpuCount * 2 + 1, 30L, TimeUnit.SECONDS, new ThreadUtils.LinkedBlockingQueue4Util(), new ThreadUtils.UtilsThreadFactory("io", 5));
    }
}
