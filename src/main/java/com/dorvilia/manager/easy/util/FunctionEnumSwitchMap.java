/*
 * Builds a lookup table once, at class load, from each FunctionEnum constant's ordinal to a fixed
 * case number from 1 to 21. A switch can then branch on the case number and keep working if the
 * enum's constants are reordered. Constants that are not listed keep 0.
 */
package com.dorvilia.manager.easy.util;

public abstract class FunctionEnumSwitchMap {
    /**
     * Indexed by FunctionEnum ordinal, and a slot holding 0 has no case assigned. For example, if
     * MANAGE_APKS has ordinal 17, slot 17 holds 18.
     */
    public static final int[] $SwitchMap$com$fileclean$manager$easy$util$FunctionEnum;

    static {
        // Sized from values() at run time, so every ordinal of the enum as loaded fits.
        int[] switchMap = new int[FunctionEnum.values().length];
        // Each assignment sits in its own try, so a constant missing from the loaded enum throws
        // NoSuchFieldError only for itself; its slot stays 0 and the remaining entries are still
        // filled.
        try {
            switchMap[FunctionEnum.GC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.USE_STATE_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.REMOVE_NOTIFICATION_MSG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.SCAN_NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.SPEED_OF_NETWORK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.USE_STATE_NETWORK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.SCAN_ENERGY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.DEVICE_INFO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.CLEANER_WHATSAPP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.CLEANER_TIKTOK.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_VIDEOS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_IMAGES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_AUDIOS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_DOCUMENTS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_DUPLICATE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_LARGE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_SIMILAR_PHOTOS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_APKS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_PHOTO_PRIVACY.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.MANAGE_DOWNLOADED_FILES.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FunctionEnum.TOOL_BOX.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        // Published only after every slot has been set.
        $SwitchMap$com$fileclean$manager$easy$util$FunctionEnum = switchMap;
    }
}
