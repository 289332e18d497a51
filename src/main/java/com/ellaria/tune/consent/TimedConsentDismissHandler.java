/*
 * Listener for consent form dismissal that keeps an activity, a timestamp and an optional
 * callback, and passes them with the form error to SwiftConsentManager1Kt.onConsentFormDismissed.
 */
package com.ellaria.tune.consent;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class TimedConsentDismissHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final long timestamp;
    public final Activity activity;
    public final ComposeCallbacks.ValueSupplier onDismissed;

    public TimedConsentDismissHandler(Activity activity, long timestamp, ComposeCallbacks.ValueSupplier onDismissed) {
        this.timestamp = timestamp;
        this.activity = activity;
        this.onDismissed = onDismissed;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // Unlike ConsentDismissHandler, this handler forwards the form error instead of dropping
        // it.
        SwiftConsentManager1Kt.onConsentFormDismissed(this.timestamp, this.activity, this.onDismissed, formError);
    }
}
