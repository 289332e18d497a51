/*
 * Interface exposing the shared SdkHolder singleton as a constant field.
 */
package com.file.scanner.sdk;

public interface InstanceHolder {

    SdkHolder instance = SdkHolder.INSTANCE;
}
