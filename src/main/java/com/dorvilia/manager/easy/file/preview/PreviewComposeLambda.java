/*
 * Serves as the restart callback for seven composables of EasyFilePreviewActivity, chosen by id.
 * On each call it reads the current page from previewState.selectedIndex and passes it to the
 * page-level composables: image, audio, transform and video. PreviewMain, HeaderView and
 * FooterView take only the Composer and flags. The flags captured at construction are reused each
 * time with bit 0 set.
 */
package com.dorvilia.manager.easy.file.preview;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class PreviewComposeLambda implements SuspendFunction2 {
    public final int id;
    public final EasyFilePreviewActivity activity;
    public final int changedFlags;

    /**
     * The second argument is changedFlags and the third is the id, so (activity, 0, 3) reruns
     * TransformPage.
     */
    public PreviewComposeLambda(EasyFilePreviewActivity easyFilePreviewActivity, int i, int i2) {
        this.id = i2;
        this.activity = easyFilePreviewActivity;
        this.changedFlags = i;
    }

    @Override // ComposeCallbacks.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        EasyFilePreviewActivity easyFilePreviewActivity = this.activity;
        int i = this.changedFlags;
        int i2 = this.id;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i3 = EasyFilePreviewActivity.FIRST_POSITION;
        // The pages' composables take the page whose item they show: here the page the pager is on.
        int page = easyFilePreviewActivity.previewState.selectedIndex.getIntValue();
        // The page is read on every invocation, not fixed at construction, so a rerun after the
        // index changes renders the new page. For ids 2, 4 and 5 the value read goes unused.
        switch (i2) {
            case 0:
                easyFilePreviewActivity.ImageContainer(page, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 1:
                easyFilePreviewActivity.AudioContainer(page, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 2:
                easyFilePreviewActivity.PreviewMain(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 3:
                easyFilePreviewActivity.TransformPage(page, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 4:
                easyFilePreviewActivity.HeaderView(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 5:
                easyFilePreviewActivity.FooterView(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            // Ids 6 and above, as well as negative ids, all land on VideoContainer.
            default:
                easyFilePreviewActivity.VideoContainer(page, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
        }
        return unit;
    }
}
