/*
 * Defines the single shared app-usage summon entry, which binds the app-usage key from
 * SimilarGroup to USE_STATE_APP and a drawable, for SimilarGroup.initRegistry to register.
 */
package com.dorvilia.manager.easy.summon.content;

import com.dorvilia.manager.easy.R;
import com.dorvilia.manager.easy.util.FunctionEnum;

public final class AppUsageContent extends SummonContentType {
    public static final AppUsageContent INSTANCE = new AppUsageContent(SimilarGroup.appUsageKey, FunctionEnum.USE_STATE_APP, R.drawable.n8);

    /**
     * Equality depends only on the class, so any two AppUsageContent objects match whatever their
     * id, function or icon.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof AppUsageContent;
    }

    public final int hashCode() {
        return 838935740;
    }

    public final String toString() {
        return "AppUsage";
    }

    public AppUsageContent(String key, FunctionEnum functionType, int iconRes) {
        super(key, functionType, iconRes);
    }
}
