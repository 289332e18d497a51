/*
 * Defines the shared image-manager summon entry, binding SimilarGroup.imageManagerKey to
 * MANAGE_IMAGES and a drawable icon.
 */
package com.dorvilia.manager.easy.summon.content;

import com.dorvilia.manager.easy.R;
import com.dorvilia.manager.easy.util.FunctionEnum;

public final class ImageManagerContent extends SummonContentType {
    public static final ImageManagerContent INSTANCE = new ImageManagerContent(SimilarGroup.imageManagerKey, FunctionEnum.MANAGE_IMAGES, R.drawable.n_);

    /**
     * Compares by class only, so every ImageManagerContent equals every other.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof ImageManagerContent;
    }

    public final int hashCode() {
        return -1340218578;
    }

    public final String toString() {
        // The label reads FileManagerImg rather than the class name, so logs show that text for
        // this entry.
        return "FileManagerImg";
    }

    public ImageManagerContent(String key, FunctionEnum functionType, int iconRes) {
        super(key, functionType, iconRes);
    }
}
