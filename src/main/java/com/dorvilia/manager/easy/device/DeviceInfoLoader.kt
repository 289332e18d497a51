/*
 * Fills a device-info view model's observable state from system sources: the process stat file for
 * CPU usage, a utility for memory and storage, display metrics, the sticky battery broadcast with
 * BatteryManager, the sensor list, /proc/cpuinfo and cpu0's frequency file. loadDeviceInfo sets
 * the title, subtitle and three stat items, then replaces four item lists in place. It finally
 * pads the run to at least two seconds before showing the dialog and clearing the processing flag.
 * readCpuPercent and its private helper share two Ref.LongRef baselines that every successful call
 * reads and overwrites, so a useful percentage needs a priming call first.
 */
package com.dorvilia.manager.easy.device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.Build
import android.os.Process
import android.os.SystemClock
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.main.me.FunctionUsageStore
import com.dorvilia.manager.easy.util.SystemInfoUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Gathers the device stats (CPU, memory, storage, display, battery, sensors,
 * CPU/hardware info) into the view model's state, keeping the loading state
 * visible for at least two seconds.
 */
suspend fun DeviceInfoViewModel.loadDeviceInfo(context: Context) {
    // Taken before any work so the two-second minimum at the end covers the whole load.
    val startTime = System.currentTimeMillis()

    // 设备信息
    titleItem.value = NormalItem(R.string.fx, Build.MODEL)
    // 系统信息
    subtitleItem.value =
        NormalItem(R.string.sk, context.getString(R.string.bo, Build.VERSION.RELEASE))

    // CPU信息
    val cpu = withContext(Dispatchers.IO) {
        // Starts at 0, so the first sample's CPU-time difference is the process's entire CPU time
        // so far, which is why that sample is thrown away.
        val lastCpuTime = Ref.LongRef()
        val lastAppCpuTime = Ref.LongRef()
        // The uptime baseline is set just before the first read, so the first elapsed time is near
        // zero and only the second sample spans a real window.
        lastAppCpuTime.element = SystemClock.uptimeMillis()
        val cpuFile = File("/proc/" + Process.myPid() + "/stat")

        val getCpuUsage = { readCpuPercent(cpuFile, lastCpuTime, lastAppCpuTime) }
        // The first sample only primes the baseline; the second one is reported.
        getCpuUsage()
        // The reported figure covers this roughly 100 ms window between the two samples.
        delay(100)
        getCpuUsage().roundToInt()
    }

    // The rounded percent also drives progress: 37 gives 0.37.
    firstStatItem.value =
        StateItem(
            buildAnnotatedString {
                append(context.getString(R.string.gc, "$cpu%"))
            },
            Color(0xFFFA8C16),
            cpu / 100f,
        )

    // 内存
    val memoryInfo = SystemInfoUtil.getMemoryInfo(context)
    secondStatItem.value =
        StateItem(
            buildAnnotatedString {
                append(
                    context.getString(
                        R.string.gd,
                        memoryInfo.formatPairLabel()
                    )
                )
            },
            Color(0xFF1D68FF),
            memoryInfo.useProgressIn100 / 100f,
        )

    // 存储
    val storageInfo = SystemInfoUtil.getStorageUsage()
    thirdStatItem.value =
        StateItem(
            buildAnnotatedString {
                append(
                    context.getString(
                        R.string.ge,
                        storageInfo.formatPairLabel()
                    )
                )
            },
            Color(0xFF6FD734),
            storageInfo.useProgressIn100 / 100f,
        )

    // 显示设备
    val displayMetrics = context.resources.displayMetrics
    val screenWidth = displayMetrics.widthPixels
    val screenHeight = displayMetrics.heightPixels
    val screenResolution = context.getString(R.string.ro, screenWidth, screenHeight)
    val densityDpi = context.getString(R.string.rm, displayMetrics.densityDpi)

    // A finger touchscreen selects gf, anything else fy; the same two strings mark sensor support
    // further down.
    val multiTouch = if (context.resources.configuration.touchscreen == Configuration.TOUCHSCREEN_FINGER) {
        context.getString(R.string.gf)
    } else {
        context.getString(R.string.fy)
    }

    val firstList = mutableListOf<NormalItem>()
    firstList.add(
        NormalItem(
            labelRes = R.string.rn,
            content = screenResolution,
        ),
    )
    firstList.add(
        NormalItem(
            labelRes = R.string.g1,
            content = densityDpi,
        ),
    )
    firstList.add(
        NormalItem(
            labelRes = R.string.g2,
            content = multiTouch,
        ),
    )
    // Clearing and refilling the existing list keeps its instance, so holders of that list see the
    // new rows.
    firstItemList.clear()
    firstItemList.addAll(firstList)

    // 电池信息
    var healthLevel: String
    var currentCapacity: String
    var totalCapacity: String
    var voltage: String
    var temperature: AnnotatedString
    var batteryStatus: String
    var chargingStatus: String
    var technology: String

    val batteryIntentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    // With a null receiver nothing is registered; the call only returns the last sticky
    // ACTION_BATTERY_CHANGED intent, which may be null.
    val intent = context.registerReceiver(null, batteryIntentFilter)
    val batteryManager =
        context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    // CHARGE_COUNTER is in microampere-hours, so 2,500,000 becomes 2500 mAh.
    val capacity = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) / 1000f
    currentCapacity = "${capacity.roundToInt()} mAh"

    // Estimates full capacity by scaling the remaining charge by the percentage: 2500 mAh at 50%
    // gives 5000 mAh.
    totalCapacity =
        "${(capacity * 100f / batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)).roundToInt()} mAh"

    // Without the broadcast every battery field is empty, including the two capacities already
    // computed above.
    if (intent != null) {
        // 健康状态
        val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
        // The -1 default and any unlisted code fall back to the same string as
        // BATTERY_HEALTH_UNKNOWN.
        healthLevel = when (health) {
            BatteryManager.BATTERY_HEALTH_COLD -> context.getString(R.string.d2)
            BatteryManager.BATTERY_HEALTH_DEAD -> context.getString(R.string.d3)
            BatteryManager.BATTERY_HEALTH_GOOD -> context.getString(R.string.d4)
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> context.getString(R.string.d6)
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> context.getString(R.string.d5)
            BatteryManager.BATTERY_HEALTH_UNKNOWN -> context.getString(R.string.d7)
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> context.getString(R.string.d8)
            else -> context.getString(R.string.d7)
        }

        // 电池电压
        voltage = "${intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) / 1000f} V"

        // 电池温度
        val tempCelsius = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10f
        // The "is_c" preference defaults to Celsius; when false, 31.5 is converted to 88.7.
        val isCelsius = FunctionUsageStore.getPreferences().getBoolean("is_c", true)

        temperature = buildAnnotatedString {
            append(if (isCelsius) tempCelsius.toString() else (tempCelsius * 9 / 5 + 32).toString())
            // Only the unit suffix is drawn smaller, bold and grey after the plain number.
            withStyle(SpanStyle(Color(0xB2222222), fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                append(context.getString(if (isCelsius) R.string.sr else R.string.ss))
            }
        }

        // 充电状态
        batteryStatus = if (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING)
            context.getString(R.string.dt) else context.getString(R.string.gg)

        chargingStatus = if (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING)
            context.getString(R.string.dt) else context.getString(R.string.pn)

        // 电池类型
        technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY) ?: context.getString(R.string.t3)
    } else {
        healthLevel = ""
        currentCapacity = ""
        totalCapacity = ""
        voltage = ""
        temperature = buildAnnotatedString { append("") }
        batteryStatus = ""
        chargingStatus = ""
        technology = ""
    }

    val batteryInfo = BatteryInfo(
        health = healthLevel,
        currentCapacity = currentCapacity,
        totalCapacity = totalCapacity,
        voltage = voltage,
        temperature = temperature,
        batteryStatus = batteryStatus,
        chargingStatus = chargingStatus,
        technology = technology
    )

    val secondList = mutableListOf<NormalItem>()
    secondList.add(
        NormalItem(
            labelRes = R.string.fm,
            content = batteryInfo.health,
        ),
    )
    secondList.add(
        NormalItem(
            labelRes = R.string.fl,
            content = batteryInfo.currentCapacity,
        ),
    )
    secondList.add(
        NormalItem(
            labelRes = R.string.fp,
            content = batteryInfo.totalCapacity,
        ),
    )
    secondList.add(
        NormalItem(
            labelRes = R.string.fq,
            content = batteryInfo.voltage,
        ),
    )
    // Temperature is styled text, so it travels in symbol and content stays empty.
    secondList.add(
        NormalItem(
            labelRes = R.string.fo,
            content = "",
            symbol = batteryInfo.temperature,
        ),
    )
    secondList.add(
        NormalItem(
            labelRes = R.string.fj,
            content = batteryInfo.batteryStatus,
        ),
    )
    secondList.add(
        NormalItem(
            labelRes = R.string.fk,
            content = batteryInfo.chargingStatus,
        ),
    )
    secondList.add(
        NormalItem(
            labelRes = R.string.fn,
            content = batteryInfo.technology,
        ),
    )
    secondItemList.clear()
    secondItemList.addAll(secondList)

    // 传感器信息
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val thirdList = mutableListOf<NormalItem>()
    val allSensors = sensorManager.getSensorList(Sensor.TYPE_ALL)
    // One row per entry of labelResByCode, in that map's iteration order; a code counts as
    // supported if any listed sensor has that type.
    DeviceInfoViewModel.labelResByCode.forEach { (code, labelRes) ->
        val supported = allSensors.any { it.type == code }
        thirdList.add(
            NormalItem(
                labelRes = labelRes,
                content = context.getString(if (supported) R.string.gf else R.string.fy),
            ),
        )
    }
    thirdItemList.clear()
    thirdItemList.addAll(thirdList)

    // CPU信息
    val hardware = Build.HARDWARE
    var model = ""
    // Reading stops at the first "model name" line and keeps the trimmed text after its first
    // colon; if no such line exists or anything throws, model stays empty and t3 is shown.
    try {
        val br = BufferedReader(FileReader(File("/proc/cpuinfo")))
        var line: String?
        while (br.readLine().also { line = it } != null) {
            if (line!!.startsWith("model name")) {
                model = line!!.split(":")[1].trim()
                break
            }
        }
        br.close()
    } catch (_: Exception) {}

    val cpuInfo = model.ifEmpty { context.getString(R.string.t3) }

    // Counts the processors available to this runtime, the same divisor the CPU percentage uses.
    val cpuCount = Runtime.getRuntime().availableProcessors().toString()

    // Reads up to 16 bytes of cpu0's current scaling frequency in kHz: 1800000 gives 1800 MHz,
    // while a failed read leaves -1, which integer division turns into "0 MHz".
    val cpuFreq: String = run {
        val counts = StringBuilder()
        val file = File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq")
        var freq = -1L
        try {
            val stream = FileInputStream(file)
            val buffer = ByteArray(16)
            val numRead = stream.read(buffer)
            stream.close()
            if (numRead > 0) {
                freq = String(buffer, 0, numRead).trim().toLong()
            }
        } catch (_: Exception) {}
        counts.append(freq / 1000).append(" MHz").toString()
    }

    val fourthList = mutableListOf<NormalItem>()
    fourthList.add(
        NormalItem(
            labelRes = R.string.fu,
            content = hardware,
        ),
    )
    fourthList.add(
        NormalItem(
            labelRes = R.string.fv,
            content = cpuInfo,
        ),
    )
    fourthList.add(
        NormalItem(
            labelRes = R.string.fs,
            content = cpuCount,
        ),
    )

    fourthList.add(
        NormalItem(
            labelRes = R.string.ft,
            content = cpuFreq,
        ),
    )
    fourthItemList.clear()
    fourthItemList.addAll(fourthList)

    val endTime = System.currentTimeMillis()
    // Waits out the rest of two seconds: a 600 ms load sleeps 1400 ms, and a load over two seconds
    // does not wait.
    if (2000 - (endTime - startTime) > 0) {
        delay(2000 - (endTime - startTime))
    }
    dialogVisibility.postValue(true)
    isProcessing.value = false
}

