/*
 * Builds a table once, at class load, indexed by FileType ordinal, giving ten constants fixed
 * numbers from 1 to 10. A switch can then use those numbers even if the enum's order changes.
 */
package com.dorvilia.manager.easy.file.preview;

import com.dorvilia.manager.easy.file.common.FileType;

public abstract class PreviewFileTypeMap {
    public static final int[] $SwitchMap$com$fileclean$manager$easy$file$common$FileType;

    static {
        // Sized to the current number of constants; any constant not listed below keeps the
        // default 0.
        int[] mapping = new int[FileType.values().length];
        // Each entry is set in its own try, so a constant absent from FileType raises
        // NoSuchFieldError for that entry alone and leaves the other entries filled.
        try {
            mapping[FileType.Similar.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileType.Image.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileType.Video.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileType.Audio.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileType.Large.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileType.Download.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileType.Apk.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileType.Privacy.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileType.Doc.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FileType.Duplicate.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$fileclean$manager$easy$file$common$FileType = mapping;
    }

}
