/*
 * Draws the privacy screen's Compose content through one callback class, with switchId choosing
 * the body. The default branch supplies NoRippleIndication as the local indication and passes a
 * remembered composable, built from a new instance with switchId 0, to CompositionLocalProvider.
 * Branch 0 draws PrivacyMain and a loading view, then three dialogs driven by the activity's
 * viewState. ScanEmptyDialog follows isSelectMode, RemoveDialog follows isDeleting with the count
 * of selected media, and ExitFunctionDialog follows isScanning. The dialog callbacks are
 * remembered and rebuilt only when their inputs change.
 */
package com.dorvilia.manager.easy.file.privacy;

import ComposeCallbacks.SuspendFunction2;
import ComposeCallbacks.ValueSupplier;

import androidx.compose.foundation.IndicationKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.dorvilia.manager.easy.ads.AdRevenueReporter;
import com.dorvilia.manager.easy.dialog.ExitFunctionDialogKt;
import com.dorvilia.manager.easy.file.common.NoRippleIndication;
import com.dorvilia.manager.easy.file.dialog.DialogKt;
import com.dorvilia.manager.easy.util.FunctionEnum;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class PrivacyContentLambda implements SuspendFunction2 {
    /**
     * 0 selects the inner screen body; any other value selects the outer wrapper.
     */
    public final int switchId;

    public final EasyFilePrivacyActivity activity;

    public PrivacyContentLambda(EasyFilePrivacyActivity easyFilePrivacyActivity, int i) {
        this.switchId = i;
        this.activity = easyFilePrivacyActivity;
    }

    @Override // ComposeCallbacks.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // With the low two bits of the mask equal to 2 and skipping allowed, the previous
                // output is kept and no trace event opens. This keeps trace start and end paired
                // inside the else branch.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(24594911, intValue, -1, "com.dorvilia.manager.easy.file.privacy.EasyFilePrivacyActivity.onCreate.<anonymous>.<anonymous> (EasyFilePrivacyActivity.kt:85)");
                    }
                    this.activity.PrivacyMain(composer, 0);
                    AdRevenueReporter.StandaloneAdLoadingView(this.activity.viewState.isEmpty, 0, composer, 0, 2);
                    // Each remember is wrapped in a replace group with a fixed key. Start and end
                    // calls must stay balanced, or later remembered slots shift position.
                    composer.startReplaceGroup(657631311);
                    Object rememberedValue = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // viewState.isSelectMode is stored only on first composition. Later passes
                    // keep that same MutableState object even if viewState is replaced.
                    if (rememberedValue == companion.getEmpty()) {
                        rememberedValue = this.activity.viewState.isSelectMode;
                        composer.updateRememberedValue(rememberedValue);
                    }
                    MutableState mutableState = (MutableState) rememberedValue;
                    composer.endReplaceGroup();
                    boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                    composer.startReplaceGroup(657634826);
                    // changed compares the activity with the stored one, so the ActionDispatcher
                    // callback is rebuilt for a different activity and reused otherwise.
                    boolean changed = composer.changed(this.activity);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed || rememberedValue2 == companion.getEmpty()) {
                        rememberedValue2 = new app.action.ActionDispatcher(16, mutableState, this.activity);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    ValueSupplier valueSupplier = (ValueSupplier) rememberedValue2;
                    composer.endReplaceGroup();
                    DialogKt.ScanEmptyDialog(booleanValue, valueSupplier, composer, 0);
                    composer.startReplaceGroup(657639184);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (rememberedValue3 == companion.getEmpty()) {
                        rememberedValue3 = this.activity.viewState.isDeleting;
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    MutableState mutableState2 = (MutableState) rememberedValue3;
                    composer.endReplaceGroup();
                    PrivacyViewModel privacyViewModel = this.activity.viewState;
                    // Flattens every item's mediaList into one list of the entries marked
                    // isSelected, keeping item order. An item with no selected entries adds
                    // nothing.
                    ArrayList arrayList = new ArrayList();
                    Iterator<PrivacyItem> it = privacyViewModel.items.iterator();
                    while (it.hasNext()) {
                        Iterable iterable = (Iterable) it.next().mediaList;
                        ArrayList arrayList2 = new ArrayList();
                        for (Object obj3 : iterable) {
                            if (((PrivacyEntity) obj3).isSelected) {
                                arrayList2.add(obj3);
                            }
                        }
                        CollectionsKt.addAll(arrayList, arrayList2);
                    }
                    // collectionSizeOrDefault returns the list's own size here, so the result list
                    // is presized. Example: items holding 3 and 2 entries, with 1 and 2 selected,
                    // yield three media values and a size of 3.
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        arrayList3.add(((PrivacyEntity) it2.next()).media);
                    }
                    boolean booleanValue2 = ((Boolean) mutableState2.getValue()).booleanValue();
                    int size = arrayList3.size();
                    composer.startReplaceGroup(657650615);
                    Object rememberedValue4 = composer.rememberedValue();
                    if (rememberedValue4 == companion.getEmpty()) {
                        rememberedValue4 = new app.home.MeterLabelLambda(10, mutableState2);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    ValueSupplier valueSupplier2 = (ValueSupplier) rememberedValue4;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(657653647);
                    // arrayList3 is built afresh on every pass, so changedInstance sees a new
                    // instance each time. The SimilarGroup callback is therefore recreated with
                    // the current selection, not one from an earlier pass.
                    boolean changed2 = composer.changed(this.activity) | composer.changedInstance(arrayList3);
                    Object rememberedValue5 = composer.rememberedValue();
                    if (changed2 || rememberedValue5 == companion.getEmpty()) {
                        rememberedValue5 = new SimilarGroup(this.activity, arrayList3, mutableState2);
                        composer.updateRememberedValue(rememberedValue5);
                    }
                    composer.endReplaceGroup();
                    // 384 sets bits only in the mask slot of the third argument, the supplier
                    // remembered once above.
                    DialogKt.RemoveDialog(booleanValue2, size, valueSupplier2, (ValueSupplier) rememberedValue5, composer, 384);
                    FunctionEnum functionEnum = FunctionEnum.MANAGE_PHOTO_PRIVACY;
                    // isScanning is read straight from viewState on each pass, not through a
                    // remembered reference, so it follows whatever state object viewState holds
                    // now.
                    boolean booleanValue3 = ((Boolean) this.activity.viewState.isScanning.getValue()).booleanValue();
                    composer.startReplaceGroup(657664866);
                    boolean changed3 = composer.changed(this.activity);
                    Object rememberedValue6 = composer.rememberedValue();
                    if (changed3 || rememberedValue6 == companion.getEmpty()) {
                        // The two AdSessionImpl callbacks differ only by their int argument, 4
                        // here and 5 below. Each is kept in its own group and rebuilt for a
                        // different activity.
                        rememberedValue6 = new AdSessionImpl(this.activity, 4);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    ValueSupplier valueSupplier3 = (ValueSupplier) rememberedValue6;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(657668743);
                    boolean changed4 = composer.changed(this.activity);
                    Object rememberedValue7 = composer.rememberedValue();
                    if (changed4 || rememberedValue7 == companion.getEmpty()) {
                        rememberedValue7 = new AdSessionImpl(this.activity, 5);
                        composer.updateRememberedValue(rememberedValue7);
                    }
                    ValueSupplier valueSupplier4 = (ValueSupplier) rememberedValue7;
                    composer.endReplaceGroup();
                    // 6 is 3 shifted left by 1, which sets bits in the mask slot of the first
                    // argument, the enum constant.
                    ExitFunctionDialogKt.ExitFunctionDialog(functionEnum, booleanValue3, valueSupplier3, valueSupplier4, composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer $composer = (Composer) obj;
                int $changed = ((Number) obj2).intValue();
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2002306719, $changed, -1, "com.dorvilia.manager.easy.file.privacy.EasyFilePrivacyActivity.onCreate.<anonymous> (EasyFilePrivacyActivity.kt:84)");
                    }
                    ProvidedValue provides = IndicationKt.getLocalIndication().provides(NoRippleIndication.INSTANCE);
                    // The key equals the trace key of branch 0. 54 marks the first two arguments,
                    // the constant key and the true flag, in the change mask.
                    Function2 rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(24594911, true, new PrivacyContentLambda(this.activity, 0), $composer, 54);
                    // 48 falls in the mask slot of the second argument, the remembered composable,
                    // combined with ProvidedValue's stability bits.
                    int $dirty = ProvidedValue.$stable | 48;
                    CompositionLocalKt.CompositionLocalProvider(provides, rememberComposableLambda, $composer, $dirty);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
