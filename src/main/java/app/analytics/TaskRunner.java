/*
 * Runs one deferred job chosen by taskId, casting target to the type that job expects and reading
 * or changing that object's fields in place. Id 0 checks whether the app has stopped, id 1 sends a
 * first-open event, id 5 flushes queued push payloads, and id 6 relaunches the app with a
 * hot-splash extra after a time interval. Any other id does nothing. The cast depends on taskId,
 * so a mismatched id and target pair throws ClassCastException when run.
 */
package app.analytics;

import app.foreground.ForegroundTracker;
import app.push.base.BasePushSender;
import app.push.base.PushPayload;

import com.dorvilia.manager.easy.config.RemoteConfigKeys;
import com.dorvilia.manager.easy.config.RemoteConfigPages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Iterator;

public final class TaskRunner implements Runnable {
    public final int taskId;
    public final Object target;

    /**
     * Arguments come in the order (target, id), the reverse of the field order.
     */
    public TaskRunner(Object object, int i) {
        this.taskId = i;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ActivityLifecycleTracker lifecycleTracker = (ActivityLifecycleTracker) this.target;
                // Nothing here resets firstResume, so once set it stays true for later runs.
                if (lifecycleTracker.resumedActivities == 0) {
                    lifecycleTracker.firstResume = true;
                }
                // For example, with 0 resumed and 0 started activities, firstResume becomes true
                // and the stop event is logged; with 1 resumed and 0 started, logging depends only
                // on an earlier run having set the flag.
                if (lifecycleTracker.startedActivities == 0 && lifecycleTracker.firstResume) {
                    lifecycleTracker.tracker.logEvent("event_app_stop", null);
                    lifecycleTracker.sessionStartPending = true;
                }
                return;
            case 1:
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.target;
                // The first-open event is sent only once per install.
                if (!analyticsTracker.app
                        .getSharedPreferences("snowball_tracker", 0).getBoolean("has_send_first_open_event", false)) {
                    analyticsTracker.logEvent("se_first_open", null);
                    SharedPreferences.Editor editor = analyticsTracker.app
                            .getSharedPreferences("snowball_tracker", 0).edit();
                    editor.putBoolean("has_send_first_open_event", true);
                    editor.apply();
                }
                return;
            case 5:
                BasePushSender basePushSender = (BasePushSender) this.target;
                // Draining the queue and setting started to true happen under one lock, so other
                // code that locks on started sees either unflushed payloads with the flag false or
                // an empty queue with the flag true.
                synchronized (basePushSender.started) {
                    if (basePushSender.pending.size() > 0) {
                        Iterator<PushPayload> it = basePushSender.pending.iterator();
                        while (it.hasNext()) {
                            PushPayload next = it.next();
                            basePushSender.dispatch(next.message, next.data);
                        }
                        // The queue is cleared once, after every payload has been dispatched in
                        // iteration order.
                        basePushSender.pending.clear();
                    }
                    basePushSender.started.set(true);
                }
                return;
            case 6:
                ForegroundTracker foregroundTracker = (ForegroundTracker) this.target;
                if (foregroundTracker.currentComponent != null) {
                    // A true flag only clears itself here, so that run never relaunches.
                    if (foregroundTracker.isForeground) {
                        foregroundTracker.isForeground = false;
                    } else {
                        // Math.abs also lets a clock that moved backward count toward the
                        // interval. For example, if the last event was at 10000 and now is 45000,
                        // the gap of 35000 meets the default of 30000 ms.
                        long currentTimeMillis = System.currentTimeMillis();
                        // Relaunch the splash screen once the configured interval has passed.
                        if (Math.abs(currentTimeMillis - foregroundTracker.lastEventTime) >= RemoteConfigPages.INSTANCE.getPage((String) RemoteConfigKeys.hotSplashPageKey.getValue()).getLong((String) RemoteConfigKeys.hotSplashIntervalKey.getValue(), 30000L)) {
                            // Components listed in componentNames never trigger the relaunch.
                            if (foregroundTracker.componentNames.contains(foregroundTracker.currentComponent)) {
                                return;
                            }
                            if (foregroundTracker.currentComponent.equals(null)) {
                                return;
                            }
                            // The timestamp is updated before the launch, so the interval restarts
                            // even if startActivity throws.
                            foregroundTracker.lastEventTime = currentTimeMillis;
                            Context context = foregroundTracker.application;
                            try {
                                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                Intent intent = new Intent(launchIntentForPackage);
                                intent.putExtra("intent_key_hot_splash", true);
                                intent.setAction("android.intent.action.VIEW");
                                // The value is FLAG_ACTIVITY_NEW_TASK, which the launch needs
                                // because the context is the application and not an activity.
                                intent.setFlags(268435456);
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                return;
        }
    }
}
