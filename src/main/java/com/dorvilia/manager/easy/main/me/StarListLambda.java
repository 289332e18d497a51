/*
 * Replays MePageKtKt.settingItem with the star list, selected index, view model and two state
 * holders captured at construction, passing the Composer that invoke receives. Before the call,
 * the stored flags get their lowest bit set and pass through updateChangedFlags.
 */
package com.dorvilia.manager.easy.main.me;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvilia.manager.easy.main.MainViewModel;

import java.util.List;

import kotlin.Unit;

public final class StarListLambda implements SuspendFunction2 {
    public final List stars;
    public final int selectedIndex;
    public final MainViewModel settings;
    public final MutableState showDialog;
    public final MutableState ratingState;
    public final int flags;

    public StarListLambda(List list, int i, MainViewModel mainViewModel, MutableState mutableState, MutableState mutableState2, int i2) {
        this.stars = list;
        this.selectedIndex = i;
        this.settings = mainViewModel;
        this.showDialog = mutableState;
        this.ratingState = mutableState2;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        MePageKtKt.settingItem(stars, selectedIndex, settings, showDialog, ratingState, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
