/*
 * Picks one of four behaviours by kind and runs it through a single invoke entry point, with first
 * and second holding the inputs for that kind. Kinds 0 and 1 treat the arguments as a Composer and
 * changed flags, and wrap a content lambda built from the audio or image activity in
 * CompositionLocal providers keyed by the FileType in first. Kind 2 lays out the similar-photos
 * screen: it draws the activity's main content and a loading view, then shows scan-empty, delete
 * and exit dialogs. Those dialogs' callbacks are remembered in keyed groups and share MutableState
 * held by the SimilarViewModel. Any other kind compares two descriptors with first and second and
 * returns a Boolean instead of Unit.
 */
package com.dorvilia.manager.easy.file.audio

import androidx.compose.foundation.LocalIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dorvilia.manager.easy.ads.AdRevenueReporter
import com.dorvilia.manager.easy.battery.ComposeContentLambda
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.file.FileCompositionLocals
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.common.NoRippleIndication
import com.dorvilia.manager.easy.file.dialog.DeleteDialog
import com.dorvilia.manager.easy.file.dialog.ScanEmptyDialog
import com.dorvilia.manager.easy.file.image.EasyFileImageActivity
import com.dorvilia.manager.easy.file.similar.EasyFileSimilarActivity
import com.dorvilia.manager.easy.file.similar.ScanResultAction as SimilarDialogAction
import com.dorvilia.manager.easy.file.similar.SimilarEntity
import com.dorvilia.manager.easy.file.similar.DismissAction as SimilarExitAction
import com.dorvilia.manager.easy.file.similar.SimilarGroup
import com.dorvilia.manager.easy.file.similar.SimilarScanAction
import com.dorvilia.manager.easy.file.similar.SimilarViewModel
import com.dorvilia.manager.easy.util.FunctionEnum
import functions.ComposeNode
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor as PflFVJIVWdDycUi
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as nnTotDPYKV
import app.home.MeterLabelLambda

