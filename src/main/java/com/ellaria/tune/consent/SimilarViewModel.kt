/*
 * Keeps app-wide consent state and passes the user's IAB TCF choices to several ad SDKs.
 * preferences must be assigned before hasValidConsent or saveConsentState runs. saveConsentState
 * writes a grant flag and a time, and hasValidConsent later checks that time against
 * cacheDurationMillis. applyConsentToSdks reads TCF keys from the default shared preferences
 * through hasVendorConsent and hasAdditionalConsent, and depends on consentInformation, where null
 * counts as UNKNOWN.
 */
package com.ellaria.tune.consent

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.applovin.sdk.AppLovinPrivacySettings
import com.facebook.FacebookSdk
import com.google.android.ump.ConsentInformation
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.unity3d.ads.metadata.MetaData
import com.vungle.ads.VunglePrivacySettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

object ConsentHelper {
    lateinit var preferences: SharedPreferences
    var cacheDurationMillis = 0L
    /**
     * Delegated to cacheDurationMillis, so both names read and write one value.
     */
    var configTime by ::cacheDurationMillis

    fun requestConsent(activity: Activity, onConsentResult: () -> Any?) {
        // Each call creates a new Main-dispatcher scope that is not kept, so nothing here can
        // cancel the launched job.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { activity.verifyAndShowConsentForm { onConsentResult() } }
    }

    /**
     * Vendor ids are 1-based positions, so id 867 reads character 866. A shorter or missing string
     * gives null, whose text is not "1", so the result is false and never null.
     */
    fun hasVendorConsent(index: Int, context: Context): Boolean? = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_VendorConsents", "").orEmpty().getOrNull(index - 0x1).toString() == "1"

    fun hasAdditionalConsent(i: Int, context: Context): Boolean {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val string: String = sharedPreferences.getString("IABTCF_AddtlConsent", "")!!
        // 0: malformed string
        // 1: "1~<consented ids>"
        // 2: "2~<consented ids>~dv.<disclosed ids>"
        val version = when {
            // Example: "2~1.89~dv.3234" splits into three parts and gives version 2. "1~" gives
            // version 1 because the id pattern accepts an empty list.
            string.length < 2 -> 0x0
            string.split("~").count() == 2 && Pattern.matches("1", string.split("~")[0x0]) && Pattern.matches("(\\d+(\\.\\d+)*)?", string.split("~")[0x1]) -> 1

            string.split("~").count() == 3

                    && Pattern.matches("2", string.split("~")[0x0])

                    && Pattern.matches("(\\d+(\\.\\d+)*)?", string.split("~")[0x1])

                    && string.split("~")[0x2].length >= 0x3

                    && string.split("~")[0x2].startsWith("dv.")

                    && Pattern.matches("(\\d+(\\.\\d+)*)?", string.split("~")[0x2].drop(0x3)) -> 2
            else -> 0x0
        }

        if (version == 0x0) {
            return false
        }

        val id = i.toString()
        // Ids match whole dot-separated tokens, so 89 is found in "1.89" but not in "189". For
        // "1~", the lone empty token is dropped and no id matches.
        val hasConsent = string.split("~")[0x1].split(".").dropLastWhile { it.isEmpty() }.contains(id)
        val consentValidity = when {
            string.split("~")[0x0] == "1" -> hasConsent
            hasConsent -> true
            // Vendors listed only under "dv." get no consent
            else -> if (string.split("~")[0x2].split(".").dropLastWhile { it.isEmpty() }.contains(id)) false else false
        }

        return consentValidity
    }

    @JvmStatic
    fun hasValidConsent(): Boolean {
        // With the default cacheDurationMillis of 0, a stored grant counts only within the same
        // millisecond it was saved. A missing timestamp defaults to 0 and so fails any realistic
        // duration.
        val isConsentRecentlyGranted = preferences.all[ConsentKeys.consentGrantedKey.value] == true && (System.currentTimeMillis() - preferences.getLong(ConsentKeys.consentSavedAtKey.value, 0)) <= cacheDurationMillis
        // If consentInformation is null, this fallback is false.
        return isConsentRecentlyGranted || consentInformation?.canRequestAds() == true
    }

    @JvmField
    var consentInformation: ConsentInformation? = null

    @JvmStatic
    fun applyConsentToSdks(context: Context) {
        val consentStatus = when (consentInformation?.consentStatus) {
            1 -> "NOT_REQUIRED"
            2 -> "REQUIRED"
            3 -> "OBTAINED"
            else -> "UNKNOWN"
        }

        // Only the REQUIRED and OBTAINED statuses reach the SDK calls; otherwise no SDK setting is
        // changed.
        if (consentStatus.isNotEmpty() && consentStatus != "NOT_REQUIRED" && consentStatus != "UNKNOWN") {
            val euConsentString = PreferenceManager.getDefaultSharedPreferences(context).getString(ConsentKeys.consentFlagsKey.value, "") ?: ""
            // True for an empty flag string or one whose first character is 1. Unity later
            // receives this as gdpr.consent.
            val isEuUser = euConsentString.isEmpty() || euConsentString[0].toString() == "1"
            val hasCcpaConsent = hasAdditionalConsent(1301, context)

            AppLovinPrivacySettings.setHasUserConsent(hasCcpaConsent, context)


            // Vendor 867's bit sets all three MBridge values, as a Boolean and as 1 or 0.
            val canTrack = hasVendorConsent(867, context) == true
            val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
            mBridgeSDK.setDoNotTrackStatus(context, canTrack)
            mBridgeSDK.setUserPrivateInfoType(context, "authority_all_info", if (canTrack) 1 else 0)
            mBridgeSDK.setConsentStatus(context, if (canTrack) 1 else 0)


            try {
                VunglePrivacySettings
                VunglePrivacySettings.setGDPRStatus(hasVendorConsent(667, context) == true, "1.0.0")
            } catch (e: ClassNotFoundException) {
                // Vungle SDK is not on the classpath
            }

            // With additional-consent id 89, Facebook's processing options are cleared. Without
            // it, LDU is set with country 1 and state 1000.
            if (hasAdditionalConsent(89, context)) {
                FacebookSdk.setDataProcessingOptions(emptyArray())
            } else {
                FacebookSdk.setDataProcessingOptions(arrayOf("LDU"), 1, 1000)
            }

            hasAdditionalConsent(3234, context)
            MetaData(context).apply {
                set("gdpr.consent", isEuUser)
            }
                .commit()
        }
    }

    @JvmStatic
    fun saveConsentState(value: Boolean) {
        // Writes the flag and the current time in one edit, so hasValidConsent reads them as a
        // pair.
        preferences.edit()
            .putBoolean(ConsentKeys.consentGrantedKey.value, value)
            .putLong(ConsentKeys.consentSavedAtKey.value, System.currentTimeMillis())
            .apply()
    }
}
