/*
 * Renders the body of a remove dialog. Unless Compose can skip it, it draws DialogKt.RemoveContent
 * with the stored mode and both callbacks, wrapped in optional trace events.
 */
package com.dorvilia.manager.easy.file.dialog;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public final class RemoveDialogBody implements SuspendFunction2 {
    public final int mode;
    public final ComposeCallbacks.ValueSupplier content;
    public final ComposeCallbacks.ValueSupplier action;

    public RemoveDialogBody(int mode, ComposeCallbacks.ValueSupplier content, ComposeCallbacks.ValueSupplier action) {
        this.mode = mode;
        this.content = content;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skipping needs both a low-two-bits value of 2 and a composer that permits skipping. A
        // mask of 3 gives 3 & 3 = 3, so it always composes.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-745817846, intValue, -1, "com.dorvilia.manager.easy.file.dialog.RemoveDialog.<anonymous> (Dialog.kt:434)");
        }
        DialogKt.RemoveContent(mode, content, action, composer, 0);
        // traceEventEnd runs only while tracing is active, pairing with the start above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
