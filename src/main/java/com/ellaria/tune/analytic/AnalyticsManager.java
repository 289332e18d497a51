package com.ellaria.tune.analytic;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.OMn5yKmnidztoFCon;
import com.facebook.PQpeFF01O3H3LFXyMU;
import com.facebook.hQq8KqeDHcwd3wApgDvXSzfV6;

import common.IntThreshold;
import crashguard.CrashGuard;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.Ak1I7sUZVxY5vRig1gQ45u;
import kotlinx.coroutines.YIvQ47O3yAQkldroxK7GjFZxoXiES;
import kotlinx.coroutines.internal.I7AQhY4Tjr4d;

import org.json.JSONObject;

public final class AnalyticsManager {

    /**
     * Sets up the Facebook SDK with the value read from the remote config, unless it is initialized already.
     */
    public void start(Context context) {
        if (PQpeFF01O3H3LFXyMU.uV1BKdVPsbGkyvUPvPosAyASUF()) return;
        JSONObject config = remoteConfig;
        if (config == null) return;
        kotlin.pnGXwbq1uk7FbAYafcdC7BYy lazyKey = AnalyticsKeys.lazyKey;
        String configUrl = config.optString(((String) AnalyticsKeys.configKey.getValue()));
        if (TextUtils.isEmpty(configUrl)) return;
        PQpeFF01O3H3LFXyMU.YpIhK8WCiYUD = configUrl;
        PQpeFF01O3H3LFXyMU.JQNl7RtDKgwCH12jrQOyCaa(context);
        AtomicBoolean settingsReady = OMn5yKmnidztoFCon.hGATpvkd8bfuwpTkZIPTNTnZJpN;
        // Turns the user setting on and stores it, or lets the settings manager initialize first.
        if (!CrashGuard.crashingObjects.contains(OMn5yKmnidztoFCon.class)) {
            try {
                hQq8KqeDHcwd3wApgDvXSzfV6 setting = OMn5yKmnidztoFCon.YpIhK8WCiYUD;
                setting.bGFhA0IcUfZVQe1 = Boolean.TRUE;
                setting.jpu1v6KOUwV00rUnIJKIbU = System.currentTimeMillis();
                if (OMn5yKmnidztoFCon.hGATpvkd8bfuwpTkZIPTNTnZJpN.get()) {
                    OMn5yKmnidztoFCon.n3RUBySSmqV34RBzPzbNYGs0nCw(setting);
                } else {
                    OMn5yKmnidztoFCon.uV1BKdVPsbGkyvUPvPosAyASUF();
                }
            } catch (Throwable e) {
                CrashGuard.handleThrowable(OMn5yKmnidztoFCon.class, e);
            }
        }
        PQpeFF01O3H3LFXyMU.CVsOvojHkOkqeUj = true;
    }

    public static volatile AnalyticsManager instance;
    public final Context context;
    /**
     * event cache
     */
    public final LimitedSizeHashMap eventCache;
    /**
     * config data.
     */
    public JSONObject remoteConfig;

    public static final IntThreshold retryThreshold =
            new IntThreshold(26);

    public AnalyticsManager(Context context) {
        this.context = context;
        I7AQhY4Tjr4d scope = YIvQ47O3yAQkldroxK7GjFZxoXiES.YpIhK8WCiYUD(Ak1I7sUZVxY5vRig1gQ45u.hGATpvkd8bfuwpTkZIPTNTnZJpN);
        this.eventCache = new LimitedSizeHashMap<>(10);
        // Starts the background job on its own coroutine scope.
        YIvQ47O3yAQkldroxK7GjFZxoXiES.xeQHpgVFoByHk(scope, null, null,
                new SwiftAnalytics$1(this, null), 3);
    }
}
