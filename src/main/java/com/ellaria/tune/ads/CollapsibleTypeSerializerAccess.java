/*
 * Returns the serializer stored in the static field ActivityContentLambda.loadActivityAds, with no
 * lazy initialization of its own.
 */
package com.ellaria.tune.ads;

public final class CollapsibleTypeSerializerAccess {

    public final DigestFormatter.Serializer serializer() {
        return ActivityContentLambda.loadActivityAds;
    }
}
