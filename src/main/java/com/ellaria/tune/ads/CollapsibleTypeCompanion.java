/*
 * Returns CollapsibleType's serializer by reading its cached serializer delegate and casting the
 * value to DigestFormatter.Serializer.
 */
package com.ellaria.tune.ads;

public final class CollapsibleTypeCompanion {

    public final DigestFormatter.Serializer serializer() {
        return (DigestFormatter.Serializer) CollapsibleType.$cachedSerializer$delegate.getValue();
    }
}
