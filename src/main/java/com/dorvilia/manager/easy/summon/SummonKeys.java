package com.dorvilia.manager.easy.summon;

import kotlin.Lazy;

/** SummonConstantsPrimary's stored keys, in order, under the names the content registry reads. */
public abstract class SummonKeys extends SummonConstantsPrimary {
    public static final Lazy leadingKey = primaryKey;
    public static final Lazy gcKey = secondaryKey;
    public static final Lazy flowKey = tertiaryKey;
    public static final Lazy networkScanKey = quaternaryKey;
    public static final Lazy batteryKey = quinaryKey;
    public static final Lazy notificationCleanKey = senaryKey;
    public static final Lazy whatsAppKey = octonaryKey;
    public static final Lazy appUsageKey = nonaryKey;
    public static final Lazy imageManagerKey = denaryKey;
    public static final Lazy videoManagerKey = undenaryKey;
    public static final Lazy trailingKey = duodenaryKey;
}
