/*
 * Supplies the root composable content for a set of Compose-based activities from one class. Each
 * instance pairs a host activity with a case number. When invoke is called with a Composer and a
 * change-flag integer, it casts the activity to the type that case expects and calls that screen's
 * content function. Every branch follows the same pattern: it skips when the flags and composer
 * allow it, and otherwise brackets the work with optional trace events. A few branches do more
 * than delegate: some swap the indication for nested content, one remembers a finish callback, and
 * one builds a dialog and an ad loading view from remembered state.
 */
package com.dorvilia.manager.easy.battery;

import ComposeCallbacks.SuspendFunction2;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dorvilia.manager.easy.R;
import com.dorvilia.manager.easy.ads.AdRevenueReporter;
import com.dorvilia.manager.easy.device.EasyDxdgeActivity;
import com.dorvilia.manager.easy.file.audio.EasyFileAudioActivity;
import com.dorvilia.manager.easy.file.common.NoRippleIndication;
import com.dorvilia.manager.easy.file.duplicate.DuplicateDetailContent;
import com.dorvilia.manager.easy.file.duplicate.EasyDuplicateDetailActivity;
import com.dorvilia.manager.easy.file.image.EasyFileImageActivity;
import com.dorvilia.manager.easy.file.similar.EasyFileSimilarActivity;
import com.dorvilia.manager.easy.garbage.all.ActivityContentLambda;
import com.dorvilia.manager.easy.garbage.all.EasyGiudaActivity;
import com.dorvilia.manager.easy.garbage.cleaning.EasySybhuActivity;
import com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity;
import com.dorvilia.manager.easy.garbage.notification.EasyNtfActivity;
import com.dorvilia.manager.easy.garbage.notification.EasyNtfabcActivity;
import com.dorvilia.manager.easy.main.EasyMainActivity;
import com.dorvilia.manager.easy.main.AdRewardCallback;
import com.dorvilia.manager.easy.main.settings.about.EasyAboutUsActivity;
import com.dorvilia.manager.easy.main.settings.permissions.EasyPermissionManageActivity;
import com.dorvilia.manager.easy.main.settings.record.EasyUsageRecordActivity;
import com.dorvilia.manager.easy.main.settings.toolbar.EasyNotificationToolBarActivity;
import com.dorvilia.manager.easy.network.EasyNedfsdtsdActivity;
import com.dorvilia.manager.easy.network.EasyNetworkDevicesActivity;
import com.dorvilia.manager.easy.newuser.EasyNewUserActivity;
import com.dorvilia.manager.easy.notification.EasyNotifySettingGuideActivity;
import com.dorvilia.manager.easy.notification.NotifySettingGuideScreen;
import com.dorvilia.manager.easy.route.EasyRouteActivity;
import com.dorvilia.manager.easy.speed.EasyNtezdgsActivity;
import com.dorvilia.manager.easy.speed.PhoneDialogsKt;
import com.dorvilia.manager.easy.speed.SpeedLambda;
import com.dorvilia.manager.easy.speed.StateTask;
import com.dorvilia.manager.easy.splash.EasyFirstScreenActivity;
import com.dorvilia.manager.easy.summon.EasySummonActivity;

import kotlin.Unit;

/** Compose content of the activities' onCreate, chosen by caseIndex. */
public final class ComposeContentLambda implements SuspendFunction2 {
    /**
     * Selects which branch of invoke runs. Values 0 to 22 map to specific activities, and any
     * other value, negatives included, falls to the default branch, which expects an
     * EasyPermissionManageActivity. Because the field is final, one instance re-enters the same
     * branch on every recomposition.
     */
    public final int caseIndex;
    /**
     * Host whose content functions and state are read during composition. It must be an instance
     * of the class that the caseIndex branch casts to; for example, caseIndex 5 needs an
     * EasyFileSimilarActivity, or invoke throws ClassCastException.
     */
    public final ComponentActivity activity;

    /**
     * Only stores the pairing, and nothing is composed here. A mismatched activity and index
     * therefore shows up at the first composition, not at construction.
     */
    public ComposeContentLambda(ComponentActivity componentActivity, int i) {
        this.caseIndex = i;
        this.activity = componentActivity;
    }

