/*
 * Supplies the root content of the search screen as two nested layers chosen by id. Any id other
 * than 0 is the outer layer: it makes NoRippleIndication the LocalIndication and, within that
 * scope, invokes a remembered lambda of this same class with id 0. Id 0 is the inner layer and
 * draws AppLockSearchScaffold. Both layers follow the same skip and trace steps.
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

public final class SearchOnCreateLambda implements AppLockCallbacks.ComposableFunction2 {
    public final int id;
    public final EasyAppLockSearchActivity activity;

    public SearchOnCreateLambda(EasyAppLockSearchActivity easyAppLockSearchActivity, int i) {
        this.id = i;
        this.activity = easyAppLockSearchActivity;
    }

    @Override // com.dorvilia.manager.easy.applock.AppLockCallbacks.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        EasyAppLockSearchActivity easyAppLockSearchActivity = this.activity;
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // When the low two bits hold 2 and the composer permits skipping, the layer reuses
                // its last output; otherwise it draws.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Start and end are each guarded by the trace check, so no trace work happens
                    // when tracing is off.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1350327085, changed, -1, "com.dorvilia.manager.easy.applock.EasyAppLockSearchActivity.onCreate.<anonymous>.<anonymous> (EasyAppLockSearchActivity.kt:64)");
                    }
                    int i = EasyAppLockSearchActivity.$stable;
                    // Passes 0 for the scaffold's change flags.
                    easyAppLockSearchActivity.AppLockSearchScaffold(composer, 0);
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
                        ComposerKt.traceEventStart(-316698605, changed2, -1, "com.dorvilia.manager.easy.applock.EasyAppLockSearchActivity.onCreate.<anonymous> (EasyAppLockSearchActivity.kt:63)");
                    }
                    // Clickables in this subtree with no indication of their own draw no ripple.
                    ProvidedValue<Indication> provides = IndicationKt.getLocalIndication().provides(NoRippleIndication.INSTANCE);
                    EasyAppLockSearchActivity easyAppLockSearchActivity2 = this.activity;
                    // The remember key equals the inner layer's trace key; altering it would make
                    // Compose build a fresh inner lambda instead of updating the remembered one.
                    CompositionLocalKt.CompositionLocalProvider(provides, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1350327085, true, new SearchOnCreateLambda(easyAppLockSearchActivity2, 0), composer2, 54), composer2, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }
}
