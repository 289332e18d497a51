/*
 * A BasePushSender that forwards AnalyticsTracker events to FirebaseAnalytics. It copies the
 * parameter map into a Bundle, keeping only Integer, Boolean, Float, Double, Long and String
 * values, then makes the name fit Firebase's format before logging. The FirebaseAnalytics field is
 * not set by the constructor, so it must be assigned before the first dispatch.
 */
package app.analytics;

import android.os.Bundle;

import com.dorvilia.manager.easy.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.push.base.BasePushSender;

import java.util.Map;
import java.util.Set;

public final class FirebaseEventLogger extends BasePushSender {
    public final App app;
    /**
     * If this is still null when dispatch runs, the logEvent call throws NullPointerException.
     */
    public FirebaseAnalytics firebaseAnalytics;

    public FirebaseEventLogger(App app) {
        this.app = app;
    }

    @Override
    public final void dispatch(String eventName, Map params) {
        Bundle bundle;
        // A null map becomes a null Bundle, so the event is logged without parameters.
        if (params != null) {
            bundle = new Bundle();
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                Object value = entry.getValue();
                // Values of any other type, and null values, fall through every branch and are
                // dropped.
                if (value instanceof Integer) {
                    bundle.putInt((String) entry.getKey(), (Integer) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean((String) entry.getKey(), (Boolean) value);
                } else if (value instanceof Float) {
                    bundle.putFloat((String) entry.getKey(), (Float) value);
                } else if (value instanceof Double) {
                    bundle.putDouble((String) entry.getKey(), (Double) value);
                } else if (value instanceof Long) {
                    bundle.putLong((String) entry.getKey(), (Long) value);
                } else if (value instanceof String) {
                    bundle.putString((String) entry.getKey(), (String) value);
                }
            }
        } else {
            bundle = null;
        }
        FirebaseAnalytics fabric = this.firebaseAnalytics;
        // Normalize the event name: dashes become underscores, at most 40 characters.
        String originName = eventName;
        // A null name is passed on to logEvent as null.
        if (originName == null) {
            eventName = null;
        } else if (originName.contains("-")) {
            eventName = originName.replace("-", "_");
        }
        // Example: "ad-click" becomes "ad_click", and a 45-character name keeps only its first 40
        // characters.
        if (eventName != null && eventName.length() > 40) {
            eventName = eventName.substring(0, 40);
        }
        fabric.logEvent(eventName, bundle);
    }
}
