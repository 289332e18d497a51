/*
 * Compose State type that ComposableAdRenderer hands to NativeExpressView; it adds no members.
 */
package com.dorvilia.manager.easy.ads;

import androidx.compose.runtime.State;

public interface AdStateHolder extends State {
}
