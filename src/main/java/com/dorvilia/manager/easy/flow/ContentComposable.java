/*
 * Composable content for the flow activity, split by kind into two levels. A nonzero kind provides
 * NoRippleIndication through LocalIndication and, inside that provider, runs a remembered lambda
 * built from a kind-zero instance. Kind zero draws the activity's FlowScaffold, so the scaffold
 * reads NoRippleIndication as its local indication.
 */
package com.dorvilia.manager.easy.flow;

import FunctionTypes.TwoArgFunction;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dorvilia.manager.easy.file.common.NoRippleIndication;

import kotlin.Unit;

public final class ContentComposable implements TwoArgFunction {
    public final int kind;
    public final EasyFlowActivity activity;

    public ContentComposable(EasyFlowActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        // changed is the Compose change bitmask from the caller; only its low two bits are tested
        // here.
        int changed = ((Number) rawChanged).intValue();
        int i = this.kind;
        EasyFlowActivity activity = this.activity;
        if (i != 0) {
            // When those bits equal 2 and the composer allows skipping, the whole group is skipped
            // and nothing below is recomposed.
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Trace events are only recorded while tracing is active, and each start is paired
                // with the traceEventEnd below.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2018895423, changed, -1, "com.dorvilia.manager.easy.flow.EasyFlowActivity.onCreate.<anonymous> (EasyFlowActivity.kt:123)");
                }
                ProvidableCompositionLocal<Indication> localIndication = IndicationKt.getLocalIndication();
                ProvidedValue<Indication> provides = localIndication.provides(NoRippleIndication.INSTANCE);

                // The key -701081217 matches the one the kind-zero branch traces under;
                // remembering the lambda keeps one instance across recompositions.
                ComposableLambda content =
                    ComposableLambdaKt.rememberComposableLambda(-701081217, true,
                        new ContentComposable(activity, 0),
                        composer, 54);

                CompositionLocalKt.CompositionLocalProvider(provides, (kotlin.jvm.functions.Function2) content, composer, ProvidedValue.$stable | 0x30);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        } else if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-701081217, changed, -1, "com.dorvilia.manager.easy.flow.EasyFlowActivity.onCreate.<anonymous>.<anonymous> (EasyFlowActivity.kt:124)");
            }
            int stability = EasyFlowActivity.$stable;
            activity.FlowScaffold(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
