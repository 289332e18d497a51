/*
 * Holds a parsed summon response as one immutable value: a ttl, two lists and an insertion-ordered
 * map, with equals, hashCode and toString built from all four. Two responses are equal only when
 * the ttl is numerically equal and every collection is equal.
 */
package com.dorvilia.manager.easy.summon.content;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SummonRemoteResponse {
    public final long ttl;
    public final ArrayList data;
    public final ArrayList displayIds;
    public final LinkedHashMap notificationStyleCharacterLimit;

    /**
     * Stores the collections as given and does not copy them.
     */
    public SummonRemoteResponse(long ttl, ArrayList data, ArrayList displayIds, LinkedHashMap notificationStyleCharacterLimit) {
        this.ttl = ttl;
        this.data = data;
        this.displayIds = displayIds;
        this.notificationStyleCharacterLimit = notificationStyleCharacterLimit;
    }

    /**
     * Calls equals on all three collections of this object, so they must be non-null.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SummonRemoteResponse)) {
            return false;
        }
        SummonRemoteResponse summonRemoteResponse = (SummonRemoteResponse) object;
        // List equality is element by element in order, while map equality ignores insertion
        // order.
        return this.ttl == summonRemoteResponse.ttl && this.data.equals(summonRemoteResponse.data) && this.displayIds.equals(summonRemoteResponse.displayIds) && this.notificationStyleCharacterLimit.equals(summonRemoteResponse.notificationStyleCharacterLimit);
    }

    public final int hashCode() {
        // Starts from Long.hashCode(ttl), which folds the high and low 32 bits together, then
        // multiplies by 31 and adds data, displayIds and the map in turn; for ttl 1 with all three
        // hashing to 1 this gives 32, 993, then 30784.
        return this.notificationStyleCharacterLimit.hashCode() + ((this.displayIds.hashCode() + ((this.data.hashCode() + (Long.hashCode(this.ttl) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "SummonRemoteResponse(ttl=" + this.ttl + ", data=" + this.data + ", displayIds=" + this.displayIds + ", notificationStyleCharacterLimit=" + this.notificationStyleCharacterLimit + ")";
    }
}
