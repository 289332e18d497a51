/*
 * Holds one star of a rating row: a fixed position and a mutable selected flag, and both take part
 * in toString, equals and hashCode.
 */
package com.dorvilia.manager.easy.main.settings.rateus;

public final class StarEntity {
    public final int index;
    public boolean selectStatus;

    public StarEntity(int i) {
        this.index = i;
        this.selectStatus = false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StarEntity(index=");
        sb.append(index);
        sb.append(", selectStatus=");
        return sb.append(selectStatus).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StarEntity)) {
            return false;
        }
        StarEntity starEntity = (StarEntity) obj;
        return this.index == starEntity.index && this.selectStatus == starEntity.selectStatus;
    }

    @Override
    public final int hashCode() {
        // Example: index 2 and selected gives 2 * 31 + 1231 = 1293, and because selectStatus is
        // included, the hash changes whenever the flag flips.
        return Boolean.hashCode(this.selectStatus) + (Integer.hashCode(this.index) * 31);
    }
}
