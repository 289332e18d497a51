package com.dorvilia.manager.easy.applock;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds one composable lambda, built once at class load around SectionTitleItem.content with
 * tracking turned off.
 */
public abstract class EasyAppLockComposables {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1048377897, false, SectionTitleItem.content);
}
