/*
 * Carries the three immutable values every summon content entry shares: the id that keys the
 * SimilarGroup registry, a function type and a drawable resource id.
 */
package com.dorvilia.manager.easy.summon.content;

import com.dorvilia.manager.easy.util.FunctionEnum;

public abstract class SummonContentType {
    public final String id;
    public final int iconRes;
    public final FunctionEnum functionType;

    public SummonContentType(String key, FunctionEnum functionType, int iconRes) {
        this.id = key;
        this.functionType = functionType;
        this.iconRes = iconRes;
    }
}
