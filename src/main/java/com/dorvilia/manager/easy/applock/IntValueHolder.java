/*
 * Wraps one immutable int value in a type that implements AppLockMarker.
 */
package com.dorvilia.manager.easy.applock;

public final class IntValueHolder implements AppLockMarker {
    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
