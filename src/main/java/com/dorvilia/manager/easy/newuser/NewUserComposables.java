/*
 * Holds two Compose lambda instances created once at class load, one around a rotating icon and
 * one around an animated splash image, each under a fixed untracked key.
 */
package com.dorvilia.manager.easy.newuser;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NewUserComposables {
    public static final ComposableLambda contentLambda;
    public static final ComposableLambda previewLambda;

    static {
        contentLambda = ComposableLambdaKt.composableLambdaInstance(1622761177, false, RotatingIconComposable.INSTANCE);
        previewLambda = ComposableLambdaKt.composableLambdaInstance(607294352, false, AnimatedSplashImage.INSTANCE);
    }
}
