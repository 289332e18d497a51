/*
 * Immutable holder of one float average, compared by value.
 */
package com.dorvilia.manager.easy.speed;

public final class DownloadInfo {
    public final float average;

    @Override
    public final String toString() {
        return "DownloadInfo(average=" + this.average + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadInfo)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode, so equal objects hash alike.
        return Float.compare(this.average, ((DownloadInfo) obj).average) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.average);
    }

    public DownloadInfo(float f) {
        this.average = f;
    }
}
