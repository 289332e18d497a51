/*
 * Turns a state into a boxed Color, and the index picks the rule. Indexes 0 and 1 read a Boolean
 * state: they return the success color when it is true, or each their own fixed fallback color
 * when it is false. Any other index reads a StateItem and picks its color from the item's
 * progress.
 */
package com.dorvilia.manager.easy.appusage;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import com.dorvilia.manager.easy.device.EasyDxdgeActivity;
import com.dorvilia.manager.easy.device.StateItem;

public final class StateColorSupplier implements ComposeCallbacks.ValueSupplier {
    public final int index;
    public final State stateHolder;

    public StateColorSupplier(State state, int i) {
        this.index = i;
        this.stateHolder = state;
    }

    @Override
    public final Object invoke() {
        // The state's value type depends on the index: Boolean for 0 and 1 and StateItem
        // otherwise. A mismatch fails at the cast.
        State state = this.stateHolder;
        int i;
        switch (index) {
            case 0:
                i = EasyApptfsagsActivity.initialTab;
                return AppTheme.box(((Boolean) state.getValue()).booleanValue() ? AppTheme.AppColors.colorSuccess : ColorKt.Color(3005358626L));
            case 1:
                i = EasyApptfsagsActivity.initialTab;
                return AppTheme.box(((Boolean) state.getValue()).booleanValue() ? AppTheme.AppColors.colorSuccess : ColorKt.Color(4293454575L));
            default:
                int i2 = EasyDxdgeActivity.stable;
                // Switches to the warning color once progress reaches 80%.
                return AppTheme.box(((StateItem) state.getValue()).getProgress() >= 0.8f ? ColorKt.Color(4294922304L) : AppTheme.colorOf((StateItem) state.getValue()));
        }
    }
}
