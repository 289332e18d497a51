/*
 * Builds the Compose content of the downloaded-files screen as a two-level callback. The non-zero
 * variant provides a no-ripple indication through a composition local and hosts a remembered
 * composable lambda inside it. That lambda is a variant-0 instance of this same class, built with
 * the same activity and file type. Variant 0 draws the activity's main content and an ad loading
 * view, then an empty-scan dialog, a delete dialog and an exit dialog, each driven by flags from
 * the activity's view model. Click actions are remembered across recompositions and are rebuilt
 * only when their keys change.
 */
package com.dorvilia.manager.easy.file.download;

import ComposeCallbacks.SuspendFunction2;
import ComposeCallbacks.ValueSupplier;

import app.action.ActionDispatcher;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.home.MeterLabelLambda;

/**
 * Compose calls this with a Composer and an int of change flags, and each call returns Unit after
 * emitting or skipping UI.
 */
public final class EasyFileDownloadContentLambda implements SuspendFunction2 {
    // 0: screen content, otherwise: wrapper that provides the indication and hosts variant 0
    public final int variant;
    /**
     * File type passed to the delete dialog and its second action, and copied into the nested
     * variant-0 lambda.
     */
    public final FileType fileType;
    /**
     * Activity whose view model supplies every flag and list read here, and which is captured by
     * the actions built during composition.
     */
    public final EasyFileDownloadActivity activity;

    public EasyFileDownloadContentLambda(EasyFileDownloadActivity easyFileDownloadActivity, FileType fileType, int i) {
        this.variant = i;
        this.activity = easyFileDownloadActivity;
        this.fileType = fileType;
    }

