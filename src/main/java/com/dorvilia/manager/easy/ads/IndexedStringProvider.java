package com.dorvilia.manager.easy.ads;

import codec.DecryptUtils;

public final class IndexedStringProvider implements Callbacks.Callback {
    public final int index;

    public IndexedStringProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 1:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 2:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 3:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 4:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 5:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 6:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 7:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 8:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 9:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 10:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 11:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 12:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 13:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 14:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 15:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 16:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 17:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 18:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 19:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 20:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 21:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 22:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 23:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 24:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 25:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 26:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 27:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            case 28:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
            default:
                return DecryptUtils.decryptAes(DecryptUtils.deriveKey(1750061087, ""), "");
        }
    }
}
