/*
 * Provides the top-level content of the password screen in two layers chosen by id. The outer
 * layer, meaning any id but 0, sets LocalIndication to NoRippleIndication and, inside that
 * provider, runs a remembered inner layer built with id 0. The inner layer draws
 * AppLockPswScaffold. Because the inner lambda is remembered under a fixed key, later
 * recompositions reuse it rather than building a new one.
 */
package com.dorvilia.manager.easy.applock;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dorvilia.manager.easy.file.common.NoRippleIndication;

import kotlin.Unit;

public final class PswOnCreateLambda implements AppLockCallbacks.ComposableFunction2 {
    public final int id;
    public final EasyAppLockPswActivity activity;

    public PswOnCreateLambda(EasyAppLockPswActivity easyAppLockPswActivity, int i) {
        this.id = i;
        this.activity = easyAppLockPswActivity;
    }

    @Override // com.dorvilia.manager.easy.applock.AppLockCallbacks.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        EasyAppLockPswActivity easyAppLockPswActivity = this.activity;
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When the low two bits equal 2 and skipping is allowed, nothing has changed, so
                // the whole group is skipped and the scaffold is not redrawn.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace events start and end only while a trace is running, which keeps the
                    // pair balanced.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(177569683, changed, -1, "com.dorvilia.manager.easy.applock.EasyAppLockPswActivity.onCreate.<anonymous>.<anonymous> (EasyAppLockPswActivity.kt:92)");
                    }
                    int i = EasyAppLockPswActivity.$stable;
                    // Zero flags mean the scaffold gets no change information from this caller.
                    easyAppLockPswActivity.AppLockPswScaffold(composer, 0);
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
                        ComposerKt.traceEventStart(-112010541, changed2, -1, "com.dorvilia.manager.easy.applock.EasyAppLockPswActivity.onCreate.<anonymous> (EasyAppLockPswActivity.kt:91)");
                    }
                    // Inside this provider, clickable content with no explicit indication shows no
                    // ripple.
                    ProvidedValue<Indication> provides = IndicationKt.getLocalIndication().provides(NoRippleIndication.INSTANCE);
                    EasyAppLockPswActivity easyAppLockPswActivity2 = this.activity;
                    // This reuses the key of the inner layer's trace event; a changed key would
                    // make Compose treat the lambda as a new one.
                    CompositionLocalKt.CompositionLocalProvider(provides, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(177569683, true, new PswOnCreateLambda(easyAppLockPswActivity2, 0), composer2, 54), composer2, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }
}
