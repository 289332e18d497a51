/*
 * Holds twelve lazily created values, one per AdPlacementProvider index from 0 through 11; each
 * provider runs only when its field's value is first read, not when the class loads.
 */
package com.dorvilia.manager.easy.ads;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class AdsLazyRegistry {

    /**
     * Declaration order only fixes when the Lazy wrappers are built; indices 1 to 4 sit last yet
     * are created the same way.
     */
    public static final Lazy adSlot0 = LazyKt.lazy(new AdPlacementProvider(0));
    public static final Lazy adSlot5 = LazyKt.lazy(new AdPlacementProvider(5));
    public static final Lazy adSlot6 = LazyKt.lazy(new AdPlacementProvider(6));
    public static final Lazy adSlot7 = LazyKt.lazy(new AdPlacementProvider(7));
    public static final Lazy adSlot8 = LazyKt.lazy(new AdPlacementProvider(8));
    public static final Lazy adSlot9 = LazyKt.lazy(new AdPlacementProvider(9));
    public static final Lazy adSlot10 = LazyKt.lazy(new AdPlacementProvider(10));
    public static final Lazy adSlot11 = LazyKt.lazy(new AdPlacementProvider(11));
    public static final Lazy adSlot1 = LazyKt.lazy(new AdPlacementProvider(1));
    public static final Lazy adSlot2 = LazyKt.lazy(new AdPlacementProvider(2));
    public static final Lazy adSlot3 = LazyKt.lazy(new AdPlacementProvider(3));
    public static final Lazy adSlot4 = LazyKt.lazy(new AdPlacementProvider(4));

}
