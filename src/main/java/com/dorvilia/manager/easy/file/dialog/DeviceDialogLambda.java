/*
 * One restartable Compose lambda serves three bodies, chosen by kind: 0 draws RemoveContent, 1
 * draws DeleteContent, and any other value calls InfoCard on a device activity. The two
 * constructors fill the same generic target and list fields, so what those fields hold, and the
 * casts made in invoke, depend on kind. invoke re-runs the chosen composable with the stored index
 * and changed flags.
 */
package com.dorvilia.manager.easy.file.dialog;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.dorvilia.manager.easy.device.EasyDxdgeActivity;

import kotlin.Unit;

public final class DeviceDialogLambda implements SuspendFunction2 {
    /**
     * Set to 2 by the activity constructor. The other constructor takes kind from its caller, and
     * any value other than 0 or 1 falls through to the InfoCard cast.
     */
    public final int kind;
    public final int index;
    public final Object target;
    public final Object list;
    public final int flags;

    // case 2
    public DeviceDialogLambda(EasyDxdgeActivity activity, int index, SnapshotStateList list, int flags) {
        this.kind = 2;
        this.target = activity;
        this.index = index;
        this.list = list;
        this.flags = flags;
    }

    // cases 0, 1
    public DeviceDialogLambda(int index, ComposeCallbacks.ValueSupplier title, ComposeCallbacks.ValueSupplier description, int flags, int kind) {
        this.kind = kind;
        this.index = index;
        this.target = title;
        this.list = description;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object title = this.target;
        Object description = this.list;
        int index = this.index;
        int flags = this.flags;
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer intObj = (Integer) obj2;
        switch (kind) {
            case 0:
                // Only unboxes the Integer, which throws if it is null. Its value is not used.
                intObj.intValue();
                // Bit 0 is ORed into the stored flags before updateChangedFlags, so flags 4
                // becomes 5 and the re-run is marked as forced.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DialogKt.RemoveContent(index, (ComposeCallbacks.ValueSupplier) title, (ComposeCallbacks.ValueSupplier) description, composer, updateChangedFlags);
                return unit;
            case 1:
                intObj.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                DialogKt.DeleteContent(index, (ComposeCallbacks.ValueSupplier) title, (ComposeCallbacks.ValueSupplier) description, composer, updateChangedFlags2);
                return unit;
            default:
                intObj.getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SnapshotStateList list = (SnapshotStateList) description;
                ((EasyDxdgeActivity) title).InfoCard(index, list, composer, updateChangedFlags3);
                return unit;
        }
    }
}
