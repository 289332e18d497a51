/*
 * Resolves the summon keys once when the class loads and holds a registry that maps each key to
 * its content singleton. The static block casts each SummonKeys value to String and then creates
 * the empty map. Each content class reads its key from here to build its INSTANCE, and
 * initRegistry later puts those nine instances into the map. Until initRegistry runs, the map is
 * empty.
 */
package com.dorvilia.manager.easy.summon.content;

import com.dorvilia.manager.easy.summon.SummonKeys;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public abstract class SimilarGroup {
    /**
     * Insertion-ordered, so iteration follows the registration order in initRegistry.
     */
    public static final LinkedHashMap<String, SummonContentType> contentsByKey;
    public static final String gcKey;
    public static final String flowKey;
    public static final String networkScanKey;
    public static final String batteryKey;
    public static final String notificationCleanKey;
    public static final String whatsAppKey;
    public static final String appUsageKey;
    public static final String imageManagerKey;
    public static final String videoManagerKey;

    static {
        // The leading and trailing keys are only resolved, not stored
        SummonKeys.leadingKey.getValue();
        // A SummonKeys value that is not a String makes this cast throw during class
        // initialisation.
        gcKey = (String) SummonKeys.gcKey.getValue();
        flowKey = (String) SummonKeys.flowKey.getValue();
        networkScanKey = (String) SummonKeys.networkScanKey.getValue();
        batteryKey = (String) SummonKeys.batteryKey.getValue();
        notificationCleanKey = (String) SummonKeys.notificationCleanKey.getValue();
        whatsAppKey = (String) SummonKeys.whatsAppKey.getValue();
        appUsageKey = (String) SummonKeys.appUsageKey.getValue();
        imageManagerKey = (String) SummonKeys.imageManagerKey.getValue();
        videoManagerKey = (String) SummonKeys.videoManagerKey.getValue();
        SummonKeys.trailingKey.getValue();
        // Starts empty and is filled only by initRegistry.
        contentsByKey = new LinkedHashMap<>();
    }

    public static void initRegistry() {
        LinkedHashSet linkedHashSet;
        LinkedHashMap linkedHashMap = contentsByKey;
        // Locks the map itself so that two threads cannot both see it empty and fill it twice.
        synchronized (linkedHashMap) {
            // Only an empty map is filled, so later calls change nothing and return without work.
            if (linkedHashMap.isEmpty()) {
                linkedHashSet = new LinkedHashSet<>();
                linkedHashSet.add(GcContent.INSTANCE);
                linkedHashSet.add(FlowContent.INSTANCE);
                linkedHashSet.add(NetworkScanContent.INSTANCE);
                linkedHashSet.add(BatteryContent.INSTANCE);
                linkedHashSet.add(NotificationCleanContent.INSTANCE);
                linkedHashSet.add(WhatsAppContent.INSTANCE);
                linkedHashSet.add(AppUsageContent.INSTANCE);
                linkedHashSet.add(ImageManagerContent.INSTANCE);
                linkedHashSet.add(VideoFileManagerContent.INSTANCE);

                // The set drops duplicates by equals, and each content class equals only itself,
                // so all nine are kept in order; instances with the same id would collapse into
                // one map entry, the later value replacing the earlier one but keeping the first
                // position.
                for (SummonContentType summonContentType : (LinkedHashSet<SummonContentType>) linkedHashSet) {
                    contentsByKey.put(summonContentType.id, summonContentType);
                }
                return;
            }
        }
    }
}
