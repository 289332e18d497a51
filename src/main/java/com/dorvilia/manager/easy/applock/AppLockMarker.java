package com.dorvilia.manager.easy.applock;

/**
 * Empty marker interface that declares no members.
 */
public interface AppLockMarker {
}
