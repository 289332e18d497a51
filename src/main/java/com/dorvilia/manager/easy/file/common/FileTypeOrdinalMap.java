/*
 * Builds a table once at class load that maps each FileType ordinal to a case number from 1 to 10,
 * so code can switch on a FileType by indexing this array.
 */
package com.dorvilia.manager.easy.file.common;

public abstract class FileTypeOrdinalMap {
    public static final int[] $SwitchMap$com$fileclean$manager$easy$file$common$FileType;

    static {
        // Sized to the enum's constant count so every ordinal is a valid index; any slot not
        // assigned below stays 0, which matches no case.
        int[] is = new int[FileType.values().length];
        // Each entry has its own try, so if a constant is missing at runtime (NoSuchFieldError)
        // only that entry is skipped.
        try {
            is[FileType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.Audio.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.Large.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.Privacy.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.Similar.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.Download.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.Doc.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.Apk.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.Duplicate.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fileclean$manager$easy$file$common$FileType = is;
    }
}
