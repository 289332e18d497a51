/*
 * Builds the Compose content of EasyAppLockSettingActivity in two nested layers chosen by variant.
 * The outer layer (any variant other than 0) provides NoRippleIndication as LocalIndication to
 * everything beneath it. Inside that, it hosts a remembered inner lambda of variant 0, which draws
 * the activity's Content. Both layers skip their body when Compose reports no change and the
 * composer is skipping.
 */
package com.dorvilia.manager.easy.applock;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dorvilia.manager.easy.file.common.NoRippleIndication;

public final class AppLockSettingContentLambda implements AppLockCallbacks.ComposableFunction2 {
    public final int variant;
    public final EasyAppLockSettingActivity activity;

    public AppLockSettingContentLambda(EasyAppLockSettingActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        EasyAppLockSettingActivity easyAppLockSettingActivity = this.activity;
        switch (this.variant) {
            case 0: {
                // Inner content: renders the settings screen
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                // The body runs unless the low two bits of changed equal 2 while the composer is
                // skipping; for example, changed 2 during a skipping pass jumps to the group end,
                // and changed 3 draws Content.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1155671533, changed, -1, "com.dorvilia.manager.easy.applock.EasyAppLockSettingActivity.onCreate.<anonymous>.<anonymous> (EasyAppLockSettingActivity.kt:53)");
                    }
                    // Content gets changed flags of 0, so this layer passes it no information
                    // about its inputs.
                    easyAppLockSettingActivity.Content(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd steps past this group's stored content without running it
                    // again.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Outer content: provides a ripple-free indication around the inner content
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(23852371, changed, -1, "com.dorvilia.manager.easy.applock.EasyAppLockSettingActivity.onCreate.<anonymous> (EasyAppLockSettingActivity.kt:52)");
                    }
                    // The inner lambda is remembered under the same key, -1155671533, that its
                    // trace event uses, so recompositions keep one remembered lambda instead of
                    // building a new AppLockSettingContentLambda each pass.
                    CompositionLocalKt.CompositionLocalProvider(IndicationKt.getLocalIndication().provides(NoRippleIndication.INSTANCE), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1155671533, true, new AppLockSettingContentLambda(easyAppLockSettingActivity, 0), composer, 54), composer, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
