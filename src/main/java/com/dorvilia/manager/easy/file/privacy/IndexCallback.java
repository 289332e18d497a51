/*
 * Zero-argument callback that passes its fixed int value, boxed as an Integer, to a one-argument
 * callback, so a caller that takes no arguments can report a fixed index.
 */
package com.dorvilia.manager.easy.file.privacy;

import kotlin.Unit;

public final class IndexCallback implements ComposeCallbacks.ValueSupplier {
    public final ComposeCallbacks.OneArgFunction callback;
    public final int value;

    public IndexCallback(ComposeCallbacks.OneArgFunction onSelect, int value) {
        this.callback = onSelect;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int i = EasyFilePrivacyActivity.defaultIndex;
        Integer i2 = Integer.valueOf(this.value);
        this.callback.invoke(i2);
        return Unit.INSTANCE;
    }
}
