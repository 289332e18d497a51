/*
 * Re-runs one of three composable dialog bodies with its stored content and changed flags, with
 * classId choosing the body. invoke takes the Composer and an int and always returns
 * Unit.INSTANCE.
 */
package com.dorvilia.manager.easy.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class DialogRecomposeBlock implements Functions.ComposableFunction2 {
    // Selects which dialog body invoke() recomposes.
    public final int classId;
    public final Functions.ComposableContent content;
    public final int changedFlags;

    /**
     * The first int is the changed flags and the second is the classId, the reverse of the field
     * order.
     */
    public DialogRecomposeBlock(int i, int i2, Functions.ComposableContent composableContent) {
        this.classId = i2;
        this.content = composableContent;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        Composer composer = (Composer) obj;
        intValue = ((Integer) obj2).intValue();
        // Each case ORs 1 into the stored flags before updateChangedFlags, so stored flags 6
        // become 7 and the lowest bit is always set. classId 0 and 1 pick their own bodies; any
        // other value runs the rate-us dialog.
        switch (this.classId) {
            case 0:
                DirectoryPermissionDialogKt.Content(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                com.dorvilia.manager.easy.file.dialog.DialogKt.ScanEmptyContent(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                com.dorvilia.manager.easy.main.settings.rateus.RateUsDialogKt.DialogContent(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
