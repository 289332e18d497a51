/*
 * Computes summary values for the garbage-clean screen from a GcBaseViewModel, with the
 * constructor's variant choosing which value invoke() returns. Some variants total byte sizes over
 * the view model's groups and file items, others format a stored byte count into text through
 * SystemInfoUtil.formatSize. Variant 3 returns Compose derived state built from a second instance
 * with variant 6, so that percentage is recomputed when the snapshot values it reads change.
 */
package com.dorvilia.manager.easy.garbage;

import androidx.compose.runtime.SnapshotStateKt;

import com.dorvilia.manager.easy.util.StorageUseState;
import com.dorvilia.manager.easy.util.SystemInfoUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class GarbageSummary implements Function0 {
    // Selects which value invoke() computes
    public final int variant;
    public final GcBaseViewModel viewModel;

    public GarbageSummary(GcBaseViewModel gcBaseViewModel, int i) {
        this.variant = i;
        this.viewModel = gcBaseViewModel;
    }

    @Override
    public final Object invoke() {
        GcBaseViewModel gcBaseViewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                Iterator it = gcBaseViewModel.groups.iterator();
                long total = 0;
                while (it.hasNext()) {
                    total += ((GarbageGroup) it.next()).size;
                }
                return Long.valueOf(total);
            case 1:
                // Variants 1 and 2 format the same byte count held in isAllSelected and return
                // only the first or only the second element of the resulting pair.
                return (String) SystemInfoUtil.formatSize(((Number) gcBaseViewModel.isAllSelected.getValue()).longValue()).getFirst();
            case 2:
                return (String) SystemInfoUtil.formatSize(((Number) gcBaseViewModel.isAllSelected.getValue()).longValue()).getSecond();
            case 3:
                // The nested instance is read lazily by derivedStateOf, so the percentage is not
                // computed here but each time the derived state is read after its inputs change.
                return SnapshotStateKt.derivedStateOf(new GarbageSummary(gcBaseViewModel, 6));
            case 4:
                // A file counts only if both it and its group are selected. With group A selected
                // holding 10 selected bytes and 5 unselected bytes, and group B unselected holding
                // 7 selected bytes, the total is 10.
                Iterable<GarbageGroup> iterable = gcBaseViewModel.groups;
                ArrayList arrayList = new ArrayList();
                for (Object group : iterable) {
                    if (((GarbageGroup) group).selected) {
                        arrayList.add(group);
                    }
                }
                Iterator selectedIterator = ((List) arrayList).iterator();
                long selectedTotal = 0;
                while (selectedIterator.hasNext()) {
                    long groupTotal = 0;
                    for (FileItem fileItem : ((GarbageGroup) selectedIterator.next()).fileItems) {
                        groupTotal += fileItem.selected ? fileItem.size : 0;
                    }
                    selectedTotal += groupTotal;
                }
                return Long.valueOf(selectedTotal);
            case 5:
                Pair formatSize = SystemInfoUtil.formatSize(((Number) gcBaseViewModel.selectedBytes.getValue()).longValue());
                // Both parts of the formatted pair are joined with no separator between them.
                return (String) formatSize.component1() + (String) formatSize.component2();
            default:
                // Division happens in double arithmetic, so the result keeps its fraction: 2 over
                // a total of 8 gives 25.0. A total size of zero yields Infinity or NaN rather than
                // an exception.
                return Double.valueOf((((Number) gcBaseViewModel.isAllSelected.getValue()).doubleValue() / ((StorageUseState) gcBaseViewModel.adController.getValue()).getTotal().getSize()) * 100);
        }
    }
}
