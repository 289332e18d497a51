/*
 * Zero-argument callback with three behaviours chosen by id. Id 0 returns the size of
 * previewState.items as an Integer, and id 1 forwards to onBackPressed. Any other id sets
 * previewState.isRefreshing to true when at least one item is selected. Only id 0 returns
 * something other than Unit.
 */
package com.dorvilia.manager.easy.file.preview;

import ComposeCallbacks.ValueSupplier;

import kotlin.Unit;

public final class PreviewCountOrBackAction implements ValueSupplier {
    public final int id;
    public final EasyFilePreviewActivity activity;

    public PreviewCountOrBackAction(EasyFilePreviewActivity easyFilePreviewActivity, int i) {
        this.id = i;
        this.activity = easyFilePreviewActivity;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EasyFilePreviewActivity easyFilePreviewActivity = this.activity;
        switch (this.id) {
            case 0:
                return Integer.valueOf(easyFilePreviewActivity.previewState.items.size());
            case 1:
                int i = EasyFilePreviewActivity.FIRST_POSITION;
                easyFilePreviewActivity.onBackPressed();
                break;
            default:
                // With an empty selection nothing is written, so isRefreshing keeps whatever value
                // it had.
                if (!easyFilePreviewActivity.previewState.selectedItems.isEmpty()) {
                    easyFilePreviewActivity.previewState.isRefreshing.setValue(Boolean.TRUE);
                    break;
                }
                break;
        }
        return unit;
    }
}
