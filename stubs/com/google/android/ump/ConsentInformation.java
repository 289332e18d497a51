// Stand-in for the unserved User Messaging Platform SDK (UMP): answers as for a user who needs no consent form, once the
// first consent-info update has told it so; like the SDK, it keeps that status in the app's preferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformation {
    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("ump", Context.MODE_PRIVATE);
    }

    // UNKNOWN until the first update has completed
    public int getConsentStatus() {
        return preferences.getInt("consent_status", ConsentStatus.UNKNOWN);
    }

    public boolean canRequestAds() {
        return getConsentStatus() == ConsentStatus.NOT_REQUIRED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return getConsentStatus() == ConsentStatus.UNKNOWN ? PrivacyOptionsRequirementStatus.UNKNOWN : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        preferences.edit().putInt("consent_status", ConsentStatus.NOT_REQUIRED).apply();
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
