package TaMZGcex9NoVO3tIWV33KlufLBL;

import callbacks.ValueSupplier;
import codec.DecryptUtils;

/**
 * Supplies a decoded string. Every selector value yields the same result.
 */
public final class StringResolver implements ValueSupplier {

    public final int selector;

    public StringResolver(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:  return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 1:  return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 2:  return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 3:  return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 4:  return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 5:  return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 6:  return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 7:  return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 8:  return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 9:  return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 10: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 11: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 12: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 13: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 14: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 15: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 16: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 17: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 18: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 19: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 20: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 21: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 22: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 23: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 24: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 25: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 26: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 27: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            case 28: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
            default: return DecryptUtils.decrypt(DecryptUtils.decode(1750061087, ""), "");
        }
    }
}
