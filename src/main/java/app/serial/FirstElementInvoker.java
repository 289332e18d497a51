/*
 * Supplies a value on demand by calling YpIhK8WCiYUD on the first element of the stored list, cast
 * to rgfJ54sC3Ggwo1IVla.
 */
package app.serial;

import java.util.List;

import app.supplier.ValueSupplier;
import kotlin.reflect.rgfJ54sC3Ggwo1IVla;

public final class FirstElementInvoker implements ValueSupplier {
    public final int index;
    public final List values;

    public FirstElementInvoker(List list, int i) {
        this.index = i;
        this.values = list;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Both branches read element 0, so an empty list makes List.get throw
                // IndexOutOfBoundsException.
                return ((rgfJ54sC3Ggwo1IVla) this.values.get(0)).YpIhK8WCiYUD();
            default:
                return ((rgfJ54sC3Ggwo1IVla) this.values.get(0)).YpIhK8WCiYUD();
        }
    }
}
