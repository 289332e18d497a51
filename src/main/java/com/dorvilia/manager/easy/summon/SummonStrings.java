package com.dorvilia.manager.easy.summon;

import kotlin.Lazy;

/** SummonConstantsA's strings, in order, under the names the summon JSON parser reads. */
public abstract class SummonStrings extends SummonConstantsA {
    public static final Lazy KEY_WARMUP = constant0;
    public static final Lazy KEY_WARMUP_EXTRA = constant1;
    public static final Lazy KEY_ID = constant2;
    public static final Lazy KEY_LABELS = constant3;
    public static final Lazy KEY_ITEMS = constant4;
    public static final Lazy KEY_COUNTS = constant5;
    public static final Lazy KEY_TITLE = constant6;
    public static final Lazy KEY_SUBTITLE = constant7;
    public static final Lazy KEY_IMAGE_URL = constant8;
    public static final Lazy KEY_ICON = constant9;
    public static final Lazy KEY_CONTENT = constant10;
    public static final Lazy KEY_LINK = constant11;
    public static final Lazy KEY_CATEGORY = constant12;
    public static final Lazy KEY_AUTHOR = constant13;
    public static final Lazy KEY_ENTRIES = constant14;
    public static final Lazy KEY_EXTRA = constant15;
    public static final Lazy KEY_NOTE = constant16;
    public static final Lazy KEY_VALUES = constant17;
    public static final Lazy KEY_SOURCE = constant18;
    public static final Lazy KEY_VERSION = constant19;
    public static final Lazy KEY_SIZE = constant20;
    public static final Lazy KEY_STATE = constant21;
    public static final Lazy KEY_MODE = constant22;
    public static final Lazy KEY_FLAGS = constant23;
    public static final Lazy KEY_ORDER = constant24;
    public static final Lazy KEY_LOCALE = constant29;
}
