/*
 * Defines the shared network-scan summon entry, linking SimilarGroup.networkScanKey to
 * SCAN_NETWORK and its drawable icon.
 */
package com.dorvilia.manager.easy.summon.content;

import com.dorvilia.manager.easy.R;
import com.dorvilia.manager.easy.util.FunctionEnum;

public final class NetworkScanContent extends SummonContentType {
    public static final NetworkScanContent INSTANCE = new NetworkScanContent(SimilarGroup.networkScanKey, FunctionEnum.SCAN_NETWORK, R.drawable.nd);

    /**
     * Any NetworkScanContent is equal to any other regardless of its fields.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof NetworkScanContent;
    }

    public final int hashCode() {
        // Constant hash, consistent with the class-only equality above.
        return -1977884785;
    }

    public final String toString() {
        // Fixed label with no field values.
        return "NetworkScan";
    }

    public NetworkScanContent(String key, FunctionEnum functionType, int iconRes) {
        super(key, functionType, iconRes);
    }
}
