/*
 * Builds a fixed list of four RecordItem rows once, in the constructor, for a usage-record screen.
 * The two cleaning rows show a value from FunctionUsageStore's getLastUsedTime passed through
 * SystemInfoUtil.formatSize. The notification and network rows show usage counts. Nothing updates
 * the list after construction.
 */
package com.dorvilia.manager.easy.main.settings.record;

import androidx.lifecycle.ViewModel;

import com.dorvilia.manager.easy.R;
import com.dorvilia.manager.easy.main.me.FunctionUsageStore;
import com.dorvilia.manager.easy.util.SystemInfoUtil;
import com.dorvilia.manager.easy.util.FunctionEnum;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Lazy;

public final class RecordViewModel extends ViewModel {

    /**
     * Filled once by the constructor in a fixed order: junk clean, notification scan, network
     * scan, WhatsApp clean.
     */
    public final ArrayList<RecordItem> items;

    public RecordViewModel() {
        // Unused read; it makes sure the store class is loaded
        Lazy storeDelegate = FunctionUsageStore.INSTANCE.getPreferencesLazy();
        // formatSize returns a Pair of two strings, which the row text joins first-then-second
        // with no separator.
        Pair formatSize = SystemInfoUtil.formatSize(FunctionUsageStore.INSTANCE.getLastUsedTime(FunctionEnum.GC));
        SystemInfoUtil.formatSize(FunctionUsageStore.INSTANCE.getLastUsedTime(FunctionEnum.CLEANER_TIKTOK));
        Pair formatSize2 = SystemInfoUtil.formatSize(FunctionUsageStore.INSTANCE.getLastUsedTime(FunctionEnum.CLEANER_WHATSAPP));
        ArrayList<RecordItem> arrayList = new ArrayList<>();
        arrayList.add(new RecordItem(R.string.r3, ((String) formatSize.getFirst()) + ((String) formatSize.getSecond()), RecordType.JunksClean));
        arrayList.add(new RecordItem(R.string.r5, String.valueOf(FunctionUsageStore.INSTANCE.getUsageCount(FunctionEnum.REMOVE_NOTIFICATION_MSG)), RecordType.NotificationScan));
        // Counts are shown as plain decimal text via String.valueOf, so zero shows as "0".
        arrayList.add(new RecordItem(R.string.r4, String.valueOf(FunctionUsageStore.INSTANCE.getUsageCount(FunctionEnum.SCAN_NETWORK)), RecordType.NetworkScan));
        arrayList.add(new RecordItem(R.string.r8, ((String) formatSize2.getFirst()) + ((String) formatSize2.getSecond()), RecordType.WhatsAppClean));
        this.items = arrayList;
    }
}
