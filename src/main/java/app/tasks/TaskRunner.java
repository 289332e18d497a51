/*
 * Holds an executor, an activity callback, a retry handler, a timer and a marker together as
 * public final fields, all set once by the constructor. It defines no behaviour of its own and
 * does nothing with these objects itself.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import callbacks.ActivityCallback;

import runtime.TaskRuntime;

import sync.SyncRetryHandler;

import timing.Timer;

import tasks.Marker;

public final class TaskRunner implements TaskListener {

    /**
     * Named after TaskRuntime rather than this class, so records logged here appear under the
     * TaskRuntime logger name.
     */
    public static final Logger logger = Logger.getLogger(TaskRuntime.class.getName());
    public final Executor executor;
    public final ActivityCallback session;
    public final SyncRetryHandler callback;

    public final Timer timer;
    public final Marker policy;

    /**
     * Stores each argument as given; no argument is checked for null.
     */
    public TaskRunner(Executor executor, ActivityCallback session, SyncRetryHandler callback,
               Timer timer,
               Marker policy) {
        this.executor = executor;
        this.session = session;
        this.callback = callback;
        this.timer = timer;
        this.policy = policy;
    }

}
