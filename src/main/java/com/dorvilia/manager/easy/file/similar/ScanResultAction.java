/*
 * Runs one of two actions from the similar-photo screen, with the constructor's argument order
 * choosing the kind. Kind 0 hides the dialog, then navigates to the result screen. Kind 1 gathers
 * every selected entity across all similar groups, maps them to their media, and opens file
 * management with FileType.Similar and the activity's isRecall flag. It then hides the dialog.
 */
package com.dorvilia.manager.easy.file.similar;

import androidx.compose.runtime.MutableState;

import com.dorvilia.manager.easy.file.common.FileManageUtils;
import com.dorvilia.manager.easy.file.common.FileType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ScanResultAction implements Function0 {
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState dialogState = state;
        EasyFileSimilarActivity similarActivity = activity;
        SimilarViewModel model = viewModel;
        switch (kind) {
            case 0: {
                // The dialog state is cleared before navigation, so it is already false when
                // navigateToResult runs.
                dialogState.setValue(Boolean.FALSE);
                EasyFileSimilarActivity.navigateToResult(similarActivity, model);
                break;
            }
            default: {
                Iterable groups = model.similarGroups;
                ArrayList selectedEntities = new ArrayList();
                // Selections keep group order, then entity order within each group. Groups with
                // nothing selected add nothing, so with no selections an empty list reaches
                // openFileManage.
                for (SimilarGroup group : (Iterable<SimilarGroup>) groups) {
                    Iterable entities = group.entityList;
                    ArrayList groupSelected = new ArrayList();
                    for (Object entity : entities) {
                        if (((SimilarEntity) entity).isSelected) {
                            groupSelected.add(entity);
                        }
                    }
                    CollectionsKt.addAll(selectedEntities, groupSelected);
                }
                // The list is sized to the selection count, since selectedEntities is a
                // collection; the default of 10 applies only to non-collections.
                ArrayList mediaList = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedEntities, 10));
                for (SimilarEntity entity : (ArrayList<SimilarEntity>) selectedEntities) {
                    mediaList.add(entity.media);
                }
                ArrayList selectedItems = FileManageUtils.selectedItems;
                FileManageUtils.openFileManage(similarActivity, FileType.Similar, mediaList, similarActivity.isRecall);
                // The dialog is closed only after openFileManage returns.
                dialogState.setValue(Boolean.FALSE);
            }
        }
        return unit;
    }

    public final int kind;
    public final MutableState state;
    public final EasyFileSimilarActivity activity;
    public final SimilarViewModel viewModel;

    /**
     * The (state, activity, viewModel) order creates kind 0, the navigate action.
     */
    public ScanResultAction(MutableState state, EasyFileSimilarActivity activity, SimilarViewModel viewModel) {
        this.kind = 0;
        this.state = state;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    /**
     * The reversed (viewModel, activity, state) order creates kind 1, the open-selected action.
     */
    public ScanResultAction(SimilarViewModel viewModel, EasyFileSimilarActivity activity, MutableState state) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.activity = activity;
        this.state = state;
    }
}
