/*
 * Updates consent information and shows the form when the platform requires it. After the form
 * closes, the code saves whether ads may be requested, reports the time taken, applies consent to
 * the SDKs and runs the caller's callback. The callback also runs when the update fails or when no
 * consent information exists.
 */
package com.ellaria.tune.consent

import android.app.Activity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.ellaria.tune.ads.AdsManager

fun Activity.verifyAndShowConsentForm(onDismissed: (() -> Unit)?) {
        // This is taken before the info update, so the reported duration covers the request as
        // well as the form.
        val requestStartTimeMillis = System.currentTimeMillis()

        val consentRequestParameters = ConsentRequestParameters.Builder()
            .build()

        ConsentHelper.consentInformation?.requestConsentInfoUpdate(
            this,
            consentRequestParameters,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this,
                    { error ->
                        onConsentFormDismissed(requestStartTimeMillis, this, onDismissed, error)
                    }
                )
            },
            { error ->
                onConsentRequestFailed(onDismissed, error)
            }
        ) ?: run {
            // No consent information available: continue without a form.
            onDismissed?.invoke()
        }
    }

fun onConsentFormDismissed(
    requestStartTimeMillis: Long,
    activity: Activity,
    onDismissed: (() -> Unit)?,
    error: FormError?
) {
    // The comparison with true saves false when consentInformation is null.
    ConsentHelper.saveConsentState(
        ConsentHelper
            .consentInformation
            ?.canRequestAds() == true
    )
    // For example, a start at 1000 ms and a dismissal at 4500 ms report 3500.
    val formShowDurationMillis = System.currentTimeMillis() - requestStartTimeMillis
    AdsManager.flowEvent(
        ConsentConstants.eventConsentFormShow,
        propertiesBlock = AdSessionImpl(formShowDurationMillis, error)::invoke
    )
    ConsentHelper.applyConsentToSdks(activity)
    onDismissed?.invoke()
}

private fun onConsentRequestFailed(
    onDismissed: (() -> Unit)?,
    error: FormError
) {
    onDismissed?.invoke()
}