/** CPU 占用（无单位）：自当前进程 stat 的采样。 */
fun readCpuPercent(
    cpuFile: File,
    lastCpuTimeLocal: Ref.LongRef,
    lastAppCpuTime: Ref.LongRef,
): Float = readCpuPercentLine(cpuFile, lastCpuTimeLocal, lastAppCpuTime, 100)

/**
 * The multiplier converts elapsed seconds into the tick unit of the stat time fields;
 * readCpuPercent always passes 100.
 */
private fun readCpuPercentLine(
    cpuFile: File,
    lastCpuTimeLocal: Ref.LongRef,
    lastAppCpuTime: Ref.LongRef,
    multiplier: Int,
): Float {
    return try {
        // Only the first line is read and split on single spaces; zero-based fields 13 and 14 are
        // the process's user and system CPU times.
        BufferedReader(InputStreamReader(FileInputStream(cpuFile))).use { it.readLine() }.split(" ").let {
            val cpuTime = it[13].toLong() + it[14].toLong()
            val cpuTimeDiff = cpuTime - lastCpuTimeLocal.element
            val realTime = SystemClock.uptimeMillis()

            // For example, 100 ms of uptime gives 0.1 × 100 = 10 ticks.
            val timeDiff = ((realTime - lastAppCpuTime.element) / 1000f) * multiplier

            // Baselines move forward only after a successful parse, so the next call measures from
            // this point.
            lastCpuTimeLocal.element = cpuTime
            lastAppCpuTime.element = realTime
            // Normalizes by core count: 3 ticks over 10 on 8 cores gives 3 / 10 × 100 / 8 = 3.75.
            cpuTimeDiff / timeDiff * 100 / Runtime.getRuntime().availableProcessors()
        }
    } catch (e: Exception) {
        // Any read or parse failure reports 0 and leaves both baselines unchanged.
        0f
    }
}
