/*
 * Holds lazily built values from three provider types (AdPlacementProvider, IndexedStringProvider,
 * AdConfigProvider), each created with an integer index. Every field is a kotlin.Lazy, so loading
 * this class only constructs the providers and wraps them. A provider's initializer runs the first
 * time its field's value is read, and that result is cached and returned on every later read.
 * LazyKt.lazy with a single initializer uses synchronized initialization, so concurrent first
 * reads still run an initializer once. The class is abstract and has only static members, so it
 * acts as a holder rather than something to instantiate.
 */
package com.dorvilia.manager.easy.ads;

public abstract class AppLockViewModel {

    /**
     * The index chooses what a provider yields, and the same number given to different provider
     * types gives separate values: loadActivityAds (placement 13) and adSlot13b (string index 13)
     * are unrelated.
     */
    public static final kotlin.Lazy loadActivityAds = kotlin.LazyKt.lazy(new AdPlacementProvider(13));

    public static final kotlin.Lazy loadFragmentAds = kotlin.LazyKt.lazy(new AdPlacementProvider(15));

    public static final kotlin.Lazy adPlacement27 = kotlin.LazyKt.lazy(new AdPlacementProvider(27));

    /**
     * String indexes 0 through 29 are each wrapped exactly once in this class, spread over several
     * declarations. Before adding a slot, check the field name suffix, including 13b and 15b,
     * because a second Lazy for the same index would compute its value separately.
     */
    public static final kotlin.Lazy adSlot9 = kotlin.LazyKt.lazy(new IndexedStringProvider(9));
    public static final kotlin.Lazy adSlot21 = kotlin.LazyKt.lazy(new IndexedStringProvider(21));
    public static final kotlin.Lazy adSlot26 = kotlin.LazyKt.lazy(new IndexedStringProvider(26));
    public static final kotlin.Lazy adSlot28 = kotlin.LazyKt.lazy(new IndexedStringProvider(28));
    public static final kotlin.Lazy adSlot29 = kotlin.LazyKt.lazy(new IndexedStringProvider(29));

    /**
     * Config indexes 0 to 6 are split between this group and the adOption2 to adOption6
     * declarations further down.
     */
    public static final kotlin.Lazy adOption0 = kotlin.LazyKt.lazy(new AdConfigProvider(0));
    public static final kotlin.Lazy adOption1 = kotlin.LazyKt.lazy(new AdConfigProvider(1));
    public static final kotlin.Lazy adPlacement24 = kotlin.LazyKt.lazy(new AdPlacementProvider(24));
    public static final kotlin.Lazy adSlot5 = kotlin.LazyKt.lazy(new IndexedStringProvider(5));
    public static final kotlin.Lazy adSlot16 = kotlin.LazyKt.lazy(new IndexedStringProvider(16));
    public static final kotlin.Lazy adSlot27 = kotlin.LazyKt.lazy(new IndexedStringProvider(27));

    /**
     * This group fills the string indexes that are not declared above, so the numbering here skips
     * 5, 9, 16, 21 and 26 through 29.
     */
    public static final kotlin.Lazy adSlot0 = kotlin.LazyKt.lazy(new IndexedStringProvider(0)),
            adSlot1 = kotlin.LazyKt.lazy(new IndexedStringProvider(1)),
            adSlot2 = kotlin.LazyKt.lazy(new IndexedStringProvider(2)),
            adSlot3 = kotlin.LazyKt.lazy(new IndexedStringProvider(3)),
            adSlot4 = kotlin.LazyKt.lazy(new IndexedStringProvider(4)),
            adSlot6 = kotlin.LazyKt.lazy(new IndexedStringProvider(6)),
            adSlot7 = kotlin.LazyKt.lazy(new IndexedStringProvider(7)),
            adSlot8 = kotlin.LazyKt.lazy(new IndexedStringProvider(8)),
            adSlot10 = kotlin.LazyKt.lazy(new IndexedStringProvider(10)),
            adSlot11 = kotlin.LazyKt.lazy(new IndexedStringProvider(11)),
            adSlot12 = kotlin.LazyKt.lazy(new IndexedStringProvider(12)),
            adSlot13b = kotlin.LazyKt.lazy(new IndexedStringProvider(13)),
            adSlot14 = kotlin.LazyKt.lazy(new IndexedStringProvider(14)),
            adSlot15b = kotlin.LazyKt.lazy(new IndexedStringProvider(15)),
            adSlot17 = kotlin.LazyKt.lazy(new IndexedStringProvider(17)),
            adSlot18 = kotlin.LazyKt.lazy(new IndexedStringProvider(18)),
            adSlot19 = kotlin.LazyKt.lazy(new IndexedStringProvider(19)),
            adSlot20 = kotlin.LazyKt.lazy(new IndexedStringProvider(20)),
            adSlot22 = kotlin.LazyKt.lazy(new IndexedStringProvider(22)),
            adSlot23 = kotlin.LazyKt.lazy(new IndexedStringProvider(23)),
            adSlot24 = kotlin.LazyKt.lazy(new IndexedStringProvider(24)),
            adSlot25 = kotlin.LazyKt.lazy(new IndexedStringProvider(25));

    /**
     * The placement indexes run from 13 to 29, with loadActivityAds and loadFragmentAds covering
     * 13 and 15. Index 20 appears only in the static block that follows.
     */
    public static final kotlin.Lazy adPlacement21 = kotlin.LazyKt.lazy(new AdPlacementProvider(21)),
            adPlacement22 = kotlin.LazyKt.lazy(new AdPlacementProvider(22)),
            adPlacement23 = kotlin.LazyKt.lazy(new AdPlacementProvider(23));

    public static final kotlin.Lazy adOption2 = kotlin.LazyKt.lazy(new AdConfigProvider(2)),
            adOption3 = kotlin.LazyKt.lazy(new AdConfigProvider(3)),
            adOption4 = kotlin.LazyKt.lazy(new AdConfigProvider(4)),
            adOption5 = kotlin.LazyKt.lazy(new AdConfigProvider(5)),
            adOption6 = kotlin.LazyKt.lazy(new AdConfigProvider(6));

    public static final kotlin.Lazy adPlacement14 = kotlin.LazyKt.lazy(new AdPlacementProvider(14)),
            adPlacement16 = kotlin.LazyKt.lazy(new AdPlacementProvider(16)),
            adPlacement17 = kotlin.LazyKt.lazy(new AdPlacementProvider(17)),
            adPlacement18 = kotlin.LazyKt.lazy(new AdPlacementProvider(18)),
            adPlacement19 = kotlin.LazyKt.lazy(new AdPlacementProvider(19));

    static {
        // This Lazy is created but never stored
        kotlin.LazyKt.lazy(new AdPlacementProvider(20));
    }

    /**
     * Static initializers run in source order, so these four are created after the static block
     * above. Because each is only a Lazy wrapper, that order decides when the providers are
     * constructed, not when their values are computed.
     */
    public static final kotlin.Lazy adPlacement25 = kotlin.LazyKt.lazy(new AdPlacementProvider(25)),
            adPlacement26 = kotlin.LazyKt.lazy(new AdPlacementProvider(26)),
            adPlacement28 = kotlin.LazyKt.lazy(new AdPlacementProvider(28)),
            adPlacement29 = kotlin.LazyKt.lazy(new AdPlacementProvider(29));
}
