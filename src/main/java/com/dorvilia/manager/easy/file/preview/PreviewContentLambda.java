/*
 * Draws the file-preview screen's Compose content through one callback class, with switchId
 * choosing the body. The default branch runs first. It supplies NoRippleIndication as the local
 * indication and passes a remembered composable to CompositionLocalProvider; that composable is
 * built from a new instance with switchId 0. Branch 0 draws the activity's PreviewMain, then
 * dialogs bound to MutableState objects held in activity.previewState. For FileType.Privacy it
 * shows RemoveDialog, and for every other type DeleteDialog, each given the size of
 * previewState.selectedItems.
 */
package com.dorvilia.manager.easy.file.preview;

import ComposeCallbacks.SuspendFunction2;
import ComposeCallbacks.ValueSupplier;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dorvilia.manager.easy.file.common.FileType;
import com.dorvilia.manager.easy.file.common.NoRippleIndication;
import com.dorvilia.manager.easy.file.dialog.DialogKt;
import com.dorvilia.manager.easy.file.download.UiActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewContentLambda implements SuspendFunction2 {
    /**
     * Selects the body in invoke: 0 is the inner screen content, and any other value is the outer
     * wrapper that provides the indication.
     */
    public final int switchId;

    public final EasyFilePreviewActivity activity;
    public final FileType fileType;

    public PreviewContentLambda(EasyFilePreviewActivity easyFilePreviewActivity, FileType fileType, int i) {
        this.switchId = i;
        this.activity = easyFilePreviewActivity;
        this.fileType = fileType;
    }

    /**
     * Takes the Composer and the int change mask as its two arguments and returns Unit from both
     * branches. Each branch follows the same skip, trace and group sequence.
     */
    @Override // ComposeCallbacks.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the change mask equal 2 and the composer allows
                // skipping, nothing is redrawn and the previous output stays. The trace start and
                // end calls run only in the other branch, so they stay paired.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1443184097, intValue, -1, "com.dorvilia.manager.easy.file.preview.EasyFilePreviewActivity.onCreate.<anonymous>.<anonymous> (EasyFilePreviewActivity.kt:72)");
                    }
                    // PreviewMain is emitted before the dialogs, so the dialogs follow the main
                    // screen content in this composition.
                    this.activity.PreviewMain(composer, 0);
                    // Each remember sits in its own replace group with a fixed key. Every
                    // startReplaceGroup must be matched by endReplaceGroup before the next group
                    // opens, or the slot positions of later remembered values shift.
                    composer.startReplaceGroup(-864026737);
                    Object rememberedValue = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // previewState.isLoading is stored only on first composition. Later passes
                    // reuse that same MutableState object even if the activity's field is
                    // replaced.
                    if (rememberedValue == companion.getEmpty()) {
                        rememberedValue = this.activity.previewState.isLoading;
                        composer.updateRememberedValue(rememberedValue);
                    }
                    MutableState mutableState = (MutableState) rememberedValue;
                    composer.endReplaceGroup();
                    // Reading the value during composition ties this body to the state, so a
                    // change to it redraws the body and updates the flag passed to
                    // ScanEmptyDialog.
                    boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                    composer.startReplaceGroup(-864023222);
                    // The callback is rebuilt when a different activity instance arrives, so it
                    // never holds a stale activity. Otherwise it is reused, so the dialog receives
                    // the same object.
                    boolean changedInstance = composer.changedInstance(this.activity);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance || rememberedValue2 == companion.getEmpty()) {
                        rememberedValue2 = new PreviewDeleteAction(mutableState, this.activity);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    ValueSupplier valueSupplier = (ValueSupplier) rememberedValue2;
                    composer.endReplaceGroup();
                    DialogKt.ScanEmptyDialog(booleanValue, valueSupplier, composer, 0);
                    composer.startReplaceGroup(-864018864);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == companion.getEmpty()) {
                        rememberedValue3 = this.activity.previewState.isRefreshing;
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    MutableState mutableState2 = (MutableState) rememberedValue3;
                    composer.endReplaceGroup();
                    // The two branch groups use different keys, so values remembered in the
                    // Privacy branch are never read back by the other branch if fileType differs
                    // between passes.
                    if (this.fileType == FileType.Privacy) {
                        composer.startReplaceGroup(-1014675854);
                        boolean booleanValue2 = ((Boolean) mutableState2.getValue()).booleanValue();
                        // The count is read on every pass and not remembered, so the dialog always
                        // gets the current number of selected items. An empty selection gives 0.
                        int size = this.activity.previewState.selectedItems.size();
                        composer.startReplaceGroup(-864010241);
                        Object rememberedValue4 = composer.rememberedValue();
                        if (rememberedValue4 == companion.getEmpty()) {
                            rememberedValue4 = new app.home.MeterLabelLambda(8, mutableState2);
                            composer.updateRememberedValue(rememberedValue4);
                        }
                        ValueSupplier valueSupplier2 = (ValueSupplier) rememberedValue4;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-864006873);
                        boolean changedInstance2 = composer.changedInstance(this.activity);
                        Object rememberedValue5 = composer.rememberedValue();
                        if (changedInstance2 || rememberedValue5 == companion.getEmpty()) {
                            rememberedValue5 = new PreviewDeleteAction(this.activity, mutableState2, 0);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        composer.endReplaceGroup();
                        // Bits 7 to 9 of the mask belong to the third argument. 384 is 3 shifted
                        // left by 7, so it sets bits only in that slot, which holds
                        // valueSupplier2, remembered once and never rebuilt.
                        DialogKt.RemoveDialog(booleanValue2, size, valueSupplier2, (ValueSupplier) rememberedValue5, composer, 384);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1014118195);
                        boolean booleanValue3 = ((Boolean) mutableState2.getValue()).booleanValue();
                        int size2 = this.activity.previewState.selectedItems.size();
                        composer.startReplaceGroup(-863992865);
                        Object rememberedValue6 = composer.rememberedValue();
                        if (rememberedValue6 == companion.getEmpty()) {
                            rememberedValue6 = new app.home.MeterLabelLambda(9, mutableState2);
                            composer.updateRememberedValue(rememberedValue6);
                        }
                        ValueSupplier valueSupplier3 = (ValueSupplier) rememberedValue6;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-863989318);
                        // Unlike the Privacy branch, this callback also captures fileType. It is
                        // rebuilt when either the activity instance or the fileType value changes.
                        boolean changedInstance3 = composer.changedInstance(this.activity) | composer.changed(this.fileType);
                        Object rememberedValue7 = composer.rememberedValue();
                        if (changedInstance3 || rememberedValue7 == companion.getEmpty()) {
                            rememberedValue7 = new UiActionLambda(this.activity, 1, this.fileType, mutableState2);
                            composer.updateRememberedValue(rememberedValue7);
                        }
                        composer.endReplaceGroup();
                        // 3072 is 3 shifted left by 10, which lands in the mask slot of the fourth
                        // argument, the supplier created once above.
                        DialogKt.DeleteDialog(booleanValue3, size2, this.fileType, valueSupplier3, (ValueSupplier) rememberedValue7, composer, 3072);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer $composer = (Composer) obj;
                int $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(534527711, $changed, -1, "com.dorvilia.manager.easy.file.preview.EasyFilePreviewActivity.onCreate.<anonymous> (EasyFilePreviewActivity.kt:71)");
                    }
                    ProvidedValue provides = IndicationKt.getLocalIndication().provides(NoRippleIndication.INSTANCE);
                    // The key equals the trace key used in branch 0. 54 sets mask bits in the
                    // slots of the first two arguments, the constant key and the true flag.
                    Function2 rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-1443184097, true, new PreviewContentLambda(this.activity, this.fileType, 0), $composer, 54);
                    // 48 sets bits in the slot of the second argument, the remembered composable,
                    // combined with ProvidedValue's stability bits.
                    int $dirty = ProvidedValue.$stable | 48;
                    CompositionLocalKt.CompositionLocalProvider(provides, rememberComposableLambda, $composer, $dirty);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
