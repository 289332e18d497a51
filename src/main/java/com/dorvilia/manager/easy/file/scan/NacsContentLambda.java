/*
 * Builds the Compose content for the file-scan activity from one lambda class that plays two roles
 * chosen by kind. The outer role (any kind other than 0) provides NoRippleIndication as
 * LocalIndication and hosts a remembered inner instance of this class with kind 0. The inner role
 * draws the activity's ScanContent, then ExitFunctionDialog with two remembered callbacks, then
 * the ad loading view. Both roles skip their work when Compose reports unchanged inputs.
 */
package com.dorvilia.manager.easy.file.scan;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dorvilia.manager.easy.ads.AdRevenueReporter;
import com.dorvilia.manager.easy.dialog.ExitFunctionDialogKt;
import com.dorvilia.manager.easy.file.common.NoRippleIndication;
import com.dorvilia.manager.easy.util.FunctionEnum;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NacsContentLambda implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // When the low two bits equal 2, the caller has reported no changed inputs, so
                // while the composer is skipping, the previous output is reused as is.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-11224912, changed, -1,
                                "com.dorvilia.manager.easy.file.scan.EasyFileNacsActivity.onCreate.<anonymous>.<anonymous> (EasyFileNacsActivity.kt:76)");
                    }
                    EasyFileNacsActivity scanActivity = activity;
                    scanActivity.ScanContent(composer, 0);
                    FunctionEnum functionEnum = scanActivity.functionEnum;
                    FileScanViewModel viewModel = scanActivity.viewModel;
                    boolean navigating = (Boolean) viewModel.isNavigating.getValue();
                    // A separate replace group for each callback gives each remembered value its
                    // own slot, so the confirm and dismiss reads never return each other's lambda.
                    composer.startReplaceGroup(1429966226);
                    boolean activityChanged = composer.changedInstance(scanActivity);
                    Object confirmCallback = composer.rememberedValue();
                    // The callback is rebuilt only on first composition (empty slot) or when the
                    // activity instance changes; otherwise the same Function0 is passed on every
                    // recomposition.
                    if (activityChanged || confirmCallback == Composer.Companion.getEmpty()) {
                        // ScanActionTask kind 3 serves as the dialog's confirm action, and kind 0
                        // below serves as its dismiss action.
                        confirmCallback = new ScanActionTask(scanActivity, 3);
                        composer.updateRememberedValue(confirmCallback);
                    }
                    Function0 onConfirm = (Function0) confirmCallback;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1429974117);
                    boolean activityChangedAgain = composer.changedInstance(scanActivity);
                    Object dismissCallback = composer.rememberedValue();
                    if (activityChangedAgain || dismissCallback == Composer.Companion.getEmpty()) {
                        dismissCallback = new ScanActionTask(scanActivity, 0);
                        composer.updateRememberedValue(dismissCallback);
                    }
                    Function0 onDismiss = (Function0) dismissCallback;
                    composer.endReplaceGroup();
                    ExitFunctionDialogKt.ExitFunctionDialog(functionEnum, navigating, onConfirm, onDismiss, composer, 0);
                    // The view model's adReady value is passed to the standalone ad loading view,
                    // which is composed after the dialog.
                    AdRevenueReporter.StandaloneAdLoadingView(viewModel.adReady, 0, composer, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The inner lambda is remembered under key -11224912, the same key case 0 uses
                    // for its trace, so the two trace events mark the nested groups.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1204821008, changed, -1,
                                "com.dorvilia.manager.easy.file.scan.EasyFileNacsActivity.onCreate.<anonymous> (EasyFileNacsActivity.kt:75)");
                    }
                    // Provide an indication without ripples to the whole screen content.
                    CompositionLocalKt.CompositionLocalProvider(IndicationKt.getLocalIndication().provides(NoRippleIndication.INSTANCE),
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-11224912, true, new NacsContentLambda(activity, 0), composer, 54),
                            composer, ProvidedValue.$stable | 0x30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The value 0 selects the screen body; any other value selects the outer wrapper that supplies
     * the indication.
     */
    public final int kind;
    public final EasyFileNacsActivity activity;

    public NacsContentLambda(EasyFileNacsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
