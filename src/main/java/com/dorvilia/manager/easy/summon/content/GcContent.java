/*
 * Defines the shared GC summon entry, tying SimilarGroup.gcKey to FunctionEnum.GC and a drawable;
 * initRegistry inserts it first.
 */
package com.dorvilia.manager.easy.summon.content;

import com.dorvilia.manager.easy.R;
import com.dorvilia.manager.easy.util.FunctionEnum;

public final class GcContent extends SummonContentType {
    public static final GcContent INSTANCE = new GcContent(SimilarGroup.gcKey, FunctionEnum.GC, R.drawable.nc);

    /**
     * Matches on class only, ignoring id, functionType and iconRes.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof GcContent;
    }

    public final int hashCode() {
        // A fixed value is enough because equality ignores every field.
        return -1019466088;
    }

    public final String toString() {
        return "Gc";
    }

    public GcContent(String key, FunctionEnum functionType, int iconRes) {
        super(key, functionType, iconRes);
    }
}
