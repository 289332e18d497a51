package com.file.scanner.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Shared threading state: main-thread handler, cache and CPU count.
 */
public abstract class ThreadConstants {

    /**
     * Anything posted here runs on the main thread, whichever thread posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final HashMap cache = new HashMap();
    public static final int cpuCount;

    static {
        // Read once at class load and used to size the io executor.
        cpuCount = Runtime.getRuntime().availableProcessors();
    }

}
