/*
 * Restarts the exit dialog content for one function when Compose re-runs its scope. It supplies
 * the same ad state, context, coroutine scope and two content lambdas that were captured at first
 * composition.
 */
package com.dorvilia.manager.easy.dialog;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvilia.manager.easy.ads.AdState;
import com.dorvilia.manager.easy.util.FunctionEnum;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

/* Recompose lambda that re-invokes the exit dialog content with its captured arguments. */
public final class FunctionDialogLambda implements ComposeLambdas.ComposableFunction2 {
    public final FunctionEnum function;
    public final AdState adState;
    public final Context context;
    public final CoroutineScope scope;
    public final ComposeLambdas.ComposableContent firstContent;
    public final ComposeLambdas.ComposableContent secondContent;
    /**
     * Changed flags of the first call; invoke ignores its own flags argument and derives the new
     * flags from this value.
     */
    public final int changed;

    public FunctionDialogLambda(FunctionEnum function, AdState adstate, Context context, CoroutineScope coroutinescope, ComposeLambdas.ComposableContent firstContent, ComposeLambdas.ComposableContent secondContent, int i) {
        this.function = function;
        this.adState = adstate;
        this.context = context;
        this.scope = coroutinescope;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) flagsObject).getClass();
        // Or-ing in bit 0 forces ExitContent to execute instead of skipping, because the restart
        // means its scope was invalidated.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposeLambdas.ComposableContent composableContent = this.firstContent;
        ComposeLambdas.ComposableContent composableContent2 = this.secondContent;
        // Arguments go in the same order the constructor took them, with the fresh Composer and
        // flags last.
        ExitFunctionDialogKt.ExitContent(this.function, this.adState, this.context, this.scope, composableContent, composableContent2, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
