/*
 * Defines the shared notification-clean summon entry, pairing SimilarGroup.notificationCleanKey
 * with REMOVE_NOTIFICATION_MSG and a drawable icon.
 */
package com.dorvilia.manager.easy.summon.content;

import com.dorvilia.manager.easy.R;
import com.dorvilia.manager.easy.util.FunctionEnum;

public final class NotificationCleanContent extends SummonContentType {
    public static final NotificationCleanContent INSTANCE = new NotificationCleanContent(SimilarGroup.notificationCleanKey, FunctionEnum.REMOVE_NOTIFICATION_MSG, R.drawable.ne);

    /**
     * Equality depends on the class alone, so every NotificationCleanContent matches every other.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof NotificationCleanContent;
    }

    public final int hashCode() {
        // A fixed hash that agrees with the class-only equals.
        return -222509342;
    }

    public final String toString() {
        return "NotificationClean";
    }

    public NotificationCleanContent(String key, FunctionEnum functionType, int iconRes) {
        super(key, functionType, iconRes);
    }
}
