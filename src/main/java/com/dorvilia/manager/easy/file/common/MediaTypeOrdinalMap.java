/*
 * Maps FileType ordinals to 1, 2 or 3 for Image, Video and Audio; every other constant's slot
 * stays 0, so a switch falls to its default.
 */
package com.dorvilia.manager.easy.file.common;

public abstract class MediaTypeOrdinalMap {
    public static final int[] $SwitchMap$com$fileclean$manager$easy$file$common$FileType;

    static {
        int[] is = new int[FileType.values().length];
        try {
            is[FileType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.Audio.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fileclean$manager$easy$file$common$FileType = is;
    }
}
