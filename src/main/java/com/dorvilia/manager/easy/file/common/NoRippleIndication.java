package com.dorvilia.manager.easy.file.common;

import androidx.compose.foundation.Indication;

/**
 * An [Indication] that doesn't generate any visual effect.
 */
public final class NoRippleIndication implements Indication {
    /**
     * Shared single instance; the class holds no fields of its own.
     */
    public static final NoRippleIndication INSTANCE = new NoRippleIndication();
}
