package com.file.scanner.sdk;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadUtils {

    public static final class LinkedBlockingQueue4Util extends LinkedBlockingQueue<Runnable> {
        public volatile ThreadPoolExecutor mPool;
    }

    public static final class UtilsThreadFactory implements ThreadFactory {
        private final String prefix;
        private final int priority;
        private final AtomicInteger count = new AtomicInteger();

        public UtilsThreadFactory(String prefix, int priority) {
            this.prefix = prefix;
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, prefix + "-pool-" + count.incrementAndGet());
            thread.setDaemon(true);
            thread.setPriority(priority);
            thread.setUncaughtExceptionHandler(new LoggingExceptionHandler());
            return thread;
        }
    }
}
