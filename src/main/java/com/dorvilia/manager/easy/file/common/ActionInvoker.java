/*
 * Turns a one-argument action and a TabItem into a no-argument callback: each invoke() passes the
 * stored TabItem to the action and returns Unit.INSTANCE, so code expecting a parameterless
 * function can fire a tab-bound action.
 */
package com.dorvilia.manager.easy.file.common;

import com.dorvilia.manager.easy.file.TabItem;
import kotlin.Unit;
import functions.NoArgFunction;
import functions.OneArgFunction;

public final class ActionInvoker implements NoArgFunction {
    public final OneArgFunction $action;
    // Selects which lambda this instance stands for; both invoke the action.
    public final int variant;
    public final TabItem $target;

    /**
     * The third argument becomes variant, not part of the action's input.
     */
    public ActionInvoker(OneArgFunction action, TabItem tabItem, int i) {
        this.variant = i;
        this.$action = action;
        this.$target = tabItem;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        OneArgFunction action = this.$action;
        switch (i) {
            case 0:
                action.invoke(this.$target);
                return Unit.INSTANCE;
            default:
                action.invoke(this.$target);
                return Unit.INSTANCE;
        }
    }
}
