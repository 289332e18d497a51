/*
 * Defines the shared data-flow summon entry, pairing SimilarGroup.flowKey with USE_STATE_NETWORK
 * and a drawable icon.
 */
package com.dorvilia.manager.easy.summon.content;

import com.dorvilia.manager.easy.R;
import com.dorvilia.manager.easy.util.FunctionEnum;

public final class FlowContent extends SummonContentType {
    public static final FlowContent INSTANCE = new FlowContent(SimilarGroup.flowKey, FunctionEnum.USE_STATE_NETWORK, R.drawable.nb);

    /**
     * Any FlowContent equals any other, since fields are not compared.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof FlowContent;
    }

    /**
     * A constant hash keeps equal instances in the same bucket.
     */
    public final int hashCode() {
        return -454384662;
    }

    public final String toString() {
        // Gives a short fixed label, not the key.
        return "Flow";
    }

    public FlowContent(String key, FunctionEnum functionType, int iconRes) {
        super(key, functionType, iconRes);
    }
}
