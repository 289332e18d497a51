/*
 * Restarts TopCardItem during recomposition. It passes along the function, item, mode, state and
 * modifier captured at construction, together with the composer supplied with the call. The
 * changed argument is only type-checked; the flags given to TopCardItem come from the captured
 * value with its lowest bit set.
 */
package app.action;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.dorvilia.manager.easy.util.FunctionEnum;

import kotlin.Unit;

public final class FunctionItemComposable implements SuspendFunction2 {
    public final int item;
    public final int mode;
    public final int changedFlags;
    public final FunctionEnum function;
    public final Modifier modifier;
    /**
     * Passed through to TopCardItem unread; this class never calls getValue on it.
     */
    public final State state;

    public FunctionItemComposable(FunctionEnum functionEnum, int item, int mode, State dataListState, Modifier modifier, int changedFlags) {
        this.function = functionEnum;
        this.item = item;
        this.mode = mode;
        this.state = dataListState;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // ComposeCallbacks.SuspendFunction2
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Casts the untyped composer argument; a non-Composer argument throws ClassCastException
        // before TopCardItem runs.
        ToolBoxPageKt.TopCardItem(this.function, this.item, this.mode, this.state, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
