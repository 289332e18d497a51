/*
 * Copies bytes from an open FileInputStream into a file, replacing any existing one, and reports
 * success as a boolean. Its static block runs a reflective lookup when the class loads.
 */
package com.dorvilia.manager.easy.file.privacy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public abstract class FileCopier {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Returns true once the input reaches end of stream, and false on any IOException from
     * reading, opening, writing, flushing or closing. The input stream is left open for the
     * caller. Example: a 10000-byte input is written as 4096, 4096 and 1808 bytes before read
     * returns -1.
     */
    public static boolean copyStreamToFile(FileInputStream in, File outFile) {
        if (outFile.exists()) {
            outFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(outFile);
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int c = in.read(buffer);
                    int c2 = c;
                    if (c >= 0) {
                        out.write(buffer, 0, c2);
                    } else {
                        return true;
                    }
                }
            } finally {
                // Flush, sync and close run even when the copy fails. A failed sync is ignored,
                // but a failed flush or close still makes the result false, even after a finished
                // copy.
                out.flush();
                try {
                    out.getFD().sync();
                } catch (IOException e) {
                }
                out.close();
            }
        } catch (IOException e2) {
            return false;
        }
    }

    static {
        // Make the hidden setPermissions method accessible; failures are ignored.
        try {
            Class clazz = Class.forName("android.os.FileUtils");
            Method method = clazz.getMethod("setPermissions", String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE);
            method.setAccessible(true);
        } catch (Exception e) {
        }
        // The compiled pattern is not kept.
        Pattern.compile("[\\w%+,./=_-]+");
    }
}
