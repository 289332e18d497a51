/*
 * Collects a stream of progress fractions and turns each one into three Compose states: a float
 * moved into the range -1 to 1, and two colors blended in opposite directions between the success
 * color and colorBlack60. The index picks which stored state gets the float and which get the
 * colors. Each emit writes all three states at once and returns Unit right away, so it never
 * suspends.
 */
package com.dorvilia.manager.easy.appusage;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.fontscaling.MathUtils;
import androidx.compose.ui.util.MathHelpersKt;

import com.dorvilia.manager.easy.flow.EasyFlowActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class GradientColorCollector implements FlowCollector {
    public final int index;
    public final MutableState progressState;
    public final MutableState colorAState;
    public final MutableState colorBState;

    /**
     * The constructor fills the fields in the order progress, colorA, colorB, while the index
     * decides how emit uses them.
     */
    public GradientColorCollector(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.index = i;
        this.progressState = mutableState;
        this.colorAState = mutableState2;
        this.colorBState = mutableState3;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.colorAState;
        MutableState mutableState2 = this.progressState;
        MutableState mutableState3 = this.colorBState;
        switch (index) {
            case 0:
                // The emitted value must be a Number, and it is treated as a fraction t in the
                // range 0 to 1.
                float floatValue = ((Number) obj).floatValue();
                // lerp(-1, 1, t) is -1 + 2t. For example, t = 0 gives -1, t = 0.25 gives -0.5 and
                // t = 1 gives 1.
                float lerp = MathHelpersKt.lerp(-1.0f, 1.0f, floatValue);
                int i = EasyApptfsagsActivity.initialTab;
                mutableState2.setValue(Float.valueOf(lerp));
                long colorSuccess = AppTheme.AppColors.colorSuccess;
                long color60 = AppTheme.AppColors.colorBlack60;
                // At t = 0 colorA is the success color and colorB is colorBlack60, and at t = 1
                // they have swapped. At t = 0.5 both are the same mix.
                mutableState.setValue(AppTheme.box(AppTheme.lerp(colorSuccess, color60, floatValue)));
                mutableState3.setValue(AppTheme.box(AppTheme.lerp(color60, colorSuccess, floatValue)));
                break;
            default:
                // Same math as case 0, but the roles move: the third state gets the float, the
                // first gets the success-to-black blend and the second gets the reverse blend.
                float floatValue2 = ((Number) obj).floatValue();
                float lerp2 = MathUtils.INSTANCE.lerp(-1.0f, 1.0f, floatValue2);
                int i2 = EasyFlowActivity.DEFAULT_INDEX;
                mutableState3.setValue(Float.valueOf(lerp2));
                long colorSuccess2 = AppTheme.AppColors.colorSuccess;
                long color602 = AppTheme.AppColors.colorBlack60;
                mutableState2.setValue(AppTheme.box(AppTheme.lerp(colorSuccess2, color602, floatValue2)));
                mutableState.setValue(AppTheme.box(AppTheme.lerp(color602, colorSuccess2, floatValue2)));
                break;
        }
        return unit;
    }
}
