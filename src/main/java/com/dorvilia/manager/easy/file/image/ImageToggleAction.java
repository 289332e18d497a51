/*
 * Works like ImageDismissAction but holds no activity: id 0 sets selectAll to false, and any other
 * id sets isRefreshing to false, returning Unit either way.
 */
package com.dorvilia.manager.easy.file.image;

import ComposeCallbacks.ValueSupplier;

import kotlin.Unit;

public final class ImageToggleAction implements ValueSupplier {
    public final int id;
    public final FileImageViewModel viewModel;

    public ImageToggleAction(FileImageViewModel fileImageViewModel, int i) {
        this.id = i;
        this.viewModel = fileImageViewModel;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FileImageViewModel fileImageViewModel = this.viewModel;
        // Both branches only ever write false, so this callback never turns a flag back on.
        switch (this.id) {
            case 0:
                int i = EasyFileImageActivity.DEFAULT_FLAGS;
                fileImageViewModel.selectAll.setValue(Boolean.FALSE);
                break;
            default:
                fileImageViewModel.isRefreshing.setValue(Boolean.FALSE);
                break;
        }
        return unit;
    }
}
