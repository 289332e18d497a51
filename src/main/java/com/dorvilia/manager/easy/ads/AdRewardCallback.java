package com.dorvilia.manager.easy.ads;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorvilia.manager.easy.applock.ActivityHost;
import com.dorvilia.manager.easy.applock.AppItem;
import com.dorvilia.manager.easy.main.settings.rateus.RateUsDialogKt;
import com.dorvilia.manager.easy.summon.EasySummonActivity;

import kotlin.Unit;

public final class AdRewardCallback implements Callbacks.SuspendFunction2 {
    public final int changedFlags;
    public final int index;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object title;

    public AdRewardCallback(FragmentActivity activity, Object secondary, Object tertiary, Object title, int changedFlags, int index) {
        this.index = index;
        this.primary = activity;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.title = title;
        this.changedFlags = changedFlags;
    }

    public AdRewardCallback(String value, Callbacks.OneArgFunction onValueChange, Modifier modifier, String placeholder, int changedFlags) {
        this.index = 2;
        this.title = value;
        this.primary = onValueChange;
        this.tertiary = modifier;
        this.secondary = placeholder;
        this.changedFlags = changedFlags;
    }

    public AdRewardCallback(EasySummonActivity activity, String title, String text, Bundle bundle, int changedFlags) {
        this.index = 3;
        this.primary = activity;
        this.title = title;
        this.secondary = text;
        this.tertiary = bundle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object titleValue = this.title;
        Object primaryValue = this.primary;
        Object tertiaryValue = this.tertiary;
        Object secondaryValue = this.secondary;
        int flags = this.changedFlags;
        switch (this.index) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ComposeScreensKt.BannerAdView((FragmentActivity) primaryValue, (FragmentManager) secondaryValue, (Modifier) tertiaryValue, (String) titleValue, composer, updateChangedFlags);
                return unit;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((ActivityHost) primaryValue).AppItemRow((AppItem) secondaryValue, (coil.ImageLoader) tertiaryValue, (Callbacks.OneArgFunction) titleValue, composer2, updateChangedFlags2);
                return unit;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                RateUsDialogKt.CustomTextField((String) titleValue, (Callbacks.OneArgFunction) primaryValue, (Modifier) tertiaryValue, (String) secondaryValue, composer3, updateChangedFlags3);
                return unit;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int requestAppOpenAd = EasySummonActivity.$stable;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ((EasySummonActivity) primaryValue).ActionTriggerBtn((String) titleValue, (String) secondaryValue, (Bundle) tertiaryValue, composer4, updateChangedFlags4, 0);
                return unit;
        }
    }
}
