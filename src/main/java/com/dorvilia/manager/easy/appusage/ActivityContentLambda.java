/*
 * Supplies the two nested composable bodies for the activity's screen, chosen by index. The
 * default index is the outer body. It installs NoRippleIndication as the local indication, and
 * inside that it runs a remembered copy of this class with index 0. That inner copy draws
 * AppUsageScaffold. Both branches follow the Compose pattern of skipping when nothing changed, and
 * they wrap their work in trace events only while tracing is on.
 */
package com.dorvilia.manager.easy.appusage;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dorvilia.manager.easy.file.common.NoRippleIndication;

import kotlin.Unit;

public final class ActivityContentLambda implements ComposeCallbacks.SuspendFunction2 {
    public final EasyApptfsagsActivity activity;
    public final int index;

    public ActivityContentLambda(EasyApptfsagsActivity easyApptfsactivity, int i) {
        this.index = i;
        this.activity = easyApptfsactivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // The low two bits of the changed mask equal 2 only when the caller reports no
                // change to parameters. If the composer can skip as well, the whole group is
                // skipped and nothing is redrawn.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2031685769, changed, -1, "com.dorvilia.manager.easy.appusage.EasyApptfsagsActivity.onCreate.<anonymous>.<anonymous> (EasyApptfsagsActivity.kt:127)");
                    }
                    int i = EasyApptfsagsActivity.initialTab;
                    // Passes 0 as the changed mask, so AppUsageScaffold decides for itself whether
                    // to recompose.
                    this.activity.AppUsageScaffold(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-610054839, changed2, -1, "com.dorvilia.manager.easy.appusage.EasyApptfsagsActivity.onCreate.<anonymous> (EasyApptfsagsActivity.kt:126)");
                    }
                    // The activity is captured here so that the nested index 0 lambda draws from
                    // the same activity instance.
                    EasyApptfsagsActivity easyApptfsactivity = this.activity;
                    // Wraps the screen content so that clicks show no ripple indication.
                    CompositionLocalKt.CompositionLocalProvider(IndicationKt.getLocalIndication().provides(NoRippleIndication.INSTANCE), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(2031685769, true, new ActivityContentLambda(easyApptfsactivity, 0), composer2, 54), composer2, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }
}
