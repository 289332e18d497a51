/*
 * Renders the exit-function dialog body as a composable callback that takes a Composer and an
 * Integer of change flags. When not skipped, it keeps onConfirm and onDismiss wrapped in
 * ActionCallbackWrapper instances held in the composer's remembered slots, rebuilding each one
 * only when its callback changes. It then passes those wrappers, together with the function, ad
 * state, context and coroutine scope, to ExitFunctionDialogKt.ExitContent.
 */
package com.dorvilia.manager.easy.dialog;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.dorvilia.manager.easy.ads.AdState;
import com.dorvilia.manager.easy.util.FunctionEnum;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ExitFunctionDialogContent implements S9qtywqmATYOODGUza5JvBS.vid4lxo23Oxn7jTeO3CUc {
    public final FunctionEnum function;
    public final AdState adLoader;
    public final Context appContext;
    public final CoroutineScope scope;
    public final S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB onConfirm;
    public final S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB onDismiss;

    public ExitFunctionDialogContent(FunctionEnum function,
                                     AdState adLoader, Context context, CoroutineScope scope,
                                     S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB onConfirm,
                                     S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB onDismiss) {
        this.function = function;
        this.adLoader = adLoader;
        this.appContext = context;
        this.scope = scope;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int flags = ((Number) flagsObj).intValue();
        // Only the low two bits decide skipping. Flags 2 with a skipping composer jumps to the
        // group end and composes nothing new, while flags 3 or 0 runs the body.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are emitted only while tracing is active. The matching traceEventEnd
            // below is guarded the same way, so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-987307344, flags, -1,
                        "com.dorvilia.manager.easy.dialog.ExitFunctionDialog.<anonymous> (ExitFunctionDialog.kt:74)");
            }

            // Each remembered wrapper lives in its own replace group with a fixed key.
            // startReplaceGroup and endReplaceGroup must pair, and the rememberedValue read has to
            // happen inside the group so each callback finds its own slot.
            composer.startReplaceGroup(1606154099);
            S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB confirm = onConfirm;
            boolean confirmChanged = composer.changed(confirm);
            Object rememberedConfirm = composer.rememberedValue();
            // A new wrapper is built when the callback differs from the one seen last time, or
            // when the slot is still empty on first composition. Otherwise the earlier instance is
            // reused, so ExitContent receives the same object across recompositions.
            if (confirmChanged || rememberedConfirm == Composer.Companion.getEmpty()) {
                rememberedConfirm = new ActionCallbackWrapper(confirm, 4);
                composer.updateRememberedValue(rememberedConfirm);
            }
            S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB confirmWrapper = (S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB) rememberedConfirm;
            composer.endReplaceGroup();

            composer.startReplaceGroup(1606155605);
            S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB dismiss = onDismiss;
            boolean dismissChanged = composer.changed(dismiss);
            Object rememberedDismiss = composer.rememberedValue();
            if (dismissChanged || rememberedDismiss == Composer.Companion.getEmpty()) {
                rememberedDismiss = new ActionCallbackWrapper(dismiss, 5);
                composer.updateRememberedValue(rememberedDismiss);
            }
            S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB dismissWrapper = (S9qtywqmATYOODGUza5JvBS.Lr4TN9oDlQg9xUGTB) rememberedDismiss;
            composer.endReplaceGroup();

            Context context = appContext;
            CoroutineScope coroutineScope = scope;
            ExitFunctionDialogKt.ExitContent(function, adLoader,
                    context, coroutineScope,
                    confirmWrapper,
                    dismissWrapper, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
