/*
 * Zero-argument callback for the image screen that resets one FileImageViewModel flag and then
 * runs an activity step, returning Unit. With id 0 it clears selectAll and calls dismissActivity.
 * Any other id clears isRefreshing and calls the activity's static requestManageImages.
 */
package com.dorvilia.manager.easy.file.image;

import ComposeCallbacks.ValueSupplier;

import kotlin.Unit;

public final class ImageDismissAction implements ValueSupplier {
    public final int id;
    public final EasyFileImageActivity activity;
    public final FileImageViewModel viewModel;

    /**
     * The id comes last here, while the compose lambdas take the activity first and the id last.
     */
    public ImageDismissAction(FileImageViewModel fileImageViewModel, EasyFileImageActivity easyFileImageActivity, int i) {
        this.id = i;
        this.viewModel = fileImageViewModel;
        this.activity = easyFileImageActivity;
    }

    @Override // ComposeCallbacks.ValueSupplier
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EasyFileImageActivity easyFileImageActivity = this.activity;
        FileImageViewModel fileImageViewModel = this.viewModel;
        switch (this.id) {
            case 0:
                int i = EasyFileImageActivity.DEFAULT_FLAGS;
                // The flag is written first, so it is already false by the time dismissActivity
                // runs.
                fileImageViewModel.selectAll.setValue(Boolean.FALSE);
                easyFileImageActivity.dismissActivity();
                break;
            default:
                fileImageViewModel.isRefreshing.setValue(Boolean.FALSE);
                EasyFileImageActivity.requestManageImages(easyFileImageActivity);
                break;
        }
        return unit;
    }
}
