/*
 * After a successful consent info update, loads the consent form when privacy options are
 * required; otherwise it resumes the waiting coroutine at once.
 */
package com.ellaria.tune.consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final Activity activity;
    public final Continuation continuation;

    public ConsentInfoUpdateListener(Activity activity, Continuation continuation) {
        this.activity = activity;
        this.continuation = continuation;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        final ConsentInformation information = ConsentHelper.consentInformation;
        // Both the load callback and the failure callback wrap the same continuation, so the
        // coroutine stays suspended until the form loading reports back.
        if (information != null && ((information.getPrivacyOptionsRequirementStatus())) == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            ConsentLoadCallback onLoaded = new ConsentLoadCallback(continuation);
            ConsentLoadCallback onFailed = new ConsentLoadCallback(continuation);
            UserMessagingPlatform.loadConsentForm(activity, onLoaded, onFailed);
        } else {
            // This re-reads the shared field and repeats the check. Without ConsentInformation the
            // result is false, and in this branch the check normally fails, giving false too.
            final ConsentInformation info = ConsentHelper.consentInformation;
            continuation.resumeWith(info != null && ((info.getPrivacyOptionsRequirementStatus())) == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
        }
    }
}
