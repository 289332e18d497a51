/*
 * Holds one set of similar entities with a mutable group-level selection flag and gives value
 * equality over both.
 */
package com.dorvilia.manager.easy.file.similar;

import java.util.ArrayList;

public final class SimilarGroup {
    /**
     * Stored as passed, not copied, so holders of the same list share its entries.
     */
    public final ArrayList<SimilarEntity> entityList;
    public boolean isSelected;

    public SimilarGroup(ArrayList<SimilarEntity> entityList) {
        this.entityList = entityList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SimilarGroup)) {
            return false;
        }
        SimilarGroup groupOther = (SimilarGroup)other;
        if (!entityList.equals(groupOther.entityList)) {
            return false;
        }
        // Groups with equal entity lists still differ when only one is selected.
        if (isSelected == groupOther.isSelected) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("SimilarItem(entityList=");
        strBuilder.append(this.entityList);
        strBuilder.append(", isSelected=");
        return strBuilder.append(this.isSelected).append(')').toString();
    }

    @Override
    public int hashCode() {
        int hashCode = this.entityList.hashCode();
        // Computed as 31 times the list hash plus Boolean.hashCode, which is 1231 for true and
        // 1237 for false, so selecting a group changes its hash.
        return Boolean.hashCode(this.isSelected) + (hashCode * 31);
    }
}
