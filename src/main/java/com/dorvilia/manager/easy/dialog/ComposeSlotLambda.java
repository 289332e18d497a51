/*
 * Emits Compose content for one of two screens from four untyped constructor arguments whose
 * meaning depends on switchId. Compose calls invoke with the current Composer and a changed-flags
 * integer; when the flags show nothing changed and the composer may skip, the whole body is
 * skipped. Otherwise each callback or state handed to a child dialog is cached in the composition
 * inside a start/endReplaceGroup pair. It is rebuilt only when the composer reports a key input
 * changed or the slot is still empty. The cached values are then passed to dialog composables.
 */
package com.dorvilia.manager.easy.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.dorvilia.manager.easy.ads.AdRevenueReporter;
import com.dorvilia.manager.easy.ads.AdState;
import com.dorvilia.manager.easy.file.audio.ActivityContentLambda;
import com.dorvilia.manager.easy.file.common.FileType;
import com.dorvilia.manager.easy.file.common.SelectedItem;
import com.dorvilia.manager.easy.file.dialog.DialogKt;
import com.dorvilia.manager.easy.file.image.EasyFileImageActivity;
import com.dorvilia.manager.easy.file.image.FileImageViewModel;
import com.dorvilia.manager.easy.file.image.ImageDismissAction;
import com.dorvilia.manager.easy.file.image.ImageToggleAction;
import com.dorvilia.manager.easy.util.FunctionEnum;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

/**
 * Composable slot content shared by two screens: switchId 0 is the exit app dialog,
 * any other value is the image screen scaffold.
 */
