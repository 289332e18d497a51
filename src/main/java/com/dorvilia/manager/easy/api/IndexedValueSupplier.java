package com.dorvilia.manager.easy.api;

import codec.DecryptUtils;

public final class IndexedValueSupplier implements ComposeCallbacks.ValueSupplier {
    public final int index;

    public IndexedValueSupplier(int index) {
        this.index = index;
    }

    // Every index yields a decoded string.
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 1:
                return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 2:
                return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 3:
                return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 4:
                return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 5:
                return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 6:
                return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 7:
                return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 8:
                return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 9:
                return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            default:
                return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
        }
    }
}
