/*
 * Replays MePageKtKt.showPopup with the view model, dialog state, seed and modifier captured at
 * construction, passing the Composer that invoke receives. Before the call, the stored flags get
 * their lowest bit set and pass through updateChangedFlags.
 */
package com.dorvilia.manager.easy.main.me;

import ComposeCallbacks.OneArgFunction;
import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvilia.manager.easy.main.MainViewModel;

import kotlin.Unit;

public final class ContentLambda implements SuspendFunction2 {
    public final MainViewModel settings;
    public final MutableState showDialog;
    public final long seed;
    public final OneArgFunction modifier;
    public final int flags;

    public ContentLambda(MainViewModel mainViewModel, MutableState mutableState, long j, OneArgFunction oneArgFunction, int i) {
        this.settings = mainViewModel;
        this.showDialog = mutableState;
        this.seed = j;
        this.modifier = oneArgFunction;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts throw unless the arguments are a Composer and a non-null Integer, and the
        // Integer's value is unboxed and then ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        MePageKtKt.showPopup(settings, showDialog, seed, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
