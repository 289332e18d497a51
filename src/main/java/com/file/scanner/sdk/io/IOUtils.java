/*
 * Loads the handler_io library when the class is first initialized. nativeRmDir is a FastNative
 * method backed by that library.
 */
package com.file.scanner.sdk.io;

import dalvik.annotation.optimization.FastNative;

public abstract class IOUtils {
    public static final int nativeInitFlag;

    @FastNative
    public static native void nativeRmDir(String str);

    static {
        nativeInitFlag = 0;
        System.loadLibrary("handler_io");
    }
}
