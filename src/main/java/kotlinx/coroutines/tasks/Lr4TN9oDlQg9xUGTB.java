package kotlinx.coroutines.tasks;

import java.util.concurrent.Executor;

/**
 * Runs each task synchronously on the calling thread, so exceptions reach the caller directly.
 */
public final class Lr4TN9oDlQg9xUGTB implements Executor {
    public static final Lr4TN9oDlQg9xUGTB uV1BKdVPsbGkyvUPvPosAyASUF = new Lr4TN9oDlQg9xUGTB();

    /**
     * Runs the specified [Runnable] immediately, in the current thread.
     */
    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
