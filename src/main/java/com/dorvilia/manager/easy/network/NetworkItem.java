/*
 * Holds a network row as a title resource id plus a mutable status that starts at 0. Equality and
 * hashCode use both fields. A duration of 2500 appears only as a constant in hashCode and
 * toString.
 */
package com.dorvilia.manager.easy.network;

import helpers.ComposeNodeHelper;

public final class NetworkItem {
    /**
     * This field is mutable yet part of equals and hashCode, so changing it while the item sits in
     * a hash-based collection makes later lookups miss it.
     */
    public int networkStatus;
    public final int titleResId;

    public final int hashCode() {
        // For example, titleResId 1 and status 0 give 0 + (1*31 + 2500)*31 = 78461.
        return Integer.hashCode(this.networkStatus) + (Integer.hashCode(this.titleResId) * 31 + Long.hashCode(2500L)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkItem(titleResId=");
        sb.append(this.titleResId);
        sb.append(", duration=2500, networkStatus=");
        return ComposeNodeHelper.appendAndBuild(sb, this.networkStatus, ')');
    }

    public NetworkItem(int titleResId) {
        this.titleResId = titleResId;
        this.networkStatus = 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkItem)) {
            return false;
        }
        NetworkItem networkItem = (NetworkItem) obj;
        return this.titleResId == networkItem.titleResId && this.networkStatus == networkItem.networkStatus;
    }
}
