/*
 * Wraps an AppMeasurementSdk so callers can attach a listener per origin and log events only after
 * they pass validation. registerListener accepts only the origins "fiam" and "clx". It wraps the
 * caller's listener in an origin-specific object, registers an adapter around it with the SDK, and
 * records the wrapper in the shared listeners map under the origin. logValidatedEvent drops any
 * event that fails an EventValidator check, then forwards the rest to the same SDK.
 */
package analytics;

import AdManager.ActivityNavigator;

import measurement.ActivityCallback;
import measurement.ActivityContentLambda;
import measurement.AdSessionImpl;
import measurement.AppOpenAdLoadListener;
import measurement.EventValidator;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.crashlytics.internal.common.Mkza2V1WLde8q7oNFGAjZI;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsBridge implements EventHook {
    /**
     * Volatile, so a reference written by one thread is seen by readers on other threads.
     */
    public static volatile AnalyticsBridge instance;
    public final AppMeasurementSdk measurementSdk;
    /**
     * Maps each origin string to the wrapper object created for it; a present entry blocks a
     * second registration for that origin.
     */
    public final ConcurrentHashMap listeners;

    public AnalyticsBridge(AppMeasurementSdk sdk) {
        Preconditions.checkNotNull(sdk);
        this.measurementSdk = sdk;
        this.listeners = new ConcurrentHashMap();
    }

    /**
     * Returns null when the name fails validation, the origin already has a wrapper, or the origin
     * is neither "fiam" nor "clx"; nothing is registered with the SDK in those cases.
     */
    public final ActivityNavigator registerListener(String name, Mkza2V1WLde8q7oNFGAjZI listener) {
        Preconditions.checkNotNull(listener);
        if (EventValidator.isValidName(name)) {
            ConcurrentHashMap map = this.listeners;
            // an origin already holding a registered listener is not registered again
            if (name.isEmpty() || !map.containsKey(name) || map.get(name) == null) {
                Object internal = null;
                if ("fiam".equals(name)) {
                    ActivityContentLambda contentLambda = new ActivityContentLambda();
                    contentLambda.listener = listener;
                    this.measurementSdk.registerOnMeasurementEventListener(new AppOpenAdLoadListener(contentLambda));
                    contentLambda.seenEvents = new HashSet();
                    internal = contentLambda;
                } else if ("clx".equals(name)) {
                    ActivityCallback callback = new ActivityCallback();
                    callback.listener = listener;
                    this.measurementSdk.registerOnMeasurementEventListener(new AdSessionImpl(callback));
                    internal = callback;
                }
                if (internal != null) {
                    map.put(name, internal);
                    return new ActivityNavigator(6);
                }
            }
        }
        return null;
    }

    public final void logValidatedEvent(String origin, String name, Bundle params) {
        // Checks run left to right and stop at the first failure, so an invalid origin skips the
        // parameter and event checks.
        if (!EventValidator.isValidName(origin) || !EventValidator.isValidParams(name, params) || !EventValidator.isValidEvent(origin, name, params)) {
            return;
        }
        if ("clx".equals(origin) && "_ae".equals(name)) {
            // Mutates the caller's Bundle in place, so "_r" stays set on it after the call
            // returns.
            params.putLong("_r", 1);
        }
        this.measurementSdk.logEvent(origin, name, params);
    }
}
