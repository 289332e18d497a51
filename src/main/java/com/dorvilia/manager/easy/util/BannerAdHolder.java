/*
 * Holds kotlin Lazy values, each wrapping an IndexedStringSupplier built with one fixed index,
 * while AppConfig holds the same supplier for indices 0 and 1. Nothing is computed until a caller
 * first calls getValue, after which the result is cached. Because kotlin lazy synchronizes by
 * default, concurrent first reads run each initializer only once. The fields are declared out of
 * numeric order and none depends on another, so their order does not matter. Callers cast the
 * result of getValue themselves because the fields are raw Lazy.
 */
package com.dorvilia.manager.easy.util;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Abstract and given only static members, so it is never instantiated and acts only as a
 * container.
 */
public abstract class BannerAdHolder {
    /** @noinspection unused*/
    public static final Lazy lazyValue2 =
            LazyKt.lazy(new IndexedStringSupplier(2));

    /** @noinspection unused*/
    public static final Lazy lazyValue4 =
            LazyKt.lazy(new IndexedStringSupplier(4));

    /** @noinspection unused*/
    public static final Lazy lazyValue8 =
            LazyKt.lazy(new IndexedStringSupplier(8));

    /** @noinspection unused*/
    public static final Lazy lazyValue9 =
            LazyKt.lazy(new IndexedStringSupplier(9));

    /** @noinspection unused*/
    public static final Lazy lazyValue10 =
            LazyKt.lazy(new IndexedStringSupplier(10));

    /** @noinspection unused*/
    public static final Lazy lazyValue11 =
            LazyKt.lazy(new IndexedStringSupplier(11));

    /** @noinspection unused*/
    public static final Lazy lazyValue12 =
            LazyKt.lazy(new IndexedStringSupplier(12));

    /** @noinspection unused*/
    public static final Lazy lazyValue14 =
            LazyKt.lazy(new IndexedStringSupplier(14));

    /** @noinspection unused*/
    public static final Lazy lazyValue15 =
            LazyKt.lazy(new IndexedStringSupplier(15));

    /** @noinspection unused*/
    public static final Lazy lazyValue13 =
            LazyKt.lazy(new IndexedStringSupplier(13));

    /** @noinspection unused*/
    public static final Lazy lazyValue16 =
            LazyKt.lazy(new IndexedStringSupplier(16));

    /** @noinspection unused*/
    public static final Lazy lazyValue17 =
            LazyKt.lazy(new IndexedStringSupplier(17));

    /** @noinspection unused*/
    public static final Lazy lazyValue18 =
            LazyKt.lazy(new IndexedStringSupplier(18));

    /** @noinspection unused*/
    public static final Lazy lazyValue19 =
            LazyKt.lazy(new IndexedStringSupplier(19));

    /** @noinspection unused*/
    public static final Lazy lazyValue20 =
            LazyKt.lazy(new IndexedStringSupplier(20));

    /** @noinspection unused*/
    public static final Lazy lazyValue21 =
            LazyKt.lazy(new IndexedStringSupplier(21));

    /** @noinspection unused*/
    public static final Lazy lazyValue22 =
            LazyKt.lazy(new IndexedStringSupplier(22));

    /** @noinspection unused*/
    public static final Lazy lazyValue23 =
            LazyKt.lazy(new IndexedStringSupplier(23));

    /** @noinspection unused*/
    public static final Lazy lazyValue3 =
            LazyKt.lazy(new IndexedStringSupplier(3));

    /** @noinspection unused*/
    public static final Lazy lazyValue5 =
            LazyKt.lazy(new IndexedStringSupplier(5));

    /** @noinspection unused*/
    public static final Lazy lazyValue6 =
            LazyKt.lazy(new IndexedStringSupplier(6));

    // created but never stored
    static {
        LazyKt.lazy(new IndexedStringSupplier(7));
    }

}
