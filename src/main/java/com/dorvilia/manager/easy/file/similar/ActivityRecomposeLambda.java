/*
 * Re-invokes one of three EasyFileSimilarActivity composables when Compose restarts its scope.
 * Kind 0 calls SimilarMain, kind 1 calls MainContent, and any other value calls
 * SimilarPhotoScaffold.
 */
package com.dorvilia.manager.easy.file.similar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityRecomposeLambda implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        EasyFileSimilarActivity similarActivity = activity;
        int i = flags;
        int currentKind = kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int i1 = EasyFileSimilarActivity.requestInterstitialAd;
        switch (currentKind) {
            case 0: {
                // The lowest bit is set on the saved flags before updateChangedFlags, so the
                // restarted call does not receive the bare value from the original call.
                similarActivity.SimilarMain(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            }
            case 1: {
                similarActivity.MainContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            }
            default: {
                similarActivity.SimilarPhotoScaffold(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
            }
        }
        return unit;
    }

    public final int kind;
    public final EasyFileSimilarActivity activity;
    /**
     * Holds the changed flags captured from the original composable call, reused on every restart.
     */
    public final int flags;

    public ActivityRecomposeLambda(EasyFileSimilarActivity activity, int flags, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.flags = flags;
    }
}
