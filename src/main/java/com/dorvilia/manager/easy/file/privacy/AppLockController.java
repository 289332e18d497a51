/*
 * Holds the arguments for one composable call and replays them when Compose invokes it with a
 * Composer, so the call can be redrawn. The constructor that is used fixes switchId: the MediaItem
 * constructor sets 0 and replays EasyFilePrivacyActivity.ImageItem, while the Modifier constructor
 * sets 1 and replays CommonUi.blueButton. receiver, item and callback are stored as plain objects
 * and cast back to the types each branch needs.
 */
package com.dorvilia.manager.easy.file.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvilia.manager.easy.file.MediaItem;
import com.dorvilia.manager.easy.ui.common.CommonUi;

import kotlin.Unit;

public final class AppLockController implements ComposeCallbacks.SuspendFunction2 {
    public final Object receiver;
    public final boolean enabled;
    public final kotlin.Function callback;
    public final int flags;
    public final int changedFlags;
    public final int switchId;
    public final int index;
    public final Object item;

    /**
     * In the button form, flags carries the changed mask for blueButton and changedFlags is passed
     * through unchanged as its last argument.
     */
    public AppLockController(Modifier modifier, boolean enabled, int index, String item, ComposeCallbacks.ValueSupplier callback, int flags, int changedFlags) {
        this.switchId = 1;
        this.receiver = modifier;
        this.enabled = enabled;
        this.index = index;
        this.item = item;
        this.callback = callback;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    public AppLockController(EasyFilePrivacyActivity activityItem, int index, int flags, MediaItem mediaItem, boolean isEnabled, ComposeCallbacks.OneArgFunction onToggle, int changedFlags) {
        this.switchId = 0;
        this.receiver = activityItem;
        this.index = index;
        this.flags = flags;
        this.item = mediaItem;
        this.enabled = isEnabled;
        this.callback = onToggle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        Object obj = this.receiver;
        kotlin.Function onToggle = this.callback;
        switch (this.switchId) {
            case 0:
                EasyFilePrivacyActivity activityItem = (EasyFilePrivacyActivity) obj;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();
                // In the ImageItem branch the changed mask comes from changedFlags with its lowest
                // bit set, so 4 becomes 5. flags is passed to ImageItem as a plain argument.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                activityItem.ImageItem(this.index, this.flags, (MediaItem) this.item, this.enabled, (ComposeCallbacks.OneArgFunction) onToggle, $composer, $changed);
                return unit;
            default:
                Composer $composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                // In this branch the roles swap: the mask is built from flags, and changedFlags is
                // passed as it is.
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeCallbacks.ValueSupplier onClick = (ComposeCallbacks.ValueSupplier) onToggle;

                CommonUi.blueButton((Modifier) obj, this.enabled, this.index, (String) this.item, onClick, $composer2, $changed2, this.changedFlags);
                return unit;
        }
    }
}
