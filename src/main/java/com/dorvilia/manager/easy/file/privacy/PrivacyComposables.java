/*
 * Holds one composable lambda built from SpacerItemLambda.INSTANCE. It is created once when the
 * class loads and is shared by everything that uses it.
 */
package com.dorvilia.manager.easy.file.privacy;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PrivacyComposables {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-674999201, false, SpacerItemLambda.INSTANCE);
}
