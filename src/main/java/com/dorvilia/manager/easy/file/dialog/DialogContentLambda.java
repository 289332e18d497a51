/*
 * Restart lambda that re-runs DialogKt.DeleteDialog with the confirmation state, count, file type
 * and the two callbacks captured at construction, so Compose can recompose that dialog on its own.
 */
package com.dorvilia.manager.easy.file.dialog;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvilia.manager.easy.file.common.FileType;

import kotlin.Unit;

public final class DialogContentLambda implements SuspendFunction2 {
    public final boolean confirmed;
    public final int count;
    public final FileType fileType;
    public final ComposeCallbacks.ValueSupplier onConfirm;
    public final ComposeCallbacks.ValueSupplier onDismiss;
    /**
     * The caller's changed mask, reused on every restart.
     */
    public final int flags;

    public DialogContentLambda(boolean confirmed, int count, FileType fileType, ComposeCallbacks.ValueSupplier onConfirm, ComposeCallbacks.ValueSupplier onDismiss, int flags) {
        this.confirmed = confirmed;
        this.count = count;
        this.fileType = fileType;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags get bit 0 set before updateChangedFlags, so 0 becomes 1 and this re-run
        // is marked as forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        boolean confirmed = this.confirmed;
        int count = this.count;
        FileType fileType = this.fileType;
        ComposeCallbacks.ValueSupplier onConfirm = this.onConfirm;
        ComposeCallbacks.ValueSupplier onDismiss = this.onDismiss;
        DialogKt.DeleteDialog(confirmed, count, fileType, onConfirm, onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
