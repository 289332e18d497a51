// Stand-in for the unserved Google Mobile Ads SDK (play-services-ads): only the members the app calls; no network.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

// The stand-in's own helper: every answer comes a short while later on the main thread, as the SDK's do.
final class StandIn {
    static final long DELAY_MS = 200;

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, DELAY_MS);
    }

    // A plain ad's revenue: 1000 micros, precise, in USD.
    static AdValue adValue() {
        return new AdValue(AdValue.PrecisionType.PRECISE, "USD", 1000L);
    }
}
