/*
 * A WeakReference with nothing added: get returns the object until garbage collection clears it,
 * then null.
 */
package weakref;

import java.lang.ref.WeakReference;

public final class WeakObjectRef extends WeakReference {
    public WeakObjectRef(Object object) {
        super(object);
    }
}
