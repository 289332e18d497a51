/*
 * Defines the shared WhatsApp-cleaning summon entry, tying SimilarGroup.whatsAppKey to
 * CLEANER_WHATSAPP and a drawable icon.
 */
package com.dorvilia.manager.easy.summon.content;

import com.dorvilia.manager.easy.R;
import com.dorvilia.manager.easy.util.FunctionEnum;

public final class WhatsAppContent extends SummonContentType {
    public static final WhatsAppContent INSTANCE = new WhatsAppContent(SimilarGroup.whatsAppKey, FunctionEnum.CLEANER_WHATSAPP, R.drawable.nf);

    /**
     * Every WhatsAppContent equals every other, since no fields are checked.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof WhatsAppContent;
    }

    public final int hashCode() {
        // A constant hash that is consistent with that class-based equals.
        return 1615124014;
    }

    public final String toString() {
        // Fixed label used when the entry is printed.
        return "WhatsApp";
    }

    public WhatsAppContent(String key, FunctionEnum functionType, int iconRes) {
        super(key, functionType, iconRes);
    }
}
