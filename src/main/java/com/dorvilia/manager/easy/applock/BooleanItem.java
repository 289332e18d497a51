/*
 * Pairs a preference key with the default that is returned when the key is unset, and compares as
 * a value.
 */
package com.dorvilia.manager.easy.applock;

public final class BooleanItem {
    public final boolean defValue;
    /**
     * Must be non-null, because equals and hashCode call methods on it.
     */
    public final String key;

    public BooleanItem(String str, boolean z) {
        this.key = str;
        this.defValue = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanItem)) {
            return false;
        }
        BooleanItem booleanItem = (BooleanItem) obj;
        if (this.key.equals(booleanItem.key)) {
            return this.defValue == booleanItem.defValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The key hash is multiplied by 31 and the flag's hash is added; for example, key hash 10
        // with true gives 310 + 1231 = 1541.
        return Boolean.hashCode(this.defValue) + (this.key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BooleanItem(key=");
        sb.append(this.key);
        sb.append(", defValue=");
        return sb.append(this.defValue).append(')').toString();
    }
}
