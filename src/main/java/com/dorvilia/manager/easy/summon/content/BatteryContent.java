package com.dorvilia.manager.easy.summon.content;

import com.dorvilia.manager.easy.R;
import com.dorvilia.manager.easy.util.FunctionEnum;

public final class BatteryContent extends SummonContentType {
    /**
     * Reading SimilarGroup.batteryKey here first runs SimilarGroup's static block, which resolves
     * every summon key before this instance is built.
     */
    public static final BatteryContent INSTANCE = new BatteryContent(SimilarGroup.batteryKey, FunctionEnum.SCAN_ENERGY, R.drawable.n9);

    /**
     * Equality is decided by class alone.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof BatteryContent;
    }

    /**
     * Returns a fixed constant, which stays consistent with equals because all instances compare
     * equal.
     */
    public final int hashCode() {
        return 1598112209;
    }

    public final String toString() {
        return "Battery";
    }

    public BatteryContent(String key, FunctionEnum functionType, int iconRes) {
        super(key, functionType, iconRes);
    }
}
