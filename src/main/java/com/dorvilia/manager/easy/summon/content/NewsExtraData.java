/*
 * Holds five values as one immutable record with value-based equals, hashCode and a readable
 * string. All five fields take part in equality, so two records with the same id but different
 * titles or category are different keys in a set or map.
 */
package com.dorvilia.manager.easy.summon.content;

import java.util.ArrayList;

public final class NewsExtraData {
    public final String category;
    public final String id;
    public final String referer;
    public final String templateId;
    /**
     * A raw list, compared element by element in order by equals.
     */
    public final ArrayList titles;

    public NewsExtraData(String id, String referer, ArrayList titles, String templateId, String category) {
        this.id = id;
        this.referer = referer;
        this.titles = titles;
        this.templateId = templateId;
        this.category = category;
    }

    /**
     * Dereferences every field of this object and calls equals on it, so all five fields must be
     * non-null for equality to work.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsExtraData)) {
            return false;
        }
        NewsExtraData newsExtraData = (NewsExtraData) obj;
        if (this.id.equals(newsExtraData.id) && this.referer.equals(newsExtraData.referer) && this.titles.equals(newsExtraData.titles) && this.templateId.equals(newsExtraData.templateId) && this.category.equals(newsExtraData.category)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Folds the hashes in the order id, referer, titles, templateId, category with a
        // multiplier of 31, and int overflow wraps; if every field hashed to 1 this gives 32, 993,
        // 30784 and finally 954305.
        return this.category.hashCode() + ((this.titles.hashCode() + (this.id.hashCode() * 31 + this.referer.hashCode()) * 31) * 31 + this.templateId.hashCode()) * 31;
    }

    public final String toString() {
        // The printed prefix is NewsExtra, not the full class name.
        StringBuilder sb = new StringBuilder("NewsExtra(id=");
        sb.append(this.id);
        sb.append(", referer=");
        sb.append(this.referer);
        sb.append(", titles=");
        sb.append(this.titles);
        sb.append(", templateId=");
        sb.append(this.templateId);
        sb.append(", category=");
        return sb.append(this.category).append(')').toString();
    }
}
