/*
 * When the consent form is dismissed, records whether ads may be requested, applies the consent
 * state to the SDKs for the activity, then runs the optional callback.
 */
package com.ellaria.tune.consent;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentDismissHandler implements ConsentForm.OnConsentFormDismissedListener {

    public final Activity activity;

    public final ComposeCallbacks.ValueSupplier onDismissed;

    public ConsentDismissHandler(Activity activity, ComposeCallbacks.ValueSupplier onDismissed) {
        this.activity = activity;
        this.onDismissed = onDismissed;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        final ConsentInformation consentInformation = ConsentHelper.consentInformation;
        // Missing ConsentInformation counts as no permission to request ads. The form error is
        // ignored, so the same steps run however the form closed.
        ConsentHelper.saveConsentState(consentInformation != null && consentInformation.canRequestAds());
        ConsentHelper.applyConsentToSdks(activity);
        if (onDismissed != null) onDismissed.invoke();
    }
}