    @Override // ComposeCallbacks.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        FileType fileType = this.fileType;
        final EasyFileDownloadActivity easyFileDownloadActivity = this.activity;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number)obj2).intValue();
                // When the low two bits of the flags equal 2 and the composer reports it may skip,
                // the body is skipped and the previous output is kept; otherwise everything below
                // runs.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // This trace key is the same key the default branch gives to
                        // rememberComposableLambda, which ties this body to its host.
                        ComposerKt.traceEventStart(-951455195, intValue, -1, "com.dorvilia.manager.easy.file.download.EasyFileDownloadActivity.onCreate.<anonymous>.<anonymous> (EasyFileDownloadActivity.kt:83)");
                    }

                    easyFileDownloadActivity.FileDownloadMain(composer, 0);
                    final FileDownloadViewModel fileDownloadViewModel = easyFileDownloadActivity.viewModel;

                    AdRevenueReporter.StandaloneAdLoadingView(fileDownloadViewModel.showMenu, 0, composer, 0, 2);
                    // Each startReplaceGroup must be closed by endReplaceGroup before the next
                    // group starts; the remembered slot read inside belongs to that group, so
                    // reordering these calls would read another group's value.
                    composer.startReplaceGroup(-1662032505);
                    Object rememberedValue = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // The slot is empty only on first composition, so the view model's own
                    // empty-state object is stored once; later compositions reuse that object, and
                    // writes to it through the view model still drive the dialog below.
                    if (rememberedValue == companion.getEmpty()) {
                        rememberedValue = fileDownloadViewModel.isEmpty;
                        composer.updateRememberedValue(rememberedValue);
                    }
                    MutableState state = (MutableState)rememberedValue;
                    composer.endReplaceGroup();
                    boolean emptyDialogVisible = ((Boolean)state.getValue()).booleanValue();
                    composer.startReplaceGroup(-1662028990);
                    // The empty dialog's action is rebuilt whenever the composer sees a different
                    // activity instance, so it never keeps a stale activity.
                    boolean changed = composer.changed(easyFileDownloadActivity);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed || rememberedValue2 == companion.getEmpty()) {
                        rememberedValue2 = new ActionDispatcher(13, state, easyFileDownloadActivity);

                        composer.updateRememberedValue(rememberedValue2);
                    }
                    ComposeCallbacks.ValueSupplier action = (ValueSupplier)rememberedValue2;
                    composer.endReplaceGroup();

                    // The empty dialog is shown while the remembered state holds true.
                    DialogKt.ScanEmptyDialog(emptyDialogVisible, action, composer, 0);
                    composer.startReplaceGroup(-1662024632);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == companion.getEmpty()) {
                        rememberedValue3 = fileDownloadViewModel.showPopup;
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    MutableState state2 = (MutableState)rememberedValue3;
                    composer.endReplaceGroup();
                    boolean value = ((Boolean)state2.getValue()).booleanValue();

                    // Counts the selected download items for the delete dialog; for example, five
                    // items with two selected give a size of 2.
                    ArrayList arrayList = new ArrayList();
                    for(Object obj3 : fileDownloadViewModel.items) {
                    	if (((DownloadItem)obj3).isSelected) {
                    		arrayList.add(obj3);
                    	}
                    }
                    int size = arrayList.size();
                    composer.startReplaceGroup(-1662016369);
                    Object rememberedValue4 = composer.rememberedValue();
                    // This action captures only the popup state, so it is created once with no
                    // change key.
                    if (rememberedValue4 == companion.getEmpty()) {
                        rememberedValue4 = new MeterLabelLambda(4, state2);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    ComposeCallbacks.ValueSupplier action2 = (ValueSupplier)rememberedValue4;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1662012438);
                    // Uses | rather than || so both changed calls run on every composition; each
                    // call reads and updates its own slot, and short-circuiting would shift the
                    // slots that follow.
                    boolean changed2 = composer.changed(easyFileDownloadActivity) | composer.changed(fileType);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (changed2 || rememberedValue5 == companion.getEmpty()) {
                        rememberedValue5 = new UiActionLambda(easyFileDownloadActivity, 0, fileType, state2);

                        composer.updateRememberedValue(rememberedValue5);
                    }
                    ComposeCallbacks.ValueSupplier action3 = (ValueSupplier)rememberedValue5;
                    composer.endReplaceGroup();
                    // The delete dialog receives the popup flag, the selected count, the file type
                    // and both remembered actions.
                    DialogKt.DeleteDialog(value, size, fileType, action2, action3, composer, 3072);
                    FunctionEnum functionEnum = FunctionEnum.MANAGE_DOWNLOADED_FILES;
                    // The exit dialog flag is read straight from the view model on each
                    // composition instead of through a remembered slot.
                    boolean showDeleteDialog = ((Boolean)fileDownloadViewModel.showDeleteDialog.getValue()).booleanValue();
                    composer.startReplaceGroup(-1661993094);
                    boolean changed3 = composer.changed(easyFileDownloadActivity);
                    Object rememberedValue6 = composer.rememberedValue();
                    if (changed3 || rememberedValue6 == companion.getEmpty()) {
                        // Variants 4 and 5 of the same handler class go to the exit dialog, each
                        // remembered in its own group keyed on the activity.
                        rememberedValue6 = new DownloadActionHandler(easyFileDownloadActivity, 4);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    kotlin.jvm.functions.Function0 action4 = (kotlin.jvm.functions.Function0) rememberedValue6;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1661989217);
                    boolean changed4 = composer.changed(easyFileDownloadActivity);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (changed4 || rememberedValue7 == companion.getEmpty()) {
                    	// Second exit-dialog action, kept in a group separate from the first so
                    	// that each has its own slot.
                    	rememberedValue7 = new DownloadActionHandler(easyFileDownloadActivity, 5);
                    	composer.updateRememberedValue(rememberedValue7);
                    }
                    kotlin.jvm.functions.Function0 action5 = (kotlin.jvm.functions.Function0) rememberedValue7;
                    composer.endReplaceGroup();

                    ExitFunctionDialogKt.ExitFunctionDialog(functionEnum, showDeleteDialog, action4, action5, composer, 6);

                    // Closes the trace opened at the top of this branch; it runs only when tracing
                    // is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number)obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1300349595, intValue2, -1, "com.dorvilia.manager.easy.file.download.EasyFileDownloadActivity.onCreate.<anonymous> (EasyFileDownloadActivity.kt:82)");
                    }

                    // Provides NoRippleIndication as the local indication for everything composed
                    // inside, and remembers the variant-0 lambda under key -951455195 so the same
                    // instance is reused across recompositions.
                    CompositionLocalKt.CompositionLocalProvider(IndicationKt.getLocalIndication().provides(NoRippleIndication.INSTANCE), (Function2) ComposableLambdaKt.rememberComposableLambda(-951455195, true, new EasyFileDownloadContentLambda(easyFileDownloadActivity, fileType, 0), composer2, 54), composer2, ProvidedValue.$stable | 48);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
