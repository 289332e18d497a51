/*
 * Renders the body of a delete dialog in Compose. Each time the body is composed and not skipped,
 * it sends a tracking event tagged with the file type, then draws DialogKt.DeleteContent with the
 * stored index and the two callbacks. Skipping and trace events wrap that work in the usual
 * Compose pattern.
 */
package com.dorvilia.manager.easy.file.dialog;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.dorvilia.manager.easy.file.common.FileType;

import app.analytics.AnalyticsTracker;

import constants.EventParams;
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants;

import kotlin.Unit;
import kotlin.collections.builders.MapBuilder;

public final class DeleteDialogBody implements SuspendFunction2 {
    public final int index;
    public final ComposeCallbacks.ValueSupplier primary;
    public final ComposeCallbacks.ValueSupplier secondary;
    public final FileType fileType;

    public DeleteDialogBody(int index, ComposeCallbacks.ValueSupplier primary, ComposeCallbacks.ValueSupplier secondary, FileType fileType) {
        this.index = index;
        this.primary = primary;
        this.secondary = secondary;
        this.fileType = fileType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits of the changed mask equal 2 and the composer allows
        // skipping. For example, a mask of 6 gives 6 & 3 = 2, so it is skipped if the composer is
        // skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(810648901, intValue, -1, "com.dorvilia.manager.easy.file.dialog.DeleteDialog.<anonymous> (Dialog.kt:285)");
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        String event = StringConstants.requestInterstitialAd;
        MapBuilder builder = new MapBuilder();
        String str = EventParams.fileType;
        // A null fileType is still put under the file-type key, with a null value, rather than
        // being left out of the map.
        String name = null;
        FileType type = this.fileType;
        if (type != null) name = type.name();
        builder.put(str, name);
        tracker.track(event, builder.build());
        // Passes 0 as the changed mask instead of forwarding intValue, so the incoming flags do
        // not reach DeleteContent.
        DialogKt.DeleteContent(index, primary, secondary, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
