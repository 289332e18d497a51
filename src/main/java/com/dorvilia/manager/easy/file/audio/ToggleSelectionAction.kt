/*
 * Implements one ValueSupplier callback, where caseIndex chooses what invoke does. Cases 0, 1, 3,
 * 4, 5 and 6 flip the selection of the item at index in a snapshot list held by a view model or
 * activity, then copy, clear and refill that list. Every one of those cases except 5 then sets a
 * flag to whether all items are selected. Case 2 launches the duplicate preview, and any other
 * caseIndex reads a type argument from a KType through Java reflection.
 */
package com.dorvilia.manager.easy.file.audio

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.common.SelectedItem
import com.dorvilia.manager.easy.file.download.DownloadItem
import com.dorvilia.manager.easy.file.download.EasyFileDownloadActivity
import com.dorvilia.manager.easy.file.duplicate.DuplicateDetailItem
import com.dorvilia.manager.easy.file.duplicate.DuplicateItem
import com.dorvilia.manager.easy.file.duplicate.EasyDuplicateDetailActivity
import com.dorvilia.manager.easy.file.duplicate.EasyFileDuplicateActivity
import com.dorvilia.manager.easy.file.image.FileImageViewModel
import com.dorvilia.manager.easy.file.similar.SimilarGroup
import com.dorvilia.manager.easy.file.preview.EasyFilePreviewActivity
import com.dorvilia.manager.easy.file.similar.SimilarViewModel
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.KType
import kotlin.reflect.jvm.javaType

/**
 * Shared callback body: [caseIndex] picks which list item gets its selection toggled,
 * or, for the last case, resolves a reflected type argument at [index].
 */
