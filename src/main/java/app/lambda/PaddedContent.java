/*
 * Captures the arguments of a GridLayout call so Compose can run it again as a two-argument
 * function when it restarts a recompose scope. invoke treats its first argument as the Composer
 * and ignores the second. It then reissues the call with the stored modifier, paddings and
 * content.
 */
package app.lambda;

import ComposeCallbacks.SuspendFunction2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class PaddedContent implements SuspendFunction2 {
    public final Modifier modifier;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final PaddingValues paddingValues;
    public final ComposableLambda content;
    public final int flags;

    public PaddedContent(Modifier modifier, float horizontalPadding, float verticalPadding, PaddingValues paddingValues, ComposableLambda content, int flags) {
        this.modifier = modifier;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.paddingValues = paddingValues;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Bit 1 is ORed into the captured flags, and updateChangedFlags adjusts them for this
        // restarted call.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // content must also be a Function3, or this cast throws ClassCastException. The trailing 0
        // is passed as GridLayout's last argument.
        GridLayoutKt.GridLayout(this.modifier, this.horizontalPadding, this.verticalPadding, this.paddingValues, (kotlin.jvm.functions.Function3) this.content, (Composer) o, i, 0);
        // Unit is returned because the call produces no value.
        return Unit.INSTANCE;
    }
}
