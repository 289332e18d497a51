/*
 * A composable lambda taking a Composer and an Integer that renders a video preview for the stored
 * Uri and Modifier. Variant 0 calls MediaComposables.VideoThumbnail and any other value calls
 * TusxtUiKtKt.VideoCoverImage.
 */
package com.dorvilia.manager.easy.file.common;

import functions.TwoArgFunction;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvilia.manager.easy.garbage.tiktok.ui.TusxtUiKtKt;

import kotlin.Unit;

public final class UriContentWrapper implements TwoArgFunction {
    // Selects which composable this lambda renders.
    public final int variant;
    public final Modifier $modifier;
    public final int $$changed;
    public final Uri $uri;

    /**
     * The third int is the changed flags and the fourth selects the variant.
     */
    public UriContentWrapper(Uri uri, Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.$uri = uri;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // The incoming Integer is unboxed but not used; the flags passed on come from $$changed.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // The low bit is set on the flags and passed through updateChangedFlags, the form
                // Compose uses when re-running a composable with its captured arguments.
                MediaComposables.VideoThumbnail(this.$uri, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                TusxtUiKtKt.VideoCoverImage(this.$uri, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
