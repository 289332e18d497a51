/*
 * Collects named analytics events, each with an optional parameter map, through a lazily created
 * singleton. An event is dropped until app is set, or if it is in blockedEvents. Otherwise every
 * BasePushSender in listeners gets it: senders that have not started queue it in their pending
 * list, and started senders receive it directly. reportAdImpression turns ad revenue data into one
 * event. reportActiveTime sends a keep-alive event at most every two hours, throttled with
 * SharedPreferences.
 */
package app.analytics;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.push.base.BasePushSender;
import app.push.base.PushPayload;

import com.dorvilia.manager.easy.App;

import adrevenue.AdImpressionData;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AnalyticsTracker {
    /**
     * volatile is what makes the double-checked creation in getInstance publish a fully built
     * object to other threads.
     */
    public static volatile AnalyticsTracker instance;
    public static final AdManager.ActivityNavigator logBuffer = new AdManager.ActivityNavigator(10);
    /**
     * Must be assigned before track forwards anything, and before reportActiveTime is called.
     */
    public App app;
    public final CopyOnWriteArrayList pendingEvents = new CopyOnWriteArrayList();
    /**
     * Copy-on-write, so track iterates a snapshot and senders may be added concurrently without
     * breaking the loop.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public final CopyOnWriteArrayList reporters = new CopyOnWriteArrayList();
    /**
     * Null means no event is blocked.
     */
    public LinkedHashSet blockedEvents;
    public boolean loggingEnabled = true;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    public final void reportAdImpression(Context context, AdImpressionData data) {
        // A missing id becomes a random UUID without dashes, 32 hex characters.
        String requestId = data.id;
        if (requestId == null) {
            requestId = UUID.randomUUID().toString().replace("-", "");
        }

        // Sends through the singleton, not necessarily this instance.
        AnalyticsTracker tracker = getInstance();
        HashMap adParams = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair("id", requestId));
        adParams.put("mediation", util.PackageUtils.orDefault(data.mediation, "self"));
        adParams.put("report_from", util.PackageUtils.orDefault(data.reportFrom, "null"));
        adParams.put("report_data_version", String.valueOf(1));
        String nativeAdUnitName = data.adUnit;
        adParams.put("adunit_id", util.PackageUtils.orDefault(nativeAdUnitName, "null"));
        // Both the unit id and the unit name come from data.adUnit.
        adParams.put("adunit_name", util.PackageUtils.orDefault(nativeAdUnitName, "null"));
        // data.format must be non-null, since name() is called on it directly.
        adParams.put("adunit_format", data.format.name());
        adParams.put("currency", util.PackageUtils.orDefault(data.currency, "USD"));
        double actualPricePrecision = data.revenue;
        // Negative revenue is clamped, e.g. -0.5 becomes 0.0, and is stored under both
        // publisher_revenue and value.
        adParams.put("publisher_revenue", Math.max(actualPricePrecision, 0.0));
        adParams.put("value", Math.max(actualPricePrecision, 0.0));
        adParams.put("country", util.PackageUtils.orDefault(data.country, util.PackageUtils.getCountry(context)));
        adParams.put("precision", data.precision);
        adParams.put("network_name", util.PackageUtils.orDefault(data.network, ""));
        adParams.put("network_placement_id", util.PackageUtils.orDefault(data.placement, "null"));
        adParams.put("scene", data.scene);

        tracker.track("se_ad_impression", adParams);
    }

    public final void track(String eventName, Map params) {
        if (app == null) {
            logBuffer.getClass();
            return;
        }
        Set set = blockedEvents;
        if (set != null && set.contains(eventName)) {
            logBuffer.getClass();
            return;
        }
        for (BasePushSender sender : (CopyOnWriteArrayList<BasePushSender>) listeners) {
            // Unlocked fast check, then a recheck while holding the sender's own flag, so the
            // check and the add to pending form one step for any code that locks that flag.
            if (!sender.started.get()) {
                AtomicBoolean atomicBoolean = sender.started;
                synchronized (atomicBoolean) {
                    // Queue the event until the sender has started.
                    if (!sender.started.get()) {
                        PushPayload messageEntry = new PushPayload();
                        messageEntry.message = eventName;
                        messageEntry.data = params;
                        sender.pending.add(messageEntry);
                        continue;
                    }
                }
            }
            // Reached by started senders, whether they were found started before or only inside
            // the lock.
            sender.dispatch(eventName, params);
        }

        if (loggingEnabled) {
            AdManager.ActivityNavigator activityNavigator = logBuffer;
            if (params != null) {
                params.size();
                for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                    String k = (String) entry.getKey();
                    Objects.toString(entry.getValue());
                }
            }
            activityNavigator.getClass();
        }
    }

    // Other classes log events under this name.
    public final void logEvent(String eventName, Map params) {
        // Same path as track, including the app and blocked checks.
        track(eventName, params);
    }

    public final void reportActiveTime() {
        // app must be set, because nothing here checks for null.
        App application = app;

        // A missing timestamp reads as 0, so the first call always reports.
        long p = application.getSharedPreferences("snowball_tracker", Context.MODE_PRIVATE).getLong("last_report_active_time", 0);
        // Example: with p = 1,000,000 and now = 8,000,000 the gap is 7,000,000 ms, under the
        // 7,200,000 ms limit, so nothing is sent.
        long now = System.currentTimeMillis();
        // Report at most once every two hours, or again if the clock went backwards.
        if (now < p || (now - p) > 2 * 60 * 60 * 1000) {
            HashMap eventParamHashMap = new HashMap();
            // Milliseconds since first_use_time; if that key was never stored it reads as 0.
            eventParamHashMap.put("keep_alive_time", now - app.getSharedPreferences("snowball_tracker", Context.MODE_PRIVATE).getLong("first_use_time", 0));
            // getAppStandbyBucket exists only from API 28 (P), so older devices omit the
            // parameter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                UsageStatsManager usageStatsManager = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
                int standbyBucket = usageStatsManager.getAppStandbyBucket();
                eventParamHashMap.put("app_standby_bucket", standbyBucket);
            }
            track("event_active", eventParamHashMap);
            // The new timestamp is saved only after the event is tracked; apply writes to disk
            // asynchronously.
            SharedPreferences pref = app.getSharedPreferences("snowball_tracker", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong("last_report_active_time", now);
            editor.apply();
        }
    }
}
