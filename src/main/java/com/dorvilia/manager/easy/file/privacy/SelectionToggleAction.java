/*
 * Zero-argument action that forwards to a stored callback in one of two ways, chosen by switchId.
 * Modes 0 and 1 pass the negation of flag to a one-argument callback, so a flag of true sends
 * false. Mode 2 is set by the second constructor and calls a zero-argument callback only when flag
 * is true; otherwise it does nothing.
 */
package com.dorvilia.manager.easy.file.privacy;

import kotlin.Unit;

public final class SelectionToggleAction implements ComposeCallbacks.ValueSupplier {
    public final kotlin.Function callback;
    public final boolean flag;
    public final int switchId;

    /**
     * Any switchId other than 0 or 1 takes the default branch, which treats callback as a
     * zero-argument supplier.
     */
    public SelectionToggleAction(int switchId, boolean flag, ComposeCallbacks.OneArgFunction onToggle) {
        this.switchId = switchId;
        this.callback = onToggle;
        this.flag = flag;
    }

    public SelectionToggleAction(boolean isPortrait, ComposeCallbacks.ValueSupplier onToggle) {
        this.switchId = 2;
        this.flag = isPortrait;
        this.callback = onToggle;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        kotlin.Function onToggle = this.callback;
        boolean flag = this.flag;
        switch (this.switchId) {
            case 0:
                int i = EasyFilePrivacyActivity.defaultIndex;
                Boolean lastSelected = !flag;
                ((ComposeCallbacks.OneArgFunction) onToggle).invoke(lastSelected);
                return unit;
            case 1:
                int i2 = EasyFilePrivacyActivity.defaultIndex;
                Boolean lastSelected2 = !flag;
                ((ComposeCallbacks.OneArgFunction) onToggle).invoke(lastSelected2);
                return unit;
            default:
                if (flag) {
                    ((ComposeCallbacks.ValueSupplier) onToggle).invoke();
                }
                return unit;
        }
    }
}
