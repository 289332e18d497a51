/*
 * Draws one of three dialog bodies as a Compose lambda that takes a Composer and change flags. The
 * variant fixed at construction picks the body, and the captured content is handed to it. Each
 * branch follows the same steps: skip the group when nothing changed and the composer can skip,
 * otherwise wrap the body call in optional trace events.
 */
package com.dorvilia.manager.easy.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.dorvilia.manager.easy.file.dialog.DialogKt;
import com.dorvilia.manager.easy.main.settings.rateus.RateUsDialogKt;

import kotlin.Unit;

/* Body lambda shared by several single-content dialogs; variant selects which dialog body is drawn. */
public final class DialogBodyLambda implements ComposeLambdas.ComposableFunction2 {
    /**
     * Picks the body: 0 is the directory permission content, 1 the scan-empty content, and any
     * other value the rate-us content.
     */
    public final int variant;
    public final ComposeLambdas.ComposableContent content;

    /**
     * Arguments come content first, then variant, and both are stored as given and read on every
     * invoke.
     */
    public DialogBodyLambda(ComposeLambdas.ComposableContent composableContent, int i) {
        this.variant = i;
        this.content = composableContent;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int i = this.variant;
        switch (i) {
            case 0:
                Composer composer = (Composer) composerObject;
                int changedFlags = ((Number) flagsObject).intValue();
                // When the low two flag bits equal 2 there is no forced recompose, so with a
                // skipping composer the previous output is kept and the body is not called.
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and trace end are guarded by the same check, so they stay paired
                    // whenever tracing is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-589383293, changedFlags, -1, "com.dorvilia.manager.easy.dialog.DirectoryPermissionDialog.<anonymous> (DirectoryPermissionDialog.kt:49)");
                    }
                    // Passes 0 as the changed flags, so the body gets no stability information
                    // from this caller.
                    DirectoryPermissionDialogKt.Content(this.content, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObject;
                int changedFlags2 = ((Number) flagsObject).intValue();
                if ((changedFlags2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-677158331, changedFlags2, -1, "com.dorvilia.manager.easy.file.dialog.ScanEmptyDialog.<anonymous> (Dialog.kt:207)");
                    }
                    DialogKt.ScanEmptyContent(this.content, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Reached for every variant other than 0 and 1, negative values included.
            default:
                Composer composer3 = (Composer) composerObject;
                int changedFlags3 = ((Number) flagsObject).intValue();
                if ((changedFlags3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1168708549, changedFlags3, -1, "com.dorvilia.manager.easy.main.settings.rateus.RateUsDialog.<anonymous> (RateUsDialog.kt:82)");
                    }
                    RateUsDialogKt.DialogContent(this.content, composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
