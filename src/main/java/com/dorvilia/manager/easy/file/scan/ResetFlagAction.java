/*
 * Sets the view model's adReady state to false. Both branches of the switch do the same thing, so
 * the kind value does not change the result.
 */
package com.dorvilia.manager.easy.file.scan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {
    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                holder.adReady.setValue(Boolean.FALSE);
                break;
            }
            default: {
                holder.adReady.setValue(Boolean.FALSE);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public final int kind;
    public final FileScanViewModel holder;

    public ResetFlagAction(FileScanViewModel holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }
}
