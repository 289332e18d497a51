/*
 * Supplies the composable content of EasyAppKcolActivity, with one class serving as two lambda
 * bodies chosen by kind. A non-zero kind provides NoRippleIndication as LocalIndication. It then
 * nests a remembered kind 0 instance, which draws the activity's AppLockScaffold. Both bodies skip
 * when Compose reports unchanged inputs while the composer is skipping. They wrap their work in
 * trace start and end calls only while tracing is in progress.
 */
package com.dorvilia.manager.easy.applock;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class ActivityContentLambda implements AppLockCallbacks.ComposableFunction2 {
    /**
     * Chooses the body: 0 draws the scaffold, and any other value runs the wrapper that provides
     * the indication.
     */
    public final int kind;
    public final EasyAppKcolActivity activity;

    public ActivityContentLambda(EasyAppKcolActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final Object invoke(Object p1, Object p2) {
        Unit result = Unit.INSTANCE;
        EasyAppKcolActivity current = activity;
        switch (kind) {
            case 0:
                {
                    Composer it = (Composer) p1;
                    int $changed = ((Number) p2).intValue();
                    // The low two bits of $changed equal 2 when nothing changed, so a skipping
                    // composer reuses the group instead of recomposing it.
                    if ((($changed & 0x3) == 2) && it.getSkipping()) {
                        it.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1390575025, $changed, -1, "com.dorvilia.manager.easy.applock.EasyAppKcolActivity.onCreate.<anonymous>.<anonymous> (EasyAppKcolActivity.kt:100)");
                        }
                        current.AppLockScaffold(it, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return result;
                }
            default:
                {
                    Composer it = (Composer) p1;
                    int $changed = ((Number) p2).intValue();
                    if ((($changed & 0x3) == 2) && it.getSkipping()) {
                        it.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1590709647, $changed, -1, "com.dorvilia.manager.easy.applock.EasyAppKcolActivity.onCreate.<anonymous> (EasyAppKcolActivity.kt:99)");
                        }
                        // The nested kind 0 lambda is remembered under key -1390575025, the same
                        // key its own trace event uses, so recomposition keeps one instance.
                        // Everything drawn inside the scaffold sees NoRippleIndication as its
                        // LocalIndication.
                        CompositionLocalKt.CompositionLocalProvider(IndicationKt.getLocalIndication()
                                .provides(com.dorvilia.manager.easy.file.common.NoRippleIndication.INSTANCE),
                                (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1390575025, true,
                                new ActivityContentLambda(current, 0), it, 54), it,
                                ProvidedValue.$stable | 0x30);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return result;
                }
        }
    }
}
