package com.dorvilia.manager.easy.applock;

/**
 * Empty final class whose only role is to be an AppLockMarker.
 */
public final class PlaceholderActionA implements AppLockMarker {
}
