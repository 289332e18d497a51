/*
 * Creates two Compose lambda instances once, when the class loads: one wraps the network header
 * content and one wraps a spacer. The numbers are their fixed Compose keys, and false marks them
 * untracked.
 */
package com.dorvilia.manager.easy.network;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NetworkComposables {
    public static final ComposableLambda primaryLambda;
    public static final ComposableLambda secondaryLambda;

    static {
        primaryLambda = ComposableLambdaKt.composableLambdaInstance(1342794975, false, EasyNetworkHeaderItem.INSTANCE.getContent());
        secondaryLambda = ComposableLambdaKt.composableLambdaInstance(1767533223, false, SpacerItemLambda.INSTANCE.getInstance());
    }
}
