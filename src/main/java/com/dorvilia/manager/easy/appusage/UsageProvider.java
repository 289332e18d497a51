/*
 * Holds a value for one usage choice entry: a title resource id, a selection flag that callers can
 * change, and a roll count. Equality, hashing and toString cover all three fields, so two entries
 * are equal only when title, selection and count all match.
 */
package com.dorvilia.manager.easy.appusage;

public final class UsageProvider {
    public final int titleResId;
    /**
     * Not final, unlike the other fields, so flipping it changes both equals and hashCode for this
     * instance.
     */
    public boolean isChoose;
    public final int rollCount;

    public UsageProvider(int titleResId, boolean isChoose, int rollCount) {
        this.titleResId = titleResId;
        this.isChoose = isChoose;
        this.rollCount = rollCount;
    }

    @Override
    public final int hashCode() {
        // Applies the usual 31 multiplier. For example, titleResId 2, isChoose true (hash 1231)
        // and rollCount 3 give (2*31 + 1231)*31 + 3 = 40086.
        int hash = (Integer.hashCode(this.titleResId) * 31 + Boolean.hashCode(this.isChoose)) * 31;
        return Integer.hashCode(this.rollCount) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UsageProvider(titleResId=");
        sb.append(this.titleResId);
        sb.append(", isChoose=");
        sb.append(this.isChoose);
        sb.append(", rollCount=");
        // The builder already holds everything up to "rollCount=". The helper is then given the
        // builder, the count and a closing parenthesis to produce the final string.
        return helpers.ComposeNodeHelper.appendAndBuild(sb, this.rollCount, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a UsageProvider, null included, is unequal.
        if (!(obj instanceof UsageProvider)) {
            return false;
        }
        UsageProvider other = (UsageProvider) obj;
        int i = other.titleResId;
        int i2 = this.titleResId;
        if (i2 != i) {
            return false;
        }
        boolean z = other.isChoose;
        boolean z2 = this.isChoose;
        if (z2 != z) {
            return false;
        }
        return this.rollCount == other.rollCount;
    }
}
