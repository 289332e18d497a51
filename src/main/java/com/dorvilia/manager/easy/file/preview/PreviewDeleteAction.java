/*
 * Zero-argument callback tied to EasyFilePreviewActivity and one MutableState, whose behaviour
 * depends on id. Id 0 collects the media of the selected items, passes them to
 * FilePreviewModel.deleteLocationInfo and sets the state to false. Ids 1 and 2 flip the checked
 * state of the item held in the state. Any other id sets the state to false and dismisses the
 * preview. The two-argument constructor fixes the id at 3, which is the default branch.
 */
package com.dorvilia.manager.easy.file.preview;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ComposeCallbacks.ValueSupplier;

public final class PreviewDeleteAction implements ValueSupplier {
    public final int id;
    public final EasyFilePreviewActivity activity;
    public final MutableState state;

    /**
     * Always builds the default-branch action, which sets the state to false and then calls
     * dismissPreview.
     */
    public PreviewDeleteAction(MutableState mutableState, EasyFilePreviewActivity easyFilePreviewActivity) {
        this.id = 3;
        this.state = mutableState;
        this.activity = easyFilePreviewActivity;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EasyFilePreviewActivity easyFilePreviewActivity = this.activity;
        MutableState mutableState = this.state;
        switch (this.id) {
            case 0:
                // Maps each selected PreviewItem to its media field, keeping the selection order.
                // The list is presized to the selection's size, or to 10 when the iterable is not
                // a Collection.
                Iterable iterable = easyFilePreviewActivity.previewState.selectedItems;
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(((PreviewItem) it.next()).media);
                }
                FilePreviewModel previewModel = new FilePreviewModel();
                // The media are copied into a fresh ArrayList before being handed over, so the
                // model receives this new list rather than the one built above.
                ArrayList locations = new ArrayList();
                locations.addAll(arrayList);
                // removes the location info of the selected items in the background
                previewModel.deleteLocationInfo(locations, easyFilePreviewActivity);
                // Here the state holds a Boolean, while in cases 1 and 2 it holds a PreviewItem.
                // It is set to false once deleteLocationInfo returns.
                mutableState.setValue(Boolean.FALSE);
                break;
            case 1:
                int i = EasyFilePreviewActivity.FIRST_POSITION;
                PreviewItem previewItem = (PreviewItem) mutableState.getValue();
                // A null item or a null selected flag skips the toggle; otherwise selected true
                // leads to setItemChecked(false), and false leads to true.
                Boolean bool = previewItem != null ? previewItem.selected : null;
                if (bool != null) {
                    easyFilePreviewActivity.previewState.setItemChecked(!bool.booleanValue());
                    break;
                }
                break;
            // Performs the same toggle as case 1.
            case 2:
                int i2 = EasyFilePreviewActivity.FIRST_POSITION;
                PreviewItem previewItem2 = (PreviewItem) mutableState.getValue();
                Boolean bool2 = previewItem2 != null ? previewItem2.selected : null;
                if (bool2 != null) {
                    easyFilePreviewActivity.previewState.setItemChecked(!bool2.booleanValue());
                    break;
                }
                break;
            default:
                mutableState.setValue(Boolean.FALSE);
                easyFilePreviewActivity.dismissPreview();
                break;
        }
        return unit;
    }

    /**
     * Full constructor taking the id last; ids 0 to 2 reach the non-default branches.
     */
    public PreviewDeleteAction(EasyFilePreviewActivity easyFilePreviewActivity, MutableState mutableState, int i) {
        this.id = i;
        this.activity = easyFilePreviewActivity;
        this.state = mutableState;
    }
}