public final class ComposeSlotLambda
implements ComposeLambdas.ComposableFunction2 {
    /**
     * Selects the branch in invoke: 0 builds the exit app content, any other value the image
     * screen content.
     */
    public final int switchId;
    /**
     * Cast to EasyFileImageActivity on the image path and to AdState on the exit path, so an id
     * that does not match its arguments fails with a ClassCastException.
     */
    public final Object owner;
    /**
     * A FileImageViewModel on the image path, the confirm function on the exit path.
     */
    public final Object state;
    /**
     * A FileType on the image path, the dismiss callback on the exit path.
     */
    public final Object type;

    public ComposeSlotLambda(Object owner, int switchId, Object state, Object type) {
        this.switchId = switchId;
        this.owner = owner;
        this.state = state;
        this.type = type;
    }

    @Override
    public final Object invoke(Object object2, Object object3) {
        switch (this.switchId) {
            default: {
                Composer $dirty = (Composer)object2;
                int $changed = ((Number)object3).intValue();
                // Skips only when the low two bits of the flags equal 2 and the composer allows
                // skipping; e.g. flags 6 give (6 & 3) ^ 2 = 0 and may skip, flags 7 give 1 and
                // force the body to run.
                if ((($changed & 3) ^ 2) == 0 && $dirty.getSkipping()) {
                    $dirty.skipToGroupEnd();
                } else {
                    // Tracing starts only while a trace is in progress, and the traceEventEnd
                    // below has the same guard, so start and end stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1210542003, $changed, -1, "com.dorvilia.manager.easy.file.image.EasyFileImageActivity.ImageScaffold.<anonymous> (EasyFileImageActivity.kt:112)");
                    }
                    EasyFileImageActivity this$0 = (EasyFileImageActivity)this.owner;
                    // The main view and the loading view are emitted before any dialog, so the
                    // dialogs compose after them.
                    this$0.MainView($dirty, 0);
                    FileImageViewModel $state = (FileImageViewModel)this.state;
                    AdRevenueReporter.StandaloneAdLoadingView($state.selectAll, 0, $dirty, 0, 2);
                    // Each replace group wraps one remembered value; the groups must stay balanced
                    // and in this order, because remembered slots are matched by position and
                    // reordering them would hand a cached value to the wrong reader.
                    $dirty.startReplaceGroup(-765159380);
                    Object rememberedEmpty = $dirty.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // The empty state is taken from the view model only on first composition; this
                    // group has no change key, so a replaced view model does not refresh it.
                    if (rememberedEmpty == companion.getEmpty()) {
                        rememberedEmpty = $state.emptyState;
                        $dirty.updateRememberedValue(rememberedEmpty);
                    }
                    MutableState emptyState = (MutableState)rememberedEmpty;
                    $dirty.endReplaceGroup();
                    boolean bl = (Boolean)emptyState.getValue();
                    $dirty.startReplaceGroup(-765156005);
                    // The empty-dialog action captures the activity, so it is rebuilt whenever the
                    // activity instance changes.
                    boolean activityChanged = $dirty.changed(this$0);
                    Object rememberedEmptyAction = $dirty.rememberedValue();
                    if (activityChanged || rememberedEmptyAction == companion.getEmpty()) {
                        rememberedEmptyAction = new app.action.ActionDispatcher(15, emptyState, this$0);
                        $dirty.updateRememberedValue(rememberedEmptyAction);
                    }
                    ComposeLambdas.ComposableContent onEmptyAction = (ComposeLambdas.ComposableContent)rememberedEmptyAction;
                    $dirty.endReplaceGroup();
                    DialogKt.ScanEmptyDialog(bl, onEmptyAction, $dirty, 0);
                    $dirty.startReplaceGroup(-765152147);
                    Object rememberedRefreshing = $dirty.rememberedValue();
                    if (rememberedRefreshing == companion.getEmpty()) {
                        rememberedRefreshing = $state.isRefreshing;
                        $dirty.updateRememberedValue(rememberedRefreshing);
                    }
                    MutableState refreshingState = (MutableState)rememberedRefreshing;
                    $dirty.endReplaceGroup();
                    // The delete dialog's visibility comes from the state remembered from
                    // isRefreshing, not from a separate flag.
                    boolean showDelete = (Boolean)refreshingState.getValue();
                    // Counts selected items by scanning every entry of the view model's items;
                    // e.g. five items with two marked isSelected give selectedCount 2, and an
                    // empty list gives 0.
                    ArrayList selected = new ArrayList<>();
                    Iterator iterator = $state.items.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        if (((SelectedItem)item).isSelected) {
                            selected.add(item);
                        }
                    }
                    int selectedCount = selected.size();
                    $dirty.startReplaceGroup(-765145396);
                    Object rememberedDismiss = $dirty.rememberedValue();
                    if (rememberedDismiss == companion.getEmpty()) {
                        // The dismiss action is remembered once with no key, so it keeps the same
                        // refreshingState for the life of the composition.
                        rememberedDismiss = new app.home.MeterLabelLambda(7, refreshingState);
                        $dirty.updateRememberedValue(rememberedDismiss);
                    }
                    ComposeLambdas.ComposableContent onDeleteDismiss = (ComposeLambdas.ComposableContent)rememberedDismiss;
                    $dirty.endReplaceGroup();
                    $dirty.startReplaceGroup(-765141882);
                    // Bitwise OR instead of || makes every changed() call run, and each call uses
                    // a composer slot; short-circuiting would skip calls and shift the later
                    // comparisons.
                    boolean deleteChanged = $dirty.changed($state) | $dirty.changed(this$0);
                    FileType fileType = (FileType)this.type;
                    boolean typeChanged = deleteChanged | $dirty.changed(fileType);
                    Object rememberedDelete = $dirty.rememberedValue();
                    if (typeChanged || rememberedDelete == companion.getEmpty()) {
                        // The delete confirm action is rebuilt when the view model, the activity
                        // or the file type changes.
                        ActivityContentLambda deleteAction = new ActivityContentLambda($state, this$0, fileType, refreshingState, 1);
                        $dirty.updateRememberedValue(deleteAction);
                        rememberedDelete = deleteAction;
                    }
                    kotlin.jvm.functions.Function0 onDeleteConfirm = (kotlin.jvm.functions.Function0)rememberedDelete;
                    $dirty.endReplaceGroup();
                    DialogKt.DeleteDialog(showDelete, selectedCount, (FileType)this.type, onDeleteDismiss, onDeleteConfirm, $dirty, 3072);
                    FunctionEnum function = FunctionEnum.MANAGE_IMAGES;
                    // The exit-function dialog gets MANAGE_IMAGES as its function and the current
                    // selectionMode value of the view model.
                    boolean selectionMode = (Boolean)$state.selectionMode.getValue();
                    $dirty.startReplaceGroup(-765124620);
                    boolean exitChanged = $dirty.changed($state) | $dirty.changed(this$0);
                    Object rememberedExit = $dirty.rememberedValue();
                    if (exitChanged || rememberedExit == companion.getEmpty()) {
                        rememberedExit = new ImageDismissAction($state, this$0, 1);
                        $dirty.updateRememberedValue(rememberedExit);
                    }
                    ComposeLambdas.ComposableContent onExit = (ComposeLambdas.ComposableContent)rememberedExit;
                    $dirty.endReplaceGroup();
                    $dirty.startReplaceGroup(-765121092);
                    boolean stateChanged = $dirty.changed($state);
                    Object rememberedToggle = $dirty.rememberedValue();
                    if (stateChanged || rememberedToggle == companion.getEmpty()) {
                        // The toggle action depends only on the view model, so only a change to it
                        // rebuilds the action.
                        rememberedToggle = new ImageToggleAction($state, 1);
                        $dirty.updateRememberedValue(rememberedToggle);
                    }
                    ComposeLambdas.ComposableContent onToggle = (ComposeLambdas.ComposableContent)rememberedToggle;
                    $dirty.endReplaceGroup();
                    ExitFunctionDialogKt.ExitFunctionDialog(function, selectionMode, onExit, onToggle, $dirty, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 0: {
                Composer $dirty = (Composer)object2;
                int $changed = ((Number)object3).intValue();
                if ((($changed & 3) ^ 2) == 0 && $dirty.getSkipping()) {
                    $dirty.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1335300792, $changed, -1, "com.dorvilia.manager.easy.dialog.ExitAppDialog.<anonymous> (ExitAppDialog.kt:67)");
                    }
                    $dirty.startReplaceGroup(-186182758);
                    // On this path the state argument is the confirm function and the type
                    // argument is the dismiss callback.
                    ComposeLambdas.OneArgFunction onExitConfirm = (ComposeLambdas.OneArgFunction)this.state;
                    boolean confirmChanged = $dirty.changed(onExitConfirm);
                    Object rememberedConfirm = $dirty.rememberedValue();
                    if (confirmChanged || rememberedConfirm == Composer.Companion.getEmpty()) {
                        // A caller function that differs from the remembered one rebuilds the
                        // wrapper, while an equal one reuses the cached wrapper.
                        rememberedConfirm = new app.serial.MultiLambda(onExitConfirm, 9);
                        $dirty.updateRememberedValue(rememberedConfirm);
                    }
                    ComposeLambdas.OneArgFunction confirmCallback = (ComposeLambdas.OneArgFunction)rememberedConfirm;
                    $dirty.endReplaceGroup();
                    $dirty.startReplaceGroup(-186180879);
                    ComposeLambdas.ComposableContent onDismiss = (ComposeLambdas.ComposableContent)this.type;
                    boolean dismissChanged = $dirty.changed(onDismiss);
                    Object rememberedDismiss = $dirty.rememberedValue();
                    if (dismissChanged || rememberedDismiss == Composer.Companion.getEmpty()) {
                        // Variant 2 of ActionCallbackWrapper only invokes onDismiss, so dismissing
                        // sends no analytics event from here.
                        rememberedDismiss = new ActionCallbackWrapper(onDismiss, 2);
                        $dirty.updateRememberedValue(rememberedDismiss);
                    }
                    ComposeLambdas.ComposableContent dismissCallback = (ComposeLambdas.ComposableContent)rememberedDismiss;
                    $dirty.endReplaceGroup();
                    // The ad state goes straight to the exit content together with the two
                    // remembered callbacks.
                    ExitAppDialogKt.ExitContent((AdState)this.owner, confirmCallback, dismissCallback, $dirty, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
