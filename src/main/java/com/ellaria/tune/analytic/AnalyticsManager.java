package com.ellaria.tune.analytic;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.FacebookSdk;

import common.IntThreshold;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

public final class AnalyticsManager {

    /**
     * Sets up the Facebook SDK with the value read from the remote config, unless it is initialized already.
     */
    public void start(Context context) {
        if (FacebookSdk.isInitialized()) return;
        JSONObject config = this.config;
        if (config == null) return;
        kotlin.Lazy lazyKey = AnalyticsKeys.lazyKey;
        String configUrl = config.optString(((String) AnalyticsKeys.configKey.getValue()));
        if (TextUtils.isEmpty(configUrl)) return;
        FacebookSdk.setApplicationId(configUrl);
        FacebookSdk.sdkInitialize(context);
        // Turns the user setting on and stores it, or lets the settings manager initialize first.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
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
    public JSONObject config;

    public static final IntThreshold retryThreshold =
            new IntThreshold(26);

    public static AnalyticsManager getInstance(Context context) {
        synchronized (AnalyticsManager.class) {
            if (instance == null) instance = new AnalyticsManager(context.getApplicationContext());
        }
        return instance;
    }

    public AnalyticsManager(Context context) {
        this.context = context;
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        this.eventCache = new LimitedSizeHashMap<>(10);
        // Starts the background job on its own coroutine scope.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SwiftAnalytics$1(this, null));
    }
}
