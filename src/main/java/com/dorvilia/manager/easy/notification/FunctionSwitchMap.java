/*
 * Builds a lookup from FunctionEnum ordinals to case numbers 1 to 4 for GC, DEVICE_INFO,
 * USE_STATE_NETWORK and TOOL_BOX, so code can switch on them; any other constant maps to 0.
 */
package com.dorvilia.manager.easy.notification;

import com.dorvilia.manager.easy.util.FunctionEnum;

public abstract class FunctionSwitchMap {
    public static final int[] $SwitchMap$com$fileclean$manager$easy$util$FunctionEnum;

    static {
        int[] is = new int[FunctionEnum.values().length];
        // Each entry has its own try, so a constant missing at runtime skips only that entry.
        try {
            is[FunctionEnum.GC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.DEVICE_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.USE_STATE_NETWORK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FunctionEnum.TOOL_BOX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fileclean$manager$easy$util$FunctionEnum = is;
    }
}
