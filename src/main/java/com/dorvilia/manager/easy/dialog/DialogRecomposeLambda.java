/*
 * Re-invokes one of four composables from three stored objects and a changed-flags int, with
 * classId choosing the target and the casts it needs. Each case ORs 1 into the stored flags,
 * passes the result through updateChangedFlags, makes the call and returns Unit.INSTANCE. The
 * three constructors place their arguments into first, second and third in different orders. So
 * which field holds a value depends on the constructor used, and each case reads the fields in the
 * order its target expects.
 */
package com.dorvilia.manager.easy.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvilia.manager.easy.flow.EasyFlowActivity;

import kotlin.Pair;
import kotlin.Unit;

public final class DialogRecomposeLambda implements Functions.ComposableFunction2 {
    // Selects which composable invoke() recomposes.
    public final int classId;
    public final Object third;
    public final Object second;
    public final Object first;
    public final int changed;

    /**
     * Fixes classId to 2 and stores the first content in third and the second content in first.
     * Case 2 reads them back so that CleanResultPage receives them in argument order.
     */
    public DialogRecomposeLambda(Functions.ComposableContent composableContent, Functions.OneArgFunction oneArgFunction,
            Functions.ComposableContent composableContent2, int i) {
        this.classId = 2;
        this.third = composableContent;
        this.second = oneArgFunction;
        this.first = composableContent2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.first;
        Object obj4 = this.second;
        Object obj5 = this.third;
        int i = this.changed;
        int classId = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (classId) {
            // Case 0 expects first to hold an AdState, second the one-argument function and third
            // the content. A value of another type fails its cast with ClassCastException.
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                Functions.OneArgFunction oneArgFunction = (Functions.OneArgFunction) obj4;
                Functions.ComposableContent composableContent = (Functions.ComposableContent) obj5;
                ExitAppDialogKt.ExitContent((com.dorvilia.manager.easy.ads.AdState) obj3, oneArgFunction, composableContent, composer, flags);
                return unit;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                // Case 1 calls HeaderCategory on the activity held in first, passing the category
                // item from second and the state from third.
                com.dorvilia.manager.easy.flow.CategoryItem flowUiState = (com.dorvilia.manager.easy.flow.CategoryItem) obj4;
                MutableState mutableState = (MutableState) obj5;
                ((EasyFlowActivity) obj3).HeaderCategory(flowUiState, mutableState, composer, flags);
                return unit;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                Functions.OneArgFunction oneArgFunction = (Functions.OneArgFunction) obj4;
                Functions.ComposableContent composableContent = (Functions.ComposableContent) obj3;
                com.dorvilia.manager.easy.garbage.complete.ui.CleanResultPageKtKt.CleanResultPage((Functions.ComposableContent) obj5,
                        oneArgFunction, composableContent, composer, flags);
                return unit;
            }
            // Any classId other than 0, 1 or 2 lands here. It reads first as a Modifier, third as
            // a Pair and second as the function, matching the classId 3 constructor.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                Pair pair = (Pair) obj5;
                Functions.OneArgFunction oneArgFunction = (Functions.OneArgFunction) obj4;
                com.dorvilia.manager.easy.garbage.complete.ui.CleanResultPageKtKt.FunctionItem((Modifier) obj3,
                        pair, oneArgFunction, composer, flags);
                return unit;
            }
        }
    }

    public DialogRecomposeLambda(Modifier modifier, Pair pair, Functions.OneArgFunction oneArgFunction, int i) {
        this.classId = 3;
        this.first = modifier;
        this.third = pair;
        this.second = oneArgFunction;
        this.changed = i;
    }

    /**
     * The int i is the changed flags and i2 is the classId; the objects are stored in first,
     * second, third order. Only this constructor can produce classId 0 or 1.
     */
    public DialogRecomposeLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.classId = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changed = i;
    }
}
