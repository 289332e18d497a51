/*
 * Gives the indicator color from a boolean state: one fixed color when the state is true and
 * transparent when it is false. The result is boxed as a Color.
 */
package com.dorvilia.manager.easy.appusage;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class IndicatorColorSupplier implements ComposeCallbacks.ValueSupplier {
    public final State<Boolean> selectedState;

    public IndicatorColorSupplier(State<Boolean> state) {
        this.selectedState = state;
    }

    @Override
    public final Object invoke() {
        int i = EasyApptfsagsActivity.initialTab;
        return AppTheme.box(selectedState.getValue().booleanValue() ? ColorKt.Color(4294180859L) : AppTheme.transparent);
    }
}
