/*
 * Thread with two behaviours chosen by the constructor. Given a Runnable, it sets mode 0, runs the
 * Runnable and prints any throwable. Given only a name, it sets mode 1 and runs an okio
 * AsyncTimeout watchdog loop. The loop waits under the AsyncTimeout lock for the next expired
 * timeout and fires it outside the lock. It exits when the timeout queue is found empty.
 */
package com.file.scanner.sdk;

import java.util.concurrent.locks.Lock;

public final class TimeoutThread extends Thread {
    public final int mode;

    public TimeoutThread(Runnable runnable, String name) {
        super(runnable, name);
        this.mode = 0;
    }

    public TimeoutThread(String name) {
        super(name);
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    // Catching Throwable here lets a failing task end the thread after printing
                    // its stack trace, instead of reaching an uncaught-exception handler.
                    super.run();
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            default:
                // Watchdog loop: fires expired timeouts until the queue runs empty.
                while (true) {
                    try {
                        Lock lock = okio.AsyncTimeout.access$getLock$cp();
                        lock.lock();
                        okio.AsyncTimeout timeout;
                        try {
                            timeout = okio.AsyncTimeouts.awaitTimeout();
                            // When awaitTimeout returns the head node itself, the queue is empty.
                            // Head is cleared and the watchdog thread ends.
                            if (timeout == okio.AsyncTimeout.access$getHead$cp()) {
                                okio.AsyncTimeout.access$setHead$cp(null);
                                return;
                            }
                        } finally {
                            lock.unlock();
                        }
                        if (timeout != null) {
                            // timedOut runs after the lock is released, so the callback never
                            // holds the shared lock. A null result means nothing expired yet, and
                            // the loop waits again.
                            timeout.timedOut();
                        }
                    } catch (InterruptedException unused) {
                    }
                }
        }
    }
}
