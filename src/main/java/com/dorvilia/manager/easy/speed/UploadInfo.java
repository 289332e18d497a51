/*
 * Immutable holder for one average value, whose equality and hash both follow the float's
 * bit-level comparison.
 */
package com.dorvilia.manager.easy.speed;

import helpers.ComposeNodeHelper;

public final class UploadInfo {
    public final float average;

    public UploadInfo(float f) {
        this.average = f;
    }

    public final String toString() {
        return ComposeNodeHelper.appendAndBuild(new StringBuilder("UploadInfo(average="), this.average, ')');
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadInfo)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode.
        return Float.compare(this.average, ((UploadInfo) obj).average) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.average);
    }
}
