/*
 * Supplies the two composable bodies of the duplicate-file screen as one two-argument callback,
 * with the index choosing the body. The default index installs a no-ripple indication and, inside
 * it, composes an index-0 instance. That instance draws the main content, a loading overlay while
 * deleting, and three dialogs fed from the activity's uiState: a scan-empty dialog, a delete
 * confirmation and an exit-on-error dialog. Dialog callbacks are remembered in the composition and
 * rebuilt only when the activity instance changes, so recomposition reuses them.
 */
package com.dorvilia.manager.easy.file.duplicate;

import ComposeCallbacks.SuspendFunction2;
import ComposeCallbacks.ValueSupplier;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dorvilia.manager.easy.ads.AdRevenueReporter;
import com.dorvilia.manager.easy.dialog.ExitFunctionDialogKt;
import com.dorvilia.manager.easy.file.common.FileType;
import com.dorvilia.manager.easy.file.common.NoRippleIndication;
import com.dorvilia.manager.easy.file.dialog.DialogKt;
import com.dorvilia.manager.easy.util.FunctionEnum;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

public final class DuplicateScreenContent implements SuspendFunction2 {
    public final int index;
    public final EasyFileDuplicateActivity activity;

    public DuplicateScreenContent(EasyFileDuplicateActivity easyFileDuplicateActivity, int i) {
        this.index = i;
        this.activity = easyFileDuplicateActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke receives the Composer and the changed-flags integer that Compose passes to
        // composable lambdas, and both branches cast them the same way.
        switch (this.index) {
            case 0:
                // Screen content with its dialogs
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Compose's skip check: when the low two bits of the flags equal 2 (nothing
                // changed) and the composer allows skipping, the body is bypassed and
                // skipToGroupEnd keeps the slot table in step. Otherwise the full body runs.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1722576642, intValue, -1, "com.dorvilia.manager.easy.file.duplicate.EasyFileDuplicateActivity.onCreate.<anonymous>.<anonymous> (EasyFileDuplicateActivity.kt:81)");
                    }
                    EasyFileDuplicateActivity easyFileDuplicateActivity = this.activity;
                    easyFileDuplicateActivity.DuplicateMain(composer, 0);
                    DuplicateViewModel duplicateViewModel = easyFileDuplicateActivity.uiState;
                    // The overlay reads the same isDeleting state that DuplicateActivityAction
                    // branches 3 and 4 clear, so it goes away when either runs.
                    AdRevenueReporter.StandaloneAdLoadingView(duplicateViewModel.isDeleting, 0, composer, 0, 2);
                    // Each startReplaceGroup/endReplaceGroup pair brackets one remembered value.
                    // The group keys must stay stable and distinct so the composer matches cached
                    // values to the right call site across recompositions.
                    composer.startReplaceGroup(-1109609655);
                    Object rememberedValue = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // On the first composition the slot is empty, so the view model's own
                    // MutableState is stored. Later passes get that same object back, and reading
                    // its value makes this body recompose when the flag changes.
                    if (rememberedValue == companion.getEmpty()) {
                        rememberedValue = duplicateViewModel.isSelectionMode;
                        composer.updateRememberedValue(rememberedValue);
                    }
                    MutableState mutableState = (MutableState) rememberedValue;
                    composer.endReplaceGroup();
                    boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                    composer.startReplaceGroup(-1109606140);
                    // changed() compares the activity with the previous pass. A new activity
                    // instance, or an empty slot, forces a fresh DuplicateDeleteAction, so the
                    // callback never holds an old activity.
                    boolean changed = composer.changed(easyFileDuplicateActivity);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed || rememberedValue2 == companion.getEmpty()) {
                        // This action takes the selection-mode state first and the activity
                        // second. The one built for the delete dialog below takes them in the
                        // reverse order.
                        rememberedValue2 = new DuplicateDeleteAction(mutableState, easyFileDuplicateActivity);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    ValueSupplier valueSupplier = (ValueSupplier) rememberedValue2;
                    composer.endReplaceGroup();
                    DialogKt.ScanEmptyDialog(booleanValue, valueSupplier, composer, 0);
                    composer.startReplaceGroup(-1109601782);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == companion.getEmpty()) {
                        rememberedValue3 = duplicateViewModel.showConfirmDialog;
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    MutableState mutableState2 = (MutableState) rememberedValue3;
                    composer.endReplaceGroup();
                    boolean booleanValue2 = ((Boolean) mutableState2.getValue()).booleanValue();
                    // Selected groups are filtered from items in list order. An empty list or no
                    // selection gives a count of zero.
                    ArrayList arrayList = new ArrayList();
                    Iterator it = duplicateViewModel.items.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (((DuplicateItem) next).isSelected) {
                            arrayList.add(next);
                        }
                    }
                    // Collect the files of all selected groups
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        CollectionsKt.addAll(arrayList2, ((DuplicateItem) it2.next()).mediaList);
                    }
                    // The delete dialog is given the total number of files, not groups: two
                    // selected groups holding 3 and 2 files give 5.
                    int size = arrayList2.size();
                    FileType fileType = FileType.Duplicate;
                    composer.startReplaceGroup(-1109592367);
                    Object rememberedValue4 = composer.rememberedValue();
                    Composer.Companion companion2 = Composer.Companion;
                    if (rememberedValue4 == companion2.getEmpty()) {
                        // Remembered without a changed() check, because its only input is the
                        // remembered confirm-dialog state, which stays the same object across
                        // passes.
                        rememberedValue4 = new app.home.MeterLabelLambda(6, mutableState2);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    ValueSupplier valueSupplier2 = (ValueSupplier) rememberedValue4;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1109588411);
                    boolean changed2 = composer.changed(easyFileDuplicateActivity);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (changed2 || rememberedValue5 == companion2.getEmpty()) {
                        rememberedValue5 = new DuplicateDeleteAction(easyFileDuplicateActivity, mutableState2);
                        composer.updateRememberedValue(rememberedValue5);
                    }
                    ValueSupplier valueSupplier3 = (ValueSupplier) rememberedValue5;
                    composer.endReplaceGroup();
                    DialogKt.DeleteDialog(booleanValue2, size, fileType, valueSupplier2, valueSupplier3, composer, 3456);
                    FunctionEnum functionEnum = FunctionEnum.MANAGE_DUPLICATE;
                    // hasError is read straight from the view model without remember. Reading
                    // getValue still subscribes this body to its changes.
                    boolean booleanValue3 = ((Boolean) duplicateViewModel.hasError.getValue()).booleanValue();
                    composer.startReplaceGroup(-1109568516);
                    boolean changed3 = composer.changed(easyFileDuplicateActivity);
                    Object rememberedValue6 = composer.rememberedValue();
                    if (changed3 || rememberedValue6 == companion2.getEmpty()) {
                        // Index 5 clears hasError and asks for the permission again. Index 6 has
                        // no branch of its own in DuplicateActivityAction and falls into the
                        // default, which only clears hasError.
                        rememberedValue6 = new DuplicateActivityAction(easyFileDuplicateActivity, 5);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    ValueSupplier valueSupplier4 = (ValueSupplier) rememberedValue6;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1109564639);
                    boolean changed4 = composer.changed(easyFileDuplicateActivity);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (changed4 || rememberedValue7 == companion2.getEmpty()) {
                        rememberedValue7 = new DuplicateActivityAction(easyFileDuplicateActivity, 6);
                        composer.updateRememberedValue(rememberedValue7);
                    }
                    composer.endReplaceGroup();
                    ExitFunctionDialogKt.ExitFunctionDialog(functionEnum, booleanValue3, valueSupplier4, (ValueSupplier) rememberedValue7, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                // Reached only on the skip path; jumping over the group keeps the previously
                // composed UI as it is.
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                // Wraps the screen content without ripple indication
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1630362562, intValue2, -1, "com.dorvilia.manager.easy.file.duplicate.EasyFileDuplicateActivity.onCreate.<anonymous> (EasyFileDuplicateActivity.kt:80)");
                    }
                    // rememberComposableLambda keeps one lambda for key 1722576642 across
                    // recompositions, and that key matches the trace key of the index-0 body. The
                    // wrapped index-0 content runs with NoRippleIndication as the current
                    // LocalIndication, so clickable elements inside it show no ripple.
                    CompositionLocalKt.CompositionLocalProvider(IndicationKt.getLocalIndication().provides(NoRippleIndication.INSTANCE), (Function2) ComposableLambdaKt.rememberComposableLambda(1722576642, true, new DuplicateScreenContent(this.activity, 0), composer2, 54), composer2, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                // Same skip path as the index-0 body: when nothing changed, the whole wrapper and
                // its provided indication are left as composed before.
                composer2.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