// kind selects which composable body (or descriptor comparison) this instance runs.
class ComposeScreens(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : ComposeNode {
    /**
     * Returns Unit for kinds 0 to 2 and a Boolean for any other kind; for the composable kinds p1
     * must be a Composer and p2 a Number, or the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Only the low two bits of changed are tested: with changed = 6, 6 and 3 is 2, so
                // the body is skipped when the composer allows skipping; with changed = 0 or 1 the
                // body always runs.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The start and end trace events are paired around the body, and each is
                    // emitted only while tracing is in progress, so the check is repeated after
                    // the body.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -987173779, changed, -1,
                            "com.dorvilia.manager.easy.file.audio.EasyFileAudioActivity.onCreate.<anonymous> (EasyFileAudioActivity.kt:84)"
                        )
                    }
                    composer.runComposable {
                    // Provides the FileType from first under LocalAdDefaults and
                    // NoRippleIndication as LocalIndication, so content built by
                    // ComposeContentLambda with the audio activity in second reads these values;
                    // any other type in first or second throws when cast.
                    CompositionLocalProvider(
                            FileCompositionLocals.LocalAdDefaults provides (first as FileType),
                            LocalIndication provides NoRippleIndication.INSTANCE,
                        content = rememberComposableLambda(
                            -600121427, true,
                            ComposeContentLambda(second as EasyFileAudioActivity, 2)
                        ) as @Composable () -> Unit,
                    )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1930839022, changed, -1,
                            "com.dorvilia.manager.easy.file.image.EasyFileImageActivity.onCreate.<anonymous> (EasyFileImageActivity.kt:78)"
                        )
                    }
                    composer.runComposable {
                    // Same shape as kind 0 for the image activity, but LocalIndication is not
                    // overridden here, so the content keeps whatever indication its ancestors
                    // provide.
                    CompositionLocalProvider(
                        FileCompositionLocals.LocalAdDefaults provides (first as FileType),
                        content = rememberComposableLambda(
                            -1543786670, true,
                            ComposeContentLambda(second as EasyFileImageActivity, 4)
                        ) as @Composable () -> Unit,
                    )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1923320757, changed, -1,
                            "com.dorvilia.manager.easy.file.similar.EasyFileSimilarActivity.SimilarPhotoScaffold.<anonymous> (EasyFileSimilarActivity.kt:119)"
                        )
                    }
                    composer.runComposable {
                    // For kind 2, first must be the similar-photos activity and second its
                    // SimilarViewModel; the main content is emitted before the loading view, which
                    // gets the view model's scan-done state.
                    val activity = first as EasyFileSimilarActivity
                    activity.SimilarMain()
                    val viewModel = second as SimilarViewModel
                    AdRevenueReporter.StandaloneAdLoadingView(viewModel.isScanDone)

                    // Each startReplaceGroup must be matched by endReplaceGroup in the same order
                    // on every pass, because remembered slots are found by position within the
                    // group; the selection-mode state is stored on the first pass, when
                    // rememberedValue returns Composer.Empty, and reused afterwards.
                    composer.startReplaceGroup(-1467380795)
                    var selectionModeValue = composer.rememberedValue()
                    if (selectionModeValue === Composer.Empty) {
                        selectionModeValue = viewModel.isSelectionMode
                        composer.updateRememberedValue(selectionModeValue)
                    }
                    val selectionModeState = selectionModeValue as MutableState<*>
                    composer.endReplaceGroup()
                    val selectionMode = selectionModeState.value as Boolean

                    composer.startReplaceGroup(-1467377635)
                    // The callback is rebuilt when either the activity or the view model differs
                    // from the previous pass; otherwise the stored instance is reused, so
                    // ScanEmptyDialog receives the same callback object.
                    val scanEmptyChanged = composer.changed(activity) or composer.changed(viewModel)
                    var scanEmptyValue = composer.rememberedValue()
                    if (scanEmptyChanged || scanEmptyValue === Composer.Empty) {
                        scanEmptyValue = SimilarDialogAction(selectionModeState, activity, viewModel)
                        composer.updateRememberedValue(scanEmptyValue)
                    }
                    val scanEmptyAction = scanEmptyValue as Callback
                    composer.endReplaceGroup()
                    // Takes the current selection-mode Boolean together with the action that holds
                    // the same state, the activity and the view model.
                    ScanEmptyDialog(selectionMode, scanEmptyAction)

                    composer.startReplaceGroup(-1467373722)
                    // Remembered with no keys, so the first MutableState returned by isAllSelected
                    // is kept for the life of this group even if the view model changes.
                    var allSelectedValue = composer.rememberedValue()
                    if (allSelectedValue === Composer.Empty) {
                        allSelectedValue = viewModel.isAllSelected
                        composer.updateRememberedValue(allSelectedValue)
                    }
                    val allSelectedState = allSelectedValue as MutableState<Any?>
                    composer.endReplaceGroup()
                    val allSelected = allSelectedState.value as Boolean

                    // Number of selected entities across all similar groups
                    var selectedCount = 0
                    // Recomputed on every pass without remembering: each group contributes the
                    // number of its entities with isSelected set, e.g. groups with 3 and 1
                    // selected entities give selectedCount = 4, and an empty group list gives 0.
                    for (group in viewModel.similarGroups) {
                        val selected = ArrayList<Any?>()
                        for (entity in (group as SimilarGroup).entityList) {
                            if ((entity as SimilarEntity).isSelected) {
                                selected.add(entity)
                            }
                        }
                        selectedCount += selected.size
                    }
                    val type = FileType.Similar

                    composer.startReplaceGroup(-1467365108)
                    var deleteDismissValue = composer.rememberedValue()
                    if (deleteDismissValue === Composer.Empty) {
                        // No keys are checked, so this MeterLabelLambda over the all-selected
                        // state is created once and kept.
                        deleteDismissValue = MeterLabelLambda(11, allSelectedState)
                        composer.updateRememberedValue(deleteDismissValue)
                    }
                    val deleteDismissAction = deleteDismissValue as Callback
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1467361551)
                    val deleteConfirmChanged = composer.changed(viewModel) or composer.changed(activity)
                    var deleteConfirmValue = composer.rememberedValue()
                    if (deleteConfirmChanged || deleteConfirmValue === Composer.Empty) {
                        // Built from the view model, the activity and the all-selected state, and
                        // rebuilt whenever the view model or the activity changes.
                        deleteConfirmValue = SimilarDialogAction(viewModel, activity, allSelectedState)
                        composer.updateRememberedValue(deleteConfirmValue)
                    }
                    val deleteConfirmAction = deleteConfirmValue as Callback
                    composer.endReplaceGroup()
                    // Receives the all-selected flag, the selected count computed above,
                    // FileType.Similar and the two remembered callbacks, in that order.
                    DeleteDialog(
                        allSelected, selectedCount, type, deleteDismissAction, deleteConfirmAction
                    )

                    val function = FunctionEnum.MANAGE_SIMILAR_PHOTOS
                    // Read straight from the view model's isDeleting state on each pass rather
                    // than through a remembered slot; it must hold a Boolean or the cast throws.
                    val deleting = viewModel.isDeleting.value as Boolean

                    composer.startReplaceGroup(-1467343218)
                    val exitConfirmChanged = composer.changed(viewModel) or composer.changed(activity)
                    var exitConfirmValue = composer.rememberedValue()
                    if (exitConfirmChanged || exitConfirmValue === Composer.Empty) {
                        // The confirm action takes the view model, the activity and the literal 1,
                        // and is recreated when either of the first two changes.
                        exitConfirmValue = SimilarExitAction(viewModel, activity, 1)
                        composer.updateRememberedValue(exitConfirmValue)
                    }
                    val exitConfirmAction = exitConfirmValue as Callback
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1467339883)
                    // Unlike the other callbacks, this one is keyed only on the view model, since
                    // SimilarScanAction is built from the view model and the literal 3 alone.
                    val exitDismissChanged = composer.changed(viewModel)
                    var exitDismissValue = composer.rememberedValue()
                    if (exitDismissChanged || exitDismissValue === Composer.Empty) {
                        exitDismissValue = SimilarScanAction(viewModel, 3)
                        composer.updateRememberedValue(exitDismissValue)
                    }
                    val exitDismissAction = exitDismissValue as Callback
                    composer.endReplaceGroup()
                    // Shown with FunctionEnum.MANAGE_SIMILAR_PHOTOS and the current deleting flag.
                    ExitFunctionDialog(
                        function, deleting, exitConfirmAction, exitDismissAction
                    )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                Unit
            }
            else -> {
                // Any kind other than 0 to 2 takes both arguments as nnTotDPYKV values and returns
                // true only when p1 equals first and p2 equals second; first and second must be
                // non-null PflFVJIVWdDycUi values or the casts throw, and because of the
                // short-circuit second is cast only when the first comparison holds.
                val left = p1 as nnTotDPYKV
                val right = p2 as nnTotDPYKV
                (left as Any) == (first as PflFVJIVWdDycUi) &&
                    (right as Any) == (second as PflFVJIVWdDycUi)
            }
        }
    }
}

// Callers hand these actions on as () -> Unit.
private typealias Callback = () -> Unit

// Runs a composable body on this composer, the way compiled Compose code invokes one.
@Suppress("UNCHECKED_CAST")
private fun Composer.runComposable(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit)(this, 0)