class ToggleSelectionAction(
    val index: Int,
    val caseIndex: Int,
    val captured: Any,
    val context: Any
) : ComposeCallbacks.ValueSupplier {

    /**
     * Builds the preview case: caseIndex is fixed at 2, the duplicate list becomes captured and
     * the activity becomes context.
     */
    constructor(
        list: SnapshotStateList<DuplicateDetailItem>,
        activity: EasyDuplicateDetailActivity,
        index: Int
    ) : this(index, 2, list, activity)

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val viewModel = captured as AudioFilterState
                val item = context as SelectedItem
                // The new state negates the passed item but is written to list[index], so both
                // must be the same entry, and index must be in range or the list access throws.
                val newSelectionState = !item.isSelected

                val list = viewModel.filterList.toMutableList()
                list[index].isSelected = newSelectionState
                // Clearing and re-adding the same element objects makes observers of the snapshot
                // list see a modification.
                viewModel.filterList.clear()
                viewModel.filterList.addAll(list)

                // Example: three items with two selected; selecting the third gives 3 == 3, so
                // selectAllState becomes true, and deselecting any one sets it back to false.
                viewModel.selectAllState.value =
                    viewModel.filterList.filter { it.isSelected }.size == viewModel.filterList.size
            }

            1 -> {
                val activity = captured as EasyFileDownloadActivity
                val download = context as DownloadItem
                val newSelectionState = !download.isSelected

                val list = activity.viewModel.items.toMutableList()
                list[index].isSelected = newSelectionState

                activity.viewModel.items.clear()
                activity.viewModel.items.addAll(list)

                // isLoading receives the all-selected result, computed the same way as in case 0.
                activity.viewModel.isLoading.value = activity.viewModel.items.filter { it.isSelected }.size == activity.viewModel.items.size
            }

            2 -> {
                val selectedMedia = FileManageUtils.selectedItems
                val duplicates = captured as SnapshotStateList<DuplicateDetailItem>
                val mediaList = duplicates.map { it.media }

                // The media of every duplicate, in list order, is stored in the shared fileList
                // before launching, so index matches the tapped entry's position there.
                FileManageUtils.fileList = ArrayList(mediaList)
                val activity = context as EasyDuplicateDetailActivity
                // Launching through resultLauncher lets the activity receive the preview's result,
                // and the activity's isRecall flag is passed along.
                activity.resultLauncher.launch(
                    EasyFilePreviewActivity.newIntent(
                        activity,
                        FileType.Duplicate,
                        index,
                        activity.isRecall
                    )
                )
            }

            3 -> {
                val item = context as DuplicateDetailItem
                val newSelectionState = !item.isSelected

                val activity = captured as EasyDuplicateDetailActivity
                val list = activity.uiState.files.toMutableList()
                list[index].isSelected = newSelectionState
                activity.uiState.files.clear()
                activity.uiState.files.addAll(list)

                // isLoading receives true only when every file is selected.
                activity.uiState.isLoading.value =
                    activity.uiState.files.filter { it.isSelected }.size == activity.uiState.files.size
            }

            4 -> {
                val item = context as DuplicateItem
                val newSelectionState = !item.isSelected

                val activity = captured as EasyFileDuplicateActivity

                val list = activity.uiState.items.toMutableList()
                list[index].isSelected = newSelectionState
                activity.uiState.items.clear()
                activity.uiState.items.addAll(list)

                // isScanning holds the all-selected result for the duplicate groups.
                activity.uiState.isScanning.value =
                    activity.uiState.items.filter { it.isSelected }.size == activity.uiState.items.size
            }

            5 -> {
                val item = context as SelectedItem
                val newSelectionState = !item.isSelected

                val viewModel = captured as FileImageViewModel
                val list = viewModel.items.toMutableList()
                list[index].isSelected = newSelectionState
                // Unlike the other toggles, this case updates no all-selected flag after
                // refilling.
                viewModel.items.clear()
                viewModel.items.addAll(list)
            }

            6 -> {
                val item = context as SimilarGroup
                val newSelectionState = !item.isSelected

                val viewModel = captured as SimilarViewModel

                val list = viewModel.similarGroups.toMutableList()
                // Best entities keep their state when the group gets selected and are cleared when it gets deselected
                list[index].entityList.forEach {
                    // Example: with best entity A and entities B and C all unselected, selecting
                    // the group selects only B and C; deselecting it then clears A, B and C.
                    if (!it.isBest) {
                        it.isSelected = newSelectionState
                    } else {
                        if (!newSelectionState) {
                            it.isSelected = false
                        }
                    }
                }
                list[index].isSelected = newSelectionState
                viewModel.similarGroups.clear()
                viewModel.similarGroups.addAll(list)

                viewModel.isScanning.value =
                    viewModel.similarGroups.filter { it.isSelected }.size == viewModel.similarGroups.size
            }

            else -> {
                // The fallback treats captured as a KType and converts it to its Java Type before
                // choosing a result.
                val argument = (captured as KType).javaType as Type?

                return when {
                    argument is Class<*> -> {
                        // A plain class has no type arguments of its own: an array yields its
                        // component class, and anything else yields Any::class.java.
                        if (argument.isArray) argument.componentType else Any::class.java
                    }

                    argument is GenericArrayType -> {
                        // A generic array has a single argument, its component type, so only index
                        // 0 is valid.
                        if (index != 0) {
                            throw KotlinReflectionInternalError("Array type has been queried for a non-0th argument: $captured")
                        }

                        argument.genericComponentType
                    }

                    argument !is ParameterizedType -> {
                        throw KotlinReflectionInternalError("Non-generic type has been queried for arguments: $captured")
                    }

                    else -> {
                        // context is a Lazy whose value is the list of type arguments, and index
                        // must lie within that list.
                        val arguments = (context as Lazy<*>).value as List<*>
                        // A wildcard resolves to its first lower bound, otherwise to its first
                        // upper bound: "? super String" gives String, and "? extends Number" gives
                        // Number.
                        when (val argument = arguments[index] as Type) {
                            is WildcardType -> argument.lowerBounds.firstOrNull()
                                ?: argument.upperBounds.first()

                            else -> argument
                        }
                    }
                }

            }
        }
        // All selection and preview cases return Unit; only the fallback returns a resolved Type.
        return Unit
    }
}
