/*
 * Builds a lookup table from FunctionEnum ordinals to the case numbers 1 to 21, so code can switch
 * on a FunctionEnum through this array. The table is filled once, in the static initializer, and
 * is then exposed as a public static field.
 */
package com.dorvilia.manager.easy.ads;

import com.dorvilia.manager.easy.util.FunctionEnum;

public abstract class FunctionEnumOrdinals {
    // Maps each FunctionEnum constant's ordinal to its switch case index
    public static final int[] $SwitchMap$com$fileclean$manager$easy$util$FunctionEnum;

    static {
        // Sizing the array by values().length makes every ordinal a valid index. Constants not
        // listed below keep the default 0, which matches none of the case numbers 1 to 21.
        int[] switchMap = new int[FunctionEnum.values().length];
        // Each assignment has its own try so that a NoSuchFieldError for one constant skips only
        // that entry while the rest are still filled. That error is raised when the FunctionEnum
        // loaded at run time lacks that constant. For example, if GC has ordinal 0, slot 0 gets 1.
        try {
            switchMap[FunctionEnum.GC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.TOOL_BOX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.REMOVE_NOTIFICATION_MSG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.CLEANER_WHATSAPP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.CLEANER_TIKTOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.USE_STATE_NETWORK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.SCAN_NETWORK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.SCAN_ENERGY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.USE_STATE_APP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.DEVICE_INFO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.SPEED_OF_NETWORK.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_DOWNLOADED_FILES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_APKS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_LARGE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_AUDIOS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_IMAGES.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_VIDEOS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_DUPLICATE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_SIMILAR_PHOTOS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_DOCUMENTS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_PHOTO_PRIVACY.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry is set, and class initialization finishes
        // before other code can read it, so readers never see a half-filled table.
        $SwitchMap$com$fileclean$manager$easy$util$FunctionEnum = switchMap;
    }
}
