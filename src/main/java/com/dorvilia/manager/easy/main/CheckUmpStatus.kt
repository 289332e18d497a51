/*
 * Decides through the UMP consent SDK whether the privacy-options entry must be offered and, if
 * so, raises the view model's notification-bar flag. The suspend run wraps the callback-based
 * consent update in a coroutine, so it must be called from a coroutine. When the requirement
 * status is already known it resumes at once. When the status is UNKNOWN, it waits for the
 * listener or the failure callback, each of which is given the continuation.
 */
package com.dorvilia.manager.easy.main

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.ellaria.tune.consent.ConsentHelper
import com.ellaria.tune.consent.ConsentInfoFailureCallback
import com.ellaria.tune.consent.ConsentInfoUpdateListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class CheckUmpStatus(private val activity: Activity, private val mainViewModel: MainViewModel) {
    suspend fun run() {
        val shouldShowPrivacyOptionsButton = suspendCoroutine { continuation ->
            if (ConsentHelper.consentInformation?.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN) {
                // Without consent information there is nothing to request, so resume with "not required"
                ConsentHelper.consentInformation?.requestConsentInfoUpdate(
                  activity,
                  ConsentRequestParameters.Builder().build(),
                  ConsentInfoUpdateListener(activity, continuation),
                  ConsentInfoFailureCallback(continuation)
                ) ?: continuation.resume(false)
            } else {
                // Only REQUIRED yields true; NOT_REQUIRED or a null consentInformation yields
                // false.
                continuation.resume(ConsentHelper.consentInformation?.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)
            }
        }
        // A false result leaves the flag as it was rather than clearing it.
        if (shouldShowPrivacyOptionsButton) {
            mainViewModel.showNotificationBar.value = true
        }
    }
}
