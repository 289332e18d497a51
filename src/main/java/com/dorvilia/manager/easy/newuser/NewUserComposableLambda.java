/*
 * Implements the restart callback that Compose calls with a Composer and an int. lambdaId picks
 * one of seven composable methods of EasyNewUserActivity. The chosen method gets the Composer and
 * changedFlags with its low bit set, passed through updateChangedFlags. The second argument is
 * only null-checked. Every path returns Unit.
 */
package com.dorvilia.manager.easy.newuser;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class NewUserComposableLambda implements SuspendFunction2 {
    public final int lambdaId;
    public final EasyNewUserActivity activity;
    /**
     * Holds the changed-flags value captured from the original composable call; it is reused on
     * every restart.
     */
    public final int changedFlags;

    public NewUserComposableLambda(EasyNewUserActivity easyNewUserActivity, int i, int i2) {
        this.lambdaId = i2;
        this.activity = easyNewUserActivity;
        this.changedFlags = i;
    }

    @Override // ComposeCallbacks.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        EasyNewUserActivity easyNewUserActivity = this.activity;
        int i = this.changedFlags;
        int i2 = this.lambdaId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i3 = EasyNewUserActivity.INITIAL_VALUE;
        // Re-invokes the matching composable of the activity on recomposition
        switch (i2) {
            case 0:
                // OR-ing in 1 sets the low flag bit before updateChangedFlags adjusts the value
                // for the restarted call.
                easyNewUserActivity.ScreenContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 1:
                easyNewUserActivity.TopBar(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 2:
                easyNewUserActivity.GuideContent(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 3:
                easyNewUserActivity.BottomButtons(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 4:
                easyNewUserActivity.PrivacyText(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 5:
                easyNewUserActivity.LoadingView(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            // Ids outside 0–5, including negatives, all render BackgroundView.
            default:
                easyNewUserActivity.BackgroundView(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}
