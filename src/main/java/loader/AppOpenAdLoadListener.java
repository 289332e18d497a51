/*
 * Runs one of several main-thread or background actions chosen by an integer kind fixed at
 * construction. Kinds 0, 1, 3 and 4 wrap this listener in a task and enqueue it on the load
 * request held in payload; kinds 2 and 6 and the default inject the string in extra into the
 * WebView in payload; kind 5 sends a crash report and then blocks the thread for a backoff delay.
 * owner, payload and extra are untyped, so each kind relies on its creator passing the matching
 * types, and a mismatch only shows up as a ClassCastException inside run().
 */
package loader;

import webview.ComposeScreens;

import app.ads.ScarLoadRequest;

import altads.FullscreenAdRequest;

import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.tasks.TaskCompletionSource;

import injection.JsWebViewInjector;

import reports.ReportSendQueue;

import tasks.QueuedLoadTask;

import webbridge.ScriptEvaluator;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppOpenAdLoadListener implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public AppOpenAdLoadListener(Object object, int i, Object payload, Object extra) {
        this.kind = i;
        this.owner = object;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    ActiveTimeTask activeTimeTask = new ActiveTimeTask(this, 0);
                    ((ScarLoadRequest) this.payload).enqueue(activeTimeTask);
                    return;
                }

            case 1:
                {
                    QueuedLoadTask queuedTask = new QueuedLoadTask(this, 2);
                    ((ScarLoadRequest) this.payload).enqueue(queuedTask);
                    return;
                }

            case 2:
                {
                    ((ComposeScreens) this.owner).getClass();
                    ComposeScreens.injectScript((WebView) this.payload, (String) this.extra);
                    return;
                }

            case 3:
                {
                    ActiveTimeTask activeTimeTask = new ActiveTimeTask(this, 10);
                    ((FullscreenAdRequest) this.payload).enqueue(activeTimeTask);
                    return;
                }

            case 4:
                {
                    QueuedLoadTask queuedTask = new QueuedLoadTask(this, 11);
                    ((FullscreenAdRequest) this.payload).enqueue(queuedTask);
                    return;
                }

            case 5:
                {
                    // Sends the report, then waits with a backoff capped at one hour.
                    Object[] formatArgs = new Object[1];
                    ReportSendQueue queue = (ReportSendQueue) this.owner;
                    com.google.firebase.crashlytics.internal.common.PflFVJIVWdDycUi report = (com.google.firebase.crashlytics.internal.common.PflFVJIVWdDycUi) this.payload;
                    // The report is handed off first, and the shared counter is reset to 0 only
                    // after that call returns.
                    queue.loadViewAds(report, (TaskCompletionSource) this.extra);
                    ((AtomicInteger) queue.counterHolder.owner).set(0);
                    double baseDelay = 60000.0d / queue.ratePerMinute;
                    double exponent = queue.getLabel();
                    // With ratePerMinute 10 the base is 6000 ms; with loadFragmentAds 2 and
                    // exponent 3 the delay is 2^3 × 6000 = 48000 ms, and any product above 3600000
                    // ms is cut to that limit.
                    double delay = Math.min(3600000.0d, Math.pow(queue.loadFragmentAds, exponent) * baseDelay);
                    Locale locale = Locale.US;
                    formatArgs[0] = Double.valueOf(delay / 1000.0d);
                    String.format(locale, "%.2f", formatArgs);
                    String reportId = report.bGFhA0IcUfZVQe1;
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    long sleepMs = (long) delay;
                    try {
                        // The cast to long drops the fractional milliseconds; an interrupt ends
                        // the wait early, and run() returns normally without rethrowing.
                        Thread.sleep(sleepMs);
                        return;
                    } catch (InterruptedException e) {
                    }
                    return;
                }

            case 6:
                {
                    ((JsWebViewInjector) this.owner).getClass();
                    JsWebViewInjector.injectScript((WebView) this.payload, (String) this.extra);
                    return;
                }

            default:
                {
                    ((ScriptEvaluator) this.owner).getClass();
                    // Every kind above 6 or below 0 lands here, so an unexpected kind is treated
                    // as a ScriptEvaluator injection.
                    ScriptEvaluator.injectScript((WebView) this.payload, (String) this.extra);
                    return;
                }
        }
    }
}
