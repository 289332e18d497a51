/*
 * Adds two plain getters to Ad: a timeout in milliseconds and an enabled flag.
 */
package com.ellaria.tune.ads;

public interface AdTimingState extends Ad {

    long getTimeoutMillis();

    boolean isEnabled();
}