    /**
     * Called by Compose with obj as the current Composer and obj2 as the boxed change flags. Each
     * of the 24 branches returns Unit.INSTANCE, whether its body ran or was skipped.
     */
    @Override // ComposeCallbacks.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Single shared value handed to the LocalIndication provider in cases 3, 6 and 11. It is
        // fetched once before the switch, so those branches all provide the same instance.
        NoRippleIndication noRippleIndication = NoRippleIndication.INSTANCE;
        Unit unit = Unit.INSTANCE;
        ComponentActivity componentActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                // obj must be the Composer and obj2 a Number. Unboxing through Number means any
                // boxed numeric type is accepted for the flags.
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Only when the low two bits of the flags equal 2 and the composer reports
                // skipping does the branch skip its body. With 0, 1 or 3 in those bits, or with
                // skipping off, the body executes; for example, flags of 3 always recompose.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    // skipToGroupEnd leaves the content emitted for this group at the previous
                    // pass in place, so a skipped pass keeps the screen as last drawn.
                    composer.skipToGroupEnd();
                } else {
                    // Trace events are recorded only while a trace session is active. Start and
                    // end are paired inside the same branch so that nesting stays balanced even
                    // when tracing turns on mid-run.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-414010870, intValue, -1, "com.dorvilia.manager.easy.battery.EasyBrifjkgActivity.onCreate.<anonymous> (EasyBrifjkgActivity.kt:44)");
                    }
                    int i = EasyBrifjkgActivity.REQUEST_CODE;
                    ((EasyBrifjkgActivity) componentActivity).Scaffold(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1363193439, intValue2, -1, "com.dorvilia.manager.easy.device.EasyDxdgeActivity.onCreate.<anonymous> (EasyDxdgeActivity.kt:88)");
                    }
                    ((EasyDxdgeActivity) componentActivity).DeviceInfoScaffold(composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-600121427, intValue3, -1, "com.dorvilia.manager.easy.file.audio.EasyFileAudioActivity.onCreate.<anonymous>.<anonymous> (EasyFileAudioActivity.kt:85)");
                    }
                    ((EasyFileAudioActivity) componentActivity).AudioScaffold(composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2000758558, intValue4, -1, "com.dorvilia.manager.easy.file.duplicate.EasyDuplicateDetailActivity.onCreate.<anonymous> (EasyDuplicateDetailActivity.kt:72)");
                    }
                    // Installs noRippleIndication as the LocalIndication value for everything
                    // composed inside DuplicateDetailContent, so indication-aware modifiers below
                    // read this instance instead of the inherited one. rememberComposableLambda
                    // keeps one wrapper for this call site across recompositions, with tracking
                    // on, so the nested content can recompose by itself when state it reads
                    // changes.
                    CompositionLocalKt.CompositionLocalProvider(IndicationKt.getLocalIndication().provides(noRippleIndication), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-972927966, true, new DuplicateDetailContent((EasyDuplicateDetailActivity) componentActivity), composer4, 54), composer4, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1543786670, intValue5, -1, "com.dorvilia.manager.easy.file.image.EasyFileImageActivity.onCreate.<anonymous>.<anonymous> (EasyFileImageActivity.kt:79)");
                    }
                    ((EasyFileImageActivity) componentActivity).ImageScaffold(composer5, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1960232542, intValue6, -1, "com.dorvilia.manager.easy.file.similar.EasyFileSimilarActivity.onCreate.<anonymous> (EasyFileSimilarActivity.kt:97)");
                    }
                    ((EasyFileSimilarActivity) componentActivity).SimilarPhotoScaffold(composer6, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1802910071, intValue7, -1, "com.dorvilia.manager.easy.garbage.all.EasyGiudaActivity.onCreate.<anonymous> (EasyGiudaActivity.kt:45)");
                    }
                    // Same provider arrangement as case 3, here wrapping an ActivityContentLambda
                    // built around the EasyGiudaActivity. The distinct key passed to
                    // rememberComposableLambda keeps this wrapper's slot separate from the other
                    // providing branches.
                    CompositionLocalKt.CompositionLocalProvider(IndicationKt.getLocalIndication().provides(noRippleIndication), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1178374601, true, new ActivityContentLambda((EasyGiudaActivity) componentActivity), composer7, 54), composer7, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                if ((intValue8 & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1204700613, intValue8, -1, "com.dorvilia.manager.easy.garbage.cleaning.EasySybhuActivity.onCreate.<anonymous> (EasySybhuActivity.kt:60)");
                    }
                    ((EasySybhuActivity) componentActivity).Scaffold(composer8, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Number) obj2).intValue();
                if ((intValue9 & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(283961051, intValue9, -1, "com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity.onCreate.<anonymous> (EasyBacddActivity.kt:51)");
                    }
                    ((EasyBacddActivity) componentActivity).Scaffold(composer9, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Number) obj2).intValue();
                if ((intValue10 & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-34143731, intValue10, -1, "com.dorvilia.manager.easy.garbage.notification.EasyNtfActivity.onCreate.<anonymous> (EasyNtfActivity.kt:42)");
                    }
                    ((EasyNtfActivity) componentActivity).Scaffold(composer10, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 10:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Number) obj2).intValue();
                if ((intValue11 & 3) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-176577151, intValue11, -1, "com.dorvilia.manager.easy.garbage.notification.EasyNtfabcActivity.onCreate.<anonymous> (EasyNtfabcActivity.kt:44)");
                    }
                    ((EasyNtfabcActivity) componentActivity).Scaffold(composer11, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 11:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Number) obj2).intValue();
                if ((intValue12 & 3) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1096465662, intValue12, -1, "com.dorvilia.manager.easy.main.EasyMainActivity.onCreate.<anonymous> (EasyMainActivity.kt:81)");
                    }
                    // Same indication provider as cases 3 and 6, this time around an
                    // AdRewardCallback that holds the EasyMainActivity. The activity instance is
                    // captured when the wrapper is first remembered.
                    CompositionLocalKt.CompositionLocalProvider(IndicationKt.getLocalIndication().provides(noRippleIndication), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1623510978, true, new AdRewardCallback((EasyMainActivity) componentActivity), composer12, 54), composer12, ProvidedValue.$stable | 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 12:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Number) obj2).intValue();
                if ((intValue13 & 3) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-673209168, intValue13, -1, "com.dorvilia.manager.easy.main.settings.about.EasyAboutUsActivity.onCreate.<anonymous> (EasyAboutUsActivity.kt:49)");
                    }
                    ((EasyAboutUsActivity) componentActivity).UsageRecordMain(composer13, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 13:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Number) obj2).intValue();
                if ((intValue14 & 3) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(293713424, intValue14, -1, "com.dorvilia.manager.easy.main.settings.record.EasyUsageRecordActivity.onCreate.<anonymous> (EasyUsageRecordActivity.kt:51)");
                    }
                    ((EasyUsageRecordActivity) componentActivity).UsageRecordMain(composer14, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 14:
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Number) obj2).intValue();
                if ((intValue15 & 3) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1488088729, intValue15, -1, "com.dorvilia.manager.easy.network.EasyNedfsdtsdActivity.onCreate.<anonymous> (EasyNedfsdtsdActivity.kt:80)");
                    }
                    ((EasyNedfsdtsdActivity) componentActivity).NetworkScanMain(composer15, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 15:
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Number) obj2).intValue();
                if ((intValue16 & 3) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(413084945, intValue16, -1, "com.dorvilia.manager.easy.network.EasyNetworkDevicesActivity.onCreate.<anonymous> (EasyNetworkDevicesActivity.kt:53)");
                    }
                    ((EasyNetworkDevicesActivity) componentActivity).NetworkDevicesMain(composer16, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 16:
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Number) obj2).intValue();
                if ((intValue17 & 3) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-60316604, intValue17, -1, "com.dorvilia.manager.easy.newuser.EasyNewUserActivity.onCreate.<anonymous> (EasyNewUserActivity.kt:97)");
                    }
                    ((EasyNewUserActivity) componentActivity).Scaffold(composer17, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 17:
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Number) obj2).intValue();
                if ((intValue18 & 3) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1598453012, intValue18, -1, "com.dorvilia.manager.easy.notification.EasyNotifySettingGuideActivity.onCreate.<anonymous> (EasyNotifySettingGuideActivity.kt:14)");
                    }
                    EasyNotifySettingGuideActivity easyNotifySettingGuideActivity = (EasyNotifySettingGuideActivity) componentActivity;
                    // contentLambda is a NotifySettingGuideScreen held by the activity. Its Root
                    // function receives the close callback built below.
                    NotifySettingGuideScreen notifySettingGuideScreen = easyNotifySettingGuideActivity.contentLambda;
                    // The replace group brackets the remember logic so that the slot it reads and
                    // writes lines up across recompositions. Each startReplaceGroup here is
                    // matched by endReplaceGroup before Root is called.
                    composer18.startReplaceGroup(1712563556);
                    // changed compares the activity with the value recorded at the previous pass.
                    // If the same activity comes back, the stored callback is reused instead of a
                    // new lambda being allocated.
                    boolean changed = composer18.changed(easyNotifySettingGuideActivity);
                    Object rememberedValue = composer18.rememberedValue();
                    // A callback is built on the first composition, when the slot holds the Empty
                    // marker, or whenever the activity differs from last time.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // When invoked, the callback finishes the hosting activity and returns
                        // Unit.
                        rememberedValue = (ComposeCallbacks.ValueSupplier) () -> { easyNotifySettingGuideActivity.finish(); return Unit.INSTANCE; };
                        composer18.updateRememberedValue(rememberedValue);
                    }
                    ComposeCallbacks.ValueSupplier valueSupplier = (ComposeCallbacks.ValueSupplier) rememberedValue;
                    composer18.endReplaceGroup();
                    // Root receives the remembered callback and 0 for its flags. Because the
                    // callback is stable between passes, Root sees the same instance while the
                    // activity is unchanged.
                    notifySettingGuideScreen.Root(valueSupplier, composer18, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 18:
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Number) obj2).intValue();
                if ((intValue19 & 3) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-321992410, intValue19, -1, "com.dorvilia.manager.easy.route.EasyRouteActivity.onCreate.<anonymous> (EasyRouteActivity.kt:60)");
                    }
                    // Reading progressState's float inside composition subscribes this scope, so
                    // the branch recomposes whenever that state changes. The other arguments are
                    // fixed values.
                    com.dorvilia.manager.easy.splash.FirstScreenPageKt.FirstScreenContent(((EasyRouteActivity) componentActivity).progressState.getFloatValue(), R.string.a1, false, composer19, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 19:
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Number) obj2).intValue();
                if ((intValue20 & 3) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-673981364, intValue20, -1, "com.dorvilia.manager.easy.speed.EasyNtezdgsActivity.onCreate.<anonymous> (EasyNtezdgsActivity.kt:77)");
                    }
                    EasyNtezdgsActivity easyNtezdgsActivity = (EasyNtezdgsActivity) componentActivity;
                    // The main screen is composed first. The dialog and the ad loading view that
                    // follow are emitted after it in the same scope.
                    easyNtezdgsActivity.NetworkSpeedMain(composer20, 0);
                    composer20.startReplaceGroup(1046819691);
                    // The native-ad flag state is taken from the view model once, when the slot is
                    // Empty, with no key. Later passes reuse that first MutableState object rather
                    // than reading the view model again.
                    Object rememberedValue2 = composer20.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (rememberedValue2 == companion.getEmpty()) {
                        rememberedValue2 = easyNtezdgsActivity.getViewModel().requestNativeAd;
                        composer20.updateRememberedValue(rememberedValue2);
                    }
                    MutableState mutableState = (MutableState) rememberedValue2;
                    composer20.endReplaceGroup();
                    // Reading value here subscribes this scope, so a change to the flag recomposes
                    // the branch. The current value becomes phoneDialog's first argument.
                    boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                    composer20.startReplaceGroup(1046823287);
                    // changedInstance compares by identity. A new activity instance rebuilds the
                    // SpeedLambda, which captures both the shared state and the activity.
                    boolean changedInstance = composer20.changedInstance(easyNtezdgsActivity);
                    Object rememberedValue3 = composer20.rememberedValue();
                    if (changedInstance || rememberedValue3 == companion.getEmpty()) {
                        rememberedValue3 = new SpeedLambda(1, mutableState, easyNtezdgsActivity);
                        composer20.updateRememberedValue(rememberedValue3);
                    }
                    ComposeCallbacks.ValueSupplier valueSupplier2 = (ComposeCallbacks.ValueSupplier) rememberedValue3;
                    composer20.endReplaceGroup();
                    composer20.startReplaceGroup(1046826699);
                    Object rememberedSuspend = composer20.rememberedValue();
                    // StateTask depends only on the state, which is itself remembered once. It is
                    // therefore created on the first composition and reused from this slot
                    // afterwards.
                    if (rememberedSuspend == companion.getEmpty()) {
                        rememberedSuspend = new StateTask(mutableState, 2);
                        composer20.updateRememberedValue(rememberedSuspend);
                    }
                    ComposeCallbacks.ValueSupplier valueSupplier3 = (ComposeCallbacks.ValueSupplier) rememberedSuspend;
                    composer20.endReplaceGroup();
                    // The dialog receives the current flag, the activity-keyed callback and the
                    // state-only callback, in that order.
                    PhoneDialogsKt.phoneDialog(booleanValue, valueSupplier2, valueSupplier3, composer20, 384);
                    // The reward interstitial request is read straight from the view model on each
                    // pass without remembering. A recomposition therefore calls getViewModel()
                    // again and passes whatever it returns.
                    AdRevenueReporter.StandaloneAdLoadingView(easyNtezdgsActivity.getViewModel().requestRewardInterstitialAd, 0, composer20, 0, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 20:
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Number) obj2).intValue();
                if ((intValue21 & 3) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1710496944, intValue21, -1, "com.dorvilia.manager.easy.splash.EasyFirstScreenActivity.onCreate.<anonymous> (EasyFirstScreenActivity.kt:59)");
                    }
                    // Same call as case 18, but driven by EasyFirstScreenActivity's progress
                    // field. Both branches pass identical fixed arguments and differ only in which
                    // activity's float state they read.
                    com.dorvilia.manager.easy.splash.FirstScreenPageKt.FirstScreenContent(((EasyFirstScreenActivity) componentActivity).progress.getFloatValue(), R.string.a1, false, composer21, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 21:
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Number) obj2).intValue();
                if ((intValue22 & 3) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-644089978, intValue22, -1, "com.dorvilia.manager.easy.summon.EasySummonActivity.onCreate.<anonymous> (EasySummonActivity.kt:27)");
                    }
                    ((EasySummonActivity) componentActivity).Content(composer22, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 22:
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Number) obj2).intValue();
                if ((intValue23 & 3) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1544827732, intValue23, -1, "com.dorvilia.manager.easy.main.settings.toolbar.EasyNotificationToolBarActivity.onCreate.<anonymous> (EasyNotificationToolBarActivity.kt:53)");
                    }
                    ((EasyNotificationToolBarActivity) componentActivity).NotificationToolBarContent(composer23, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            // Reached for every caseIndex other than 0 through 22. An out-of-range index still
            // tries to compose, and the cast throws unless the activity is an
            // EasyPermissionManageActivity.
            default:
                Composer composer24 = (Composer) obj;
                int intValue24 = ((Number) obj2).intValue();
                if ((intValue24 & 3) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1556981295, intValue24, -1, "com.dorvilia.manager.easy.main.settings.permissions.EasyPermissionManageActivity.onCreate.<anonymous> (EasyPermissionManageActivity.kt:56)");
                    }
                    ((EasyPermissionManageActivity) componentActivity).PermissionMain(composer24, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }
}
