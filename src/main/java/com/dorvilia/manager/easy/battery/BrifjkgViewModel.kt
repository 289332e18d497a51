/*
 * Shows live battery details in Compose state and coordinates a readiness flag with an ads gate.
 * The init block starts a loop that reads the current battery broadcast every 6 seconds and turns
 * its extras into a percent and four display rows: health, voltage, temperature and estimated
 * remaining time. A second coroutine, resumeTask and showFunctionAd all drive readyLiveData. The
 * ad callback checks that flag and isResumed before proceeding, and its completion calls
 * resumeTask and then the caller's onResult.
 */
package com.dorvilia.manager.easy.battery

import com.dorvilia.manager.easy.App
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.SwiftAdsControl
import com.dorvilia.manager.easy.ads.getFunctionLabel
import com.dorvilia.manager.easy.util.FunctionEnum
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BrifjkgViewModel : ViewModel() {

    /**
     * isScanning and interstitialState below return these same state objects, so writes through
     * either name are seen by both.
     */
    @JvmField val isLoading = mutableStateOf(true)
    @JvmField val isResumed = mutableStateOf(false)

    val batteryPercent = mutableStateOf(30)
    val batteryItems = mutableStateListOf<Triple<Int, Int, String>>()
    /**
     * The loop never reads this list; live rows go into batteryItems in the same icon and label
     * order.
     */
    val defaultBatteryItems = arrayListOf(
        Triple(R.drawable.nz, R.string.d1, "Good"),
        Triple(R.drawable.o9, R.string.fq, "1.32V"),
        Triple(R.drawable.o4, R.string.fo, "45℃113℉"),
        Triple(R.drawable.o0, R.string.j4,  "10h32min"),
    )

    val readyLiveData = MutableLiveData(false)

    @JvmField val adLoaded = mutableStateOf(false)
    val isScanning get() = isLoading
    val interstitialState get() = adLoaded
    val showExitDialog = mutableStateOf(false)

    init {
        // Refresh the battery details every 6 seconds
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled when the ViewModel is cleared, on the scope's
            // main dispatcher, so the file read below happens on that thread.
            while (true) {
                val intentFilter = IntentFilter()
                intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
                intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
                intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
                intentFilter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
                // Passing a null receiver registers nothing and only returns the last sticky
                // matching broadcast, or null; when it is null the rows keep their previous
                // contents.
                val batteryIntent =  App.instance.registerReceiver(
                    null, intentFilter
                )
                if (batteryIntent != null) {
                    val scale = batteryIntent.getIntExtra("scale", 0)
                    val level = batteryIntent.getIntExtra("level", 0)
                    // Guards against dividing by zero. Integer division truncates, so level 1 of
                    // scale 3 gives 33.
                    if (scale > 0) {
                        val value = level * 100 / scale
                        batteryPercent.value = value
                    }

                    // Any code not matched above falls back to the same string as
                    // BATTERY_HEALTH_UNKNOWN.
                    val health = when (batteryIntent.getIntExtra("health", 0)) {
                        BatteryManager.BATTERY_HEALTH_COLD -> App.instance.getString(R.string.d2)
                        BatteryManager.BATTERY_HEALTH_DEAD -> App.instance.getString(R.string.d3)
                        BatteryManager.BATTERY_HEALTH_GOOD -> App.instance.getString(R.string.d4)
                        BatteryManager.BATTERY_HEALTH_OVERHEAT -> App.instance.getString(R.string.d6)
                        BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> App.instance.getString(R.string.d5)
                        BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> App.instance.getString(
                            R.string.d8
                        )
                        BatteryManager.BATTERY_HEALTH_UNKNOWN -> App.instance.getString(R.string.d7)
                        else -> App.instance.getString(R.string.d7)
                    }

                    // Millivolts are rounded half-up to one decimal, so 4213 becomes 4.2 and then
                    // "4.2V".
                    val voltageValue = BigDecimal((batteryIntent.getIntExtra("voltage", 0) / 1000.0).toString()).setScale(
                        1,
                        BigDecimal.ROUND_HALF_UP
                    ).toDouble()
                    val voltage = voltageValue.toString() + "V"

                    // The extra is in tenths of a degree Celsius, so 305 becomes 30.5 and the
                    // Fahrenheit line gives 30.5*9/5+32 = 86.9.
                    val temperature = batteryIntent.getIntExtra("temperature", 0)/10.0

                    val temperatureC = temperature.toString() + " ℃"

                    val temperatureF = BigDecimal((temperature * 9 / 5 + 32).toString()).setScale(
                        1,
                        BigDecimal.ROUND_HALF_UP
                    ).toDouble().toString() + "℉"

                    // Design capacity read from the hidden PowerProfile class
                    val batteryCapacity = try {
                        // Any reflection failure prints the stack trace and yields 0.0, which
                        // makes the fallback estimate below zero.
                        val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
                        powerProfileClass.getMethod("getAveragePower", String::class.java).invoke(
                            powerProfileClass.getConstructor(Context::class.java)
                                .newInstance(App.instance),
                            "battery.capacity"
                        ) as Double
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0.0
                    }
                    val batteryCurrent = 1.8
                    val batteryCurrent2 = BigDecimal(batteryCurrent.toString()).setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    ).toDouble()
                    // This uses the raw level rather than the scaled percent, so it assumes a
                    // scale of 100. For example, level 57 with a capacity of 4000 gives 2280.
                    val batteryCapacitySave = BigDecimal(level / 100.0 * batteryCapacity).setScale(
                        0,
                        BigDecimal.ROUND_HALF_UP
                    ).toDouble()
                    // Remaining time reported by the kernel driver, if available
                    val timeToEmptyFile = File("/sys/class/power_supply/battery/time_to_empty_now")
                    var time_to_empty_now = 0
                    if (timeToEmptyFile.exists()) {
                        try {
                            val reader = BufferedReader(FileReader(timeToEmptyFile))
                            try {
                                // An empty file makes readLine return null, so the !! throws; the
                                // catch below then leaves the value at 0.
                                time_to_empty_now = reader.readLine()!!.toInt()
                            } finally {
                                reader.close()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // For example, 7,200,000 becomes 120 minutes. A zero or missing reading falls
                    // back to stored capacity divided by the constant 1.8, so 2280/1.8 gives 1266
                    // minutes.
                    var temp = time_to_empty_now / 1000 / 60
                    if (temp <= 0) {
                        temp = ((batteryCapacitySave.toDouble() - 0.toDouble()) / batteryCurrent2).toInt()
                    }
                    // Minutes are turned into seconds and split into whole hours plus the leftover
                    // minutes, so 1266 gives 21 hours and 6 minutes.
                    val hours = TimeUnit.SECONDS.toHours((temp.toLong() * 60.toLong()))
                    val minutes =
                        TimeUnit.SECONDS.toMinutes(temp.toLong() * 60.toLong()) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.SECONDS.toHours(temp.toLong() * 60.toLong())
                        )
                    val batUseTime =
                        App.instance.getString(
                            R.string.battery_use_time_tip,
                            hours.toString(),
                            minutes.toString()
                        )

                    // This is the observed list itself, not a copy. It is cleared and refilled in
                    // place, so each refresh ends with exactly four rows.
                    val batteryItemsTemp = batteryItems
                    batteryItemsTemp.clear()
                    batteryItemsTemp.add(
                        Triple(
                            R.drawable.nz,
                            R.string.d1,
                            health,
                        )
                    )

                    batteryItemsTemp.add(Triple(R.drawable.o9, R.string.fq, voltage))

                    batteryItemsTemp.add(Triple(R.drawable.o4, R.string.fo, temperatureC + "/" + temperatureF))

                    batteryItemsTemp.add(Triple(R.drawable.o0, R.string.j4, batUseTime))
                }


                delay(6000)
            }
        }

        // Marks the screen ready after 2 seconds unless it has already been resumed.
        viewModelScope.launch {
            delay(2000)
            if (!isResumed.value) {
                readyLiveData.postValue(true)
            }
        }
    }

    /**
     * Sets the ready flag after a 1-second delay whatever isResumed holds; it runs when the ad
     * flow completes.
     */
    fun resumeTask() {
        viewModelScope.launch {
            delay(1000)
            readyLiveData.postValue(true)
        }
    }

    fun showFunctionAd(
        activity: Activity,
        functionEnum: FunctionEnum,
        labelSave: Boolean = false,
        labelUse: Boolean = false,
        onResult: () -> Unit,
    ) {
        val functionLabel = functionEnum.getFunctionLabel(isReturn = labelSave, isRecall = labelUse)
        functionEnum.toString()

        // Records whether an ad can be shown for this label before the show attempt starts.
        adLoaded.value = SwiftAdsControl.canShowAd(functionLabel)
        SwiftAdsControl.showActivityAds(
            activity,
            functionLabel,
            { !isResumed.value && readyLiveData.value == true },
            {
                resumeTask()
                onResult()
            }
        )
    }
}
