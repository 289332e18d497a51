/*
 * An empty interface that declares no methods or constants.
 */
package com.dorvilia.manager.easy.summon.content;

public interface SummonMarker {
}
