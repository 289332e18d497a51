/*
 * Counts started and resumed activities to turn activity lifecycle callbacks into app-level start
 * and stop events on the AnalyticsTracker. The first activity to start sends the start and launch
 * events while a start is pending. When the last activity stops while firstResume is still true,
 * it sends the stop event and arms the next start. Pausing the last resumed activity posts
 * stopRunnable after a delay, and a later resume cancels it.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final AnalyticsTracker tracker;
    public int startedActivities;
    public int resumedActivities;
    /**
     * True means the next transition from zero to one started activity sends the start events.
     */
    public boolean sessionStartPending;
    /**
     * Cleared on the first resume; before that, no pause can have posted stopRunnable, so there is
     * nothing to cancel.
     */
    public boolean firstResume;
    public final Handler handler;
    public final TaskRunner stopRunnable;

    public ActivityLifecycleTracker(AnalyticsTracker tracker) {
        this.tracker = tracker;
        startedActivities = 0;
        resumedActivities = 0;
        sessionStartPending = true;
        firstResume = true;
        // Bound to the main looper, so stopRunnable runs on the thread that delivers lifecycle
        // callbacks and updates these counters.
        handler = new Handler(Looper.getMainLooper());
        stopRunnable = new TaskRunner(this, 0);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        resumedActivities--;
        if (resumedActivities == 0) {
            // Delay so that a quick switch between activities does not count as leaving the app.
            handler.postDelayed(stopRunnable, 700L);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        resumedActivities++;
        // Only the transition from zero to one resumed activity matters, which is when a delayed
        // stop may be waiting.
        if (resumedActivities == 1) {
            if (firstResume) {
                firstResume = false;
            } else {
                handler.removeCallbacks(stopRunnable);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        startedActivities++;
        // Example: A starts (count 1) and sends both events; B starts (count 2) before A stops, so
        // nothing repeats.
        if (startedActivities == 1 && sessionStartPending) {
            tracker.track("event_app_start", null);
            tracker.track("event_launch", null);
            sessionStartPending = false;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        startedActivities--;
        // The stop event is sent only when no activity is started and no resume has happened yet.
        if (startedActivities == 0 && firstResume) {
            tracker.track("event_app_stop", null);
            sessionStartPending = true;
        }
    }
}
