package com.ellaria.tune.ads;

public interface AdTimingState extends AdComponent {

    long getTimeoutMillis();

    boolean isEnabled();
}
