/*
 * Maps each FunctionEnum constant's ordinal to a fixed case number from 1 to 21, so switch code
 * can branch on these stable numbers instead of on raw ordinals. The table is filled once in a
 * static initializer when the class is first used. Any constant not listed keeps 0, which matches
 * no case and falls to a switch's default branch.
 */
package com.dorvilia.manager.easy.garbage.complete;

import com.dorvilia.manager.easy.util.FunctionEnum;

// Ordinal lookup table for switches over FunctionEnum
public abstract class FunctionTypeMap {
    /**
     * Indexed by ordinal; for example FunctionEnum.GC.ordinal() gives the entry 1 and
     * MANAGE_PHOTO_PRIVACY gives 21.
     */
    public static final int[] $SwitchMap$com$fileclean$manager$easy$util$FunctionEnum;

    static {
        // Sized from the live enum, so every ordinal present at run time has a slot even if new
        // constants exist.
        int[] is = new int[FunctionEnum.values().length];
        try {
            // Each assignment sits in its own try so that a constant absent at run time, which
            // raises NoSuchFieldError, skips only that entry and leaves the rest filled.
            is[FunctionEnum.GC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.CLEANER_WHATSAPP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.REMOVE_NOTIFICATION_MSG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.CLEANER_TIKTOK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.USE_STATE_APP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.SCAN_ENERGY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.USE_STATE_NETWORK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.DEVICE_INFO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.SCAN_NETWORK.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.SPEED_OF_NETWORK.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.TOOL_BOX.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.MANAGE_DOWNLOADED_FILES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.MANAGE_APKS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.MANAGE_LARGE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.MANAGE_AUDIOS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.MANAGE_IMAGES.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.MANAGE_VIDEOS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.MANAGE_DUPLICATE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.MANAGE_SIMILAR_PHOTOS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.MANAGE_DOCUMENTS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.MANAGE_PHOTO_PRIVACY.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        // Published only after all entries are written.
        $SwitchMap$com$fileclean$manager$easy$util$FunctionEnum = is;
    }

}
