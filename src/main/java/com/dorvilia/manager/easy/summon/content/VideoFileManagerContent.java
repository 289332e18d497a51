/*
 * Defines the shared video-manager summon entry, binding SimilarGroup.videoManagerKey to
 * MANAGE_VIDEOS and a drawable; it is the last entry added by initRegistry.
 */
package com.dorvilia.manager.easy.summon.content;

import com.dorvilia.manager.easy.R;
import com.dorvilia.manager.easy.util.FunctionEnum;

public final class VideoFileManagerContent extends SummonContentType {
    public static final VideoFileManagerContent INSTANCE = new VideoFileManagerContent(SimilarGroup.videoManagerKey, FunctionEnum.MANAGE_VIDEOS, R.drawable.na);

    /**
     * Class-only equality, so id, functionType and iconRes are never compared.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof VideoFileManagerContent;
    }

    /**
     * A fixed hash that stays consistent with that equals.
     */
    public final int hashCode() {
        return 552022310;
    }

    public final String toString() {
        // The label reads FileManagerVideo, not the class name.
        return "FileManagerVideo";
    }

    public VideoFileManagerContent(String key, FunctionEnum functionType, int iconRes) {
        super(key, functionType, iconRes);
    }
}
