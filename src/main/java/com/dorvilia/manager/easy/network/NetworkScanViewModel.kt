/*
 * Holds the Compose state for a Wi-Fi network scan screen: whether Wi-Fi carries the active
 * network, the location permission, the SSID and the last scan time. refreshWifiState fills these
 * from the Wi-Fi and connectivity services and from the "NetworkScan" preferences.
 * startNetworkScan sets isScanning, resets the six scan steps and writes "scanTime" to those
 * preferences, which refreshWifiState later shows. After a three-second coroutine countdown it
 * hands control to a NetworkScanLambda. startScan passes a label built from the FunctionEnum to
 * SwiftAdsControl along with a NetworkScanLambda action and a callback wrapper.
 */
package com.dorvilia.manager.easy.network

import com.dorvilia.manager.easy.App

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.main.me.FunctionUsageStore
import com.dorvilia.manager.easy.util.FunctionEnum

import analytics.Analytics
import functions.ValueSupplier

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants

class NetworkScanViewModel : ViewModel() {
    val TAG: String = "NetworkScanViewModel"
    val isWifiConnected: MutableState<Boolean> =
        mutableStateOf(true)
    val hasLocationPermission: MutableState<Boolean> = mutableStateOf(false)
    val lastScanTime: MutableState<String> = mutableStateOf("--")
    val wifiSsid: MutableState<String?> by lazy { mutableStateOf(null) }
    companion object {

        /**
         * Only fine location counts; a grant of coarse location alone returns false.
         */
        fun checkLocationPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun refreshWifiState(activity: EasyNedfsdtsdActivity) {
        hasLocationPermission.value = checkLocationPermission(activity)
        val wifiManager =
            activity.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiEnabled = wifiManager.isWifiEnabled
        // Counts as connected only when Wi-Fi is switched on and the active network has a Wi-Fi
        // transport. No active network, or no capabilities, gives false.
        isWifiConnected.value = if (wifiEnabled) {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities =
                if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        } else {
            false
        }
        if (isWifiConnected.value) {
            // The SSID is written only while connected; when not connected the previous value
            // stays.
            val wifiInfo: WifiInfo = wifiManager.connectionInfo
            println("wifiInfo $wifiInfo")
            wifiSsid.value = wifiInfo.ssid


        }

        // 读取时间
        val sp = App.instance.getSharedPreferences("NetworkScan", Context.MODE_PRIVATE)
        val scanTime = sp.getLong("scanTime", 0L)
        // A stored 0 means no scan was ever recorded and shows "-". Any other value is epoch
        // milliseconds formatted in the device locale. Before the first refresh the state still
        // holds "--".
        lastScanTime.value = if (scanTime != 0L) {
            val date = Date(scanTime)
            val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault())
            sdf.format(date)
        } else {
            "-"
        }
    }

    @JvmField val isScanning = mutableStateOf(false)
    val scanResults = mutableStateListOf<NetworkResultItem>()

    var scanRequested = false
    fun startScan(
        activity: Activity,
        functionEnum: FunctionEnum,
        succeed: Boolean = false,
        failed: Boolean = false,
        callback: ValueSupplier
    ) {
        // The succeed and failed flags select the label, and the same label is used both to check
        // and to show the ad.
        val logicName =
            functionEnum.getFunctionLabel(isReturn = succeed, fullNative = failed)
        functionEnum.toString()
        val canShowAd = SwiftAdsControl.canShowAd(logicName)
        // isNetworkAvailable mirrors whether an ad may show; the second lambda resets it to false
        // before running callback.
        isNetworkAvailable.value = canShowAd
        SwiftAdsControl.showActivityAds(
            activity,logicName,
            NetworkScanLambda(this, 2) as () -> Unit,
            { isNetworkAvailable.value = false; callback() }
        )
    }


    /**
     * False while isScanning is true; derivedStateOf recomputes only when isScanning changes.
     */
    val scanEnabled by derivedStateOf { isScanning.value != true }

    @JvmField val isNetworkAvailable: MutableState<Boolean> = mutableStateOf(false)

    val scanFinished: MutableLiveData<Boolean> = MutableLiveData(false)

    // 扫描步骤数据

    val scanSteps = mutableStateListOf<NetworkItem>().apply {
        // Six steps in fixed display order, each built from a string resource.
        add(NetworkItem(R.string.p_))
        add(NetworkItem(R.string.p9))
        add(NetworkItem(R.string.p7))
        add(NetworkItem(R.string.p6))
        add(NetworkItem(R.string.ol))
        add(NetworkItem(R.string.pe))
    }


    val discoveredDevices = ArrayList<NetworkResultItem>()
    fun startNetworkScan() {
        // 埋点 扫描点击
        Analytics.getInstance().logEvent(StringConstants.SCAN_NETWORK_CLICK, null)
        isScanning.value = true
        // Copying, clearing and re-adding the same items replaces the list contents, which the
        // snapshot list records as a change after the statuses are reset.
        val stepsCopy = ArrayList<NetworkItem>()
        stepsCopy.addAll(scanSteps)
        // 每次扫描前将所有步骤的 status 重置为 1
        scanSteps.map { it.networkStatus = 1 }
        scanSteps.clear()
        scanSteps.addAll(stepsCopy)
        // With 3000 ms the countdown ticks three times, and then the NetworkScanLambda action
        // runs; onTick does nothing here.
        countdown(3000L, { }, NetworkScanLambda(this, 0) as () -> Unit)
        // 记录扫描按钮点击时间
        val sp = App.instance.getSharedPreferences("NetworkScan", Context.MODE_PRIVATE)
        // The time is saved when the scan starts, not when it ends, so refreshWifiState shows when
        // the last scan began.
        sp.edit().putLong("scanTime", System.currentTimeMillis()).apply()

        // SCAN_NETWORK usage is counted once per ViewModel instance, however many scans it runs.
        if (!scanRequested) {
            scanRequested = true
            val preferencesLazy = FunctionUsageStore.preferencesLazy
            FunctionUsageStore.incrementUsageCount(FunctionEnum.SCAN_NETWORK)
        }
    }

    // 倒计时：每秒回调 onTick，结束时回调 onFinish
    private fun countdown(totalMillis: Long, onTick: (Long) -> Unit, onFinish: () -> Unit) {
        // 使用 CoroutineScope 来执行异步任务
        CoroutineScope(Dispatchers.Main).launch {
            // For 3000 ms, onTick gets 3000, 2000 and 1000, and onFinish runs about three seconds
            // later. A total of 0 or less calls onFinish at once.
            var remaining = totalMillis
            while (remaining > 0) {
                onTick(remaining)
                delay(1000L)
                remaining -= 1000L
            }
            onFinish()
        }
    }




    /**
     * The values 1 through 254, so 254 entries.
     */
    val hostRange = (1..254).toList()

    val networkSignal by lazy { NetworkSignal() }
    /**
     * These getters and deviceList expose existing state under other names; deviceList is the same
     * list object as scanResults.
     */
    val signalState get() = networkSignal
    val tag get() = TAG
    val scanItems get() = scanSteps
    val hostList get() = hostRange
    val scanning get() = isScanning
    val networkResultList get() = scanResults
    @JvmField val deviceList = scanResults
    val scanJobs = ArrayList<Job>()
    // The first two hosts found, shown under the scan steps
    val results = derivedStateOf(NetworkScanLambda(this, 1))
}
