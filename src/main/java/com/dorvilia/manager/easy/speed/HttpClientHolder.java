/*
 * Holds one shared OkHttpClient for the speed feature, static slots for the current ping, download
 * and upload Calls, and an AtomicBoolean download flag for callers to read and set.
 */
package com.dorvilia.manager.easy.speed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class HttpClientHolder {
    public static final Lazy callHolder = LazyKt.lazy(new com.dorvilia.manager.easy.garbage.notification.ValueSupplier(15));
    public static Call downloadCall = null;
    public static final OkHttpClient httpClient;
    public static Call pingCall = null;
    public static Call uploadCall = null;
    public static final AtomicBoolean downloading = new AtomicBoolean(false);

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // callTimeout caps each whole call at 20 s, on top of the 20 s limit per read or write;
        // retryOnConnectionFailure lets OkHttp retry failed connections.
        httpClient = builder.readTimeout(20L, timeUnit).writeTimeout(20L, timeUnit).callTimeout(20L, timeUnit).retryOnConnectionFailure(true).build();
    }
}
