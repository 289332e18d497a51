/*
 * Holds the eager SdkHolder singleton and an empty anonymous InstanceHolder.
 */
package com.file.scanner.sdk;

public final class SdkHolder {

    public static final SdkHolder INSTANCE = new SdkHolder();

    public static final InstanceHolder provider = new InstanceHolder() { };
}
