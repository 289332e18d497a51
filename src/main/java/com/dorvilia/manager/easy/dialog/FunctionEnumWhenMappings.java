/*
 * Builds a lookup from FunctionEnum ordinals to case numbers 1 to 4 for four constants, so a
 * switch can branch on an int; every other constant maps to 0.
 */
package com.dorvilia.manager.easy.dialog;

import com.dorvilia.manager.easy.util.FunctionEnum;

public abstract class FunctionEnumWhenMappings {
    public static final int[] $SwitchMap$com$fileclean$manager$easy$util$FunctionEnum;

    static {
        int[] mapping = new int[FunctionEnum.values().length];
        try {
            // Each entry has its own try, so a constant missing at run time leaves its slot at 0
            // instead of failing class initialization.
            mapping[FunctionEnum.GC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FunctionEnum.USE_STATE_APP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FunctionEnum.USE_STATE_NETWORK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FunctionEnum.DEVICE_INFO.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$fileclean$manager$easy$util$FunctionEnum = mapping;
    }
}
