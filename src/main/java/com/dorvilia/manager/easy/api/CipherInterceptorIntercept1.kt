/*
 * Gathers device, locale, network, identifier and app-install details into one string-keyed map,
 * flattens it into an attribute map, encrypts its text form with CryptoHelper.JsonListUtils and
 * adds the result to the given request builder as one header. Each key comes from a lazy value in
 * ApiLazyRegistry, and prefs names come from AppConfig. Two lookups wait on callbacks with a latch
 * for up to five seconds each, so the calling thread can block for about ten seconds. Fetched ad
 * and first-launch values are cached in shared prefs or RandomUtils.
 */
package com.dorvilia.manager.easy.api

import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import com.adjust.sdk.Adjust
import com.dorvilia.manager.easy.util.AppConfig
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsApi
import appstate.RandomUtils
import attributebuilders.putString
import app.attributes.AttributeBuilder
import okhttp3.Request
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal fun EncryptingInterceptor.buildCipherRequest(requestBuilder: Request.Builder): Request.Builder {
    val ctx = context
    val dm = ctx.resources.displayMetrics
    
    val deviceInfo = mutableMapOf<String, String?>()
    deviceInfo[ApiLazyRegistry.apiSlot0.value as String] = Build.VERSION.SDK_INT.toString()
    deviceInfo[ApiLazyRegistry.apiSlot2.value as String] = Build.VERSION.RELEASE
    deviceInfo[ApiLazyRegistry.apiSlot14.value as String] = dm.densityDpi.toString()
    // Width and height are joined with an asterisk, so a 1080 by 2400 screen gives "1080*2400".
    deviceInfo[ApiLazyRegistry.apiSlot26.value as String] = "${dm.widthPixels}*${dm.heightPixels}"
    deviceInfo[ApiLazyRegistry.apiSlot28.value as String] = Build.SUPPORTED_ABIS.firstOrNull() ?: ""
    deviceInfo[ApiLazyRegistry.apiSlot29.value as String] = System.getProperty("http.agent") ?: ""
    deviceInfo[ApiLazyRegistry.apiSlotP0.value as String] = Build.MANUFACTURER
    deviceInfo[ApiLazyRegistry.apiSlotP1.value as String] = Build.MODEL

    // Takes the first configured locale and falls back to the JVM default only when the list is
    // empty.
    val locale = if (ctx.resources.configuration.locales.isEmpty) {
        Locale.getDefault()
    } else {
        ctx.resources.configuration.locales[0]!!
    }
    deviceInfo[ApiLazyRegistry.apiSlotP2.value as String] = locale.language
    deviceInfo[ApiLazyRegistry.apiSlotP4.value as String] = locale.country

    // "1" when the active network runs over a VPN, else "0"
    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetwork
    val caps = if (activeNetwork != null) cm.getNetworkCapabilities(activeNetwork) else null
    deviceInfo[ApiLazyRegistry.apiSlot11.value as String] = (if (caps != null && caps.hasTransport(
        NetworkCapabilities.TRANSPORT_VPN)) 1 else 0).toString()
        
    // rawOffset ignores daylight saving, so a zone at UTC+5:30 gives 19800000 ms, which becomes
    // 330 minutes, and western zones give negative values.
    val tzOffsetMs = TimeZone.getDefault().rawOffset.toLong()
    val tzOffsetMin = TimeUnit.MILLISECONDS.toMinutes(tzOffsetMs)
    deviceInfo[ApiLazyRegistry.apiSlot22.value as String] = tzOffsetMin.toString()

    // Any failure or a null result leaves an empty string, which lets the next fallbacks run.
    var androidId = try {
        Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    } catch (e: Exception) {
        ""
    }

    if (androidId.isEmpty()) {
        try {
            androidId = Settings.System.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) {
        }
    }

    // Only before Android O is the build serial read by reflection; from O on, the value stays
    // empty.
    if (androidId.isEmpty()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidId = ""
        } else {
            androidId = try {
                val serialField = Build::class.java.getDeclaredField("SERIAL")
                serialField.isAccessible = true
                serialField.get(null) as? String ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }
    deviceInfo[ApiLazyRegistry.apiSlotP3.value as String] = androidId

    // A one-slot array lets the ad-id callback below overwrite the cached value.
    val adIdHolder = arrayOf("")
    val sharedPrefs = ctx.getSharedPreferences(AppConfig.lazyValue26.value as String, Context.MODE_PRIVATE)
    adIdHolder[0] = sharedPrefs.getString(AppConfig.lazyValue23.value as String, "") ?: ""
    val lastFetchTime = ctx.getSharedPreferences(AppConfig.lazyValue26.value as String, Context.MODE_PRIVATE).getLong(
        AppConfig.lazyValue25.value as String, 0L)
        
    // The window is 86,400,000 ms. A stored time of 0 (never fetched) always passes, so the first
    // call fetches.
    if (System.currentTimeMillis() - lastFetchTime > 24 * 60 * 60 * 1000) {
        val latch = java.util.concurrent.CountDownLatch(1)
        // The id read is kept in prefs with its time, so it is read again at most once a day
        Adjust.getGoogleAdId(ctx) { adId ->
            adIdHolder[0] = adId ?: ""
            sharedPrefs.edit().putString(AppConfig.lazyValue23.value as String, adIdHolder[0])
                .putLong(AppConfig.lazyValue25.value as String, System.currentTimeMillis()).apply()
            latch.countDown()
        }
        try {
            // If the callback is later than five seconds, the cached or empty value is sent, and
            // the late callback still updates prefs for later calls.
            latch.await(5000, java.util.concurrent.TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
        }
    }
    deviceInfo[ApiLazyRegistry.apiSlotP5.value as String] = adIdHolder[0]

    // The holder and latch go to TaskResultWaiter. After at most five seconds, the holder's
    // element is read, and it stays null if nothing was stored by then.
    val firebaseIdHolder = Ref.ObjectRef<Any?>()
    val latch = java.util.concurrent.CountDownLatch(1)
    val firebaseApp = FirebaseApp.getInstance()
    Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.")
    val getIdTask = (firebaseApp.get(FirebaseInstallationsApi::class.java) as FirebaseInstallations).id
    (getIdTask as com.google.android.gms.tasks.Task<Any?>).addOnCompleteListener(TaskResultWaiter(firebaseIdHolder, latch))
    try {
        latch.await(5000, java.util.concurrent.TimeUnit.MILLISECONDS)
    } catch (e: Exception) {
    }
    deviceInfo[ApiLazyRegistry.apiSlotP6.value as String] = firebaseIdHolder.element as String?

    try {
        // The package name is set before getPackageInfo, so it is kept even if that lookup throws
        // and the version and time entries are skipped.
        deviceInfo[ApiLazyRegistry.apiSlot1.value as String] = ctx.packageName
        
        val pi: PackageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        deviceInfo[ApiLazyRegistry.apiSlot3.value as String] = pi.versionName
        deviceInfo[ApiLazyRegistry.apiSlot4.value as String] = pi.versionCode.toString()
        deviceInfo[ApiLazyRegistry.apiSlot5.value as String] = pi.firstInstallTime.toString()
        deviceInfo[ApiLazyRegistry.apiSlot6.value as String] = pi.lastUpdateTime.toString()
    } catch (e: Exception) {
    }

    // A cached value of 0 counts as unset, so prefs are read. If prefs also hold 0, the value
    // stays 0 and is read again on the next request.
    deviceInfo[ApiLazyRegistry.apiSlot7.value as String] = if (RandomUtils.firstLaunchTime == 0L) {
        ctx.getSharedPreferences(AppConfig.lazyValue26.value as String, Context.MODE_PRIVATE)
            .getLong(AppConfig.getLazyString(), 0L).also {
                RandomUtils.firstLaunchTime = it
            }
    } else {
        RandomUtils.firstLaunchTime
    }.toString()

    deviceInfo[ApiLazyRegistry.apiSlotP7.value as String] = ApiUtils.installerPackageName(ctx)
    deviceInfo[ApiLazyRegistry.apiSlotP8.value as String] = ApiUtils.fcmToken()
    deviceInfo[ApiLazyRegistry.apiSlotP9.value as String] = ctx.getSharedPreferences("snow_analysis", Context.MODE_PRIVATE)?.getString(
        "install_referrer", null)
    // The current time is taken last, after both waits, so it reflects when the payload was built.
    deviceInfo[ApiLazyRegistry.apiSlotP10.value as String] = System.currentTimeMillis().toString()

    val attributeMap = AttributeBuilder()
    deviceInfo.forEach { (key, value) -> attributeMap.putString(key, value) }
    
    // The attribution map nests under "adjust_attr" only when attribution is set, and the adid is
    // added there only when it is non-null.
    AppGlobals.attribution?.let { attr ->
        val adjustMap = AttributeBuilder()
        attr.toMap().forEach { (key, value) -> adjustMap.putString(key, value) }
        AppGlobals.adid?.let { adjustMap.putString(ApiLazyRegistry.apiSlot8.value as String, it) }
        attributeMap.put("adjust_attr", adjustMap.toMap())
    }

    val jsonStr = attributeMap.toMap().toString()
    val encryptedStr = CryptoHelper.JsonListUtils.encrypt(jsonStr)
    val headerLazy = AppConfig.lazyValue20
    // addHeader returns the same builder, so the caller gets its own builder back with the
    // encrypted header appended.
    return requestBuilder.addHeader(headerLazy.value as String, encryptedStr)
}
