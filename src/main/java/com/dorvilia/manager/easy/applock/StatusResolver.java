/*
 * Derives UI values from the stage and mode states of AppLockPasswordViewModel, with one
 * derivation per kind. Kinds 0 to 3 return booleans about the stage, in which stage 3 is special
 * and, for kind 0, so is -1. Kind 4 returns the MutableState that holds input for the current
 * mode. Other kinds return a string resource id for the title. Each call reads the states again,
 * so results follow the model's current values.
 */
package com.dorvilia.manager.easy.applock;

import androidx.compose.runtime.MutableState;

import com.dorvilia.manager.easy.R;

public final class StatusResolver implements AppLockCallbacks.Callback0 {
    public final int kind;
    public final AppLockPasswordViewModel viewModel;

    public StatusResolver(AppLockPasswordViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    int stage = viewModel.stage.getIntValue();
                    // True for any stage except 3 and -1; for example, stage 1 gives true and
                    // stage -1 gives false.
                    return !kotlin.collections.ArraysKt.asList(new Integer[]{3, -1})
                            .contains(stage);
                }
            case 1:
                return viewModel.stage.getIntValue() == 3;
            case 2:
                {
                    AppLockPasswordViewModel model = viewModel;
                    // True only when the stage is not 3 and inputEnabled holds true. A null
                    // inputEnabled would throw when unboxed.
                    return model.stage.getIntValue() != 3
                            && (Boolean) model.inputEnabled.getValue();
                }
            case 3:
                return viewModel.stage.getIntValue() == 3;
            case 4:
                {
                    // Pick the input state that belongs to the current mode
                    AppLockPasswordViewModel model = viewModel;
                    MutableState input = model.firstInput;
                    int mode = model.mode.getIntValue();
                    // Mode 2 selects secondInput and mode 3 selects thirdInput. Mode 1 and any
                    // other mode, such as 0, fall back to firstInput.
                    if (mode != 1) {
                        if (mode != 2) {
                            if (mode == 3) {
                                input = model.thirdInput;
                            }
                        } else {
                            input = model.secondInput;
                        }
                    } else {
                        input = model.firstInput;
                    }
                    return input;
                }
            default:
                {
                    // Title text for the current stage and mode
                    AppLockPasswordViewModel model = viewModel;
                    int stage = model.stage.getIntValue();
                    int mode = model.mode.getIntValue();
                    int titleRes;
                    // Stages 0 and 3 both give R.string.iy. Any stage outside 0 to 3 keeps the
                    // default R.string.iw.
                    if (stage != 0) {
                        titleRes = R.string.iw;
                        if (stage == 1) {
                            // The test reduces to mode == 3, so stage 1 gives R.string.ix only in
                            // mode 3 and R.string.iw otherwise.
                            if (mode != 2 && mode == 3) {
                                titleRes = R.string.ix;
                            }
                        } else if (stage == 2) {
                            // Stage 2 maps mode 1 to R.string.j1, mode 2 to R.string.iz and mode 3
                            // to R.string.j0; stage 2 with mode 5, for example, stays R.string.iw.
                            if (mode != 1) {
                                if (mode != 2) {
                                    if (mode == 3) {
                                        titleRes = R.string.j0;
                                    }
                                } else {
                                    titleRes = R.string.iz;
                                }
                            } else {
                                titleRes = R.string.j1;
                            }
                        } else if (stage == 3) {
                            titleRes = R.string.iy;
                        }
                    } else {
                        titleRes = R.string.iy;
                    }
                    return titleRes;
                }
        }
    }
}
