/*
 * Runs one scan-finish action chosen by switchId. Ids 0 to 3 each call a matching
 * loadFileTypeScanFinish function with the view model, activity, file type and showResult flag.
 * Any other id clears adReady and opens the result activity directly. Returning kotlin.Unit lets
 * it serve as a ComposeCallbacks.ValueSupplier.
 */
package com.dorvilia.manager.easy.file.scan;

import android.app.Activity;

import com.dorvilia.manager.easy.file.common.FileType;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class FileScanCallback implements ComposeCallbacks.ValueSupplier {
    public final Activity activity;
    public final int switchId;
    public final FileType fileType;
    public final FileScanViewModel viewModel;
    public final boolean showResult;


    /**
     * The argument order puts switchId first and activity second, which differs from the field
     * order, so callers must match this signature.
     */
    public FileScanCallback(int switchId, Activity activity, FileType fileType, FileScanViewModel viewModel, boolean showResult) {
        this.switchId = switchId;
        this.viewModel = viewModel;
        this.activity = activity;
        this.fileType = fileType;
        this.showResult = showResult;
    }

    @Override
    public final Object invoke() {
        final int n = switchId;
        Object obj = kotlin.Unit.INSTANCE;
            switch (n) {
                case 0:
                case 1:
                case 2:
                case 3:
                    CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                    // The inner switch maps each of 0 to 3 to its own numbered finish function;
                    // for example, switchId 2 calls loadFileTypeScanFinish3.
                    switch (n) {
                        case 0:
                            LoadFileTypeScanFinish1Kt.loadFileTypeScanFinish1(viewModel, activity, fileType, showResult);
                            break;
                        case 1:
                            LoadFileTypeScanFinish2Kt.loadFileTypeScanFinish2(viewModel, activity, fileType, showResult);
                            break;
                        case 2:
                            LoadFileTypeScanFinish3Kt.loadFileTypeScanFinish3(viewModel, activity, fileType, showResult);
                            break;
                        case 3:
                            LoadFileTypeScanFinish4Kt.loadFileTypeScanFinish4(viewModel, activity, fileType, showResult);
                            break;
                    }
                    return obj;
                // adReady is set false before openResultActivity, so the ad flag is already off
                // when the result screen is opened.
                default:
                    FileScanViewModel _this3 = viewModel;
                    _this3.adReady.setValue(false);
                    _this3.openResultActivity(activity, fileType, showResult);
                    return obj;
            }
    }
}
