/*
 * Maps a boolean state to a boxed tab text color, white when the state is true and the muted app
 * color when it is false. Each call reads the state again, so the result follows state changes.
 */
package com.dorvilia.manager.easy.appusage;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

public final class SelectedTabColorSupplier implements ComposeCallbacks.ValueSupplier {
    public final State<Boolean> colorState;

    public SelectedTabColorSupplier(State<Boolean> state) {
        this.colorState = state;
    }

    @Override
    public final Object invoke() {
        int i = EasyApptfsagsActivity.initialTab;
        return AppTheme.box(colorState.getValue().booleanValue() ? AppTheme.white : AppTheme.AppColors.colorMuted);
    }
}
