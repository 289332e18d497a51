/*
 * Runs one of several actions on a network scan view model, or on the devices activity, depending
 * on an integer code. Code 0 marks all scan items, cancels earlier host jobs, clears the results
 * and launches one IO coroutine per host on the current Wi-Fi subnet. Code 1 returns a copy of at
 * most the first two results. Code 2 clears the network-available flag, and any other code calls
 * onBackPressed on the activity.
 */
package com.dorvilia.manager.easy.network

import analytics.Analytics
import android.net.wifi.WifiManager
import androidx.lifecycle.viewModelScope
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import events.AnalyticsEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each branch casts target to the type it needs, so a code paired with the wrong kind of target
 * throws ClassCastException when invoked.
 */
class NetworkScanLambda(val target: Any, val type: Int) :
    () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val viewModel = target as NetworkScanViewModel
                val scanItems = viewModel.scanItems
                val snapshot = ArrayList<ScanItem>()
                snapshot.addAll(scanItems)
                // Every item gets networkStatus 2, and the snapshot taken above keeps the original
                // order for re-insertion.
                scanItems.forEach { it.networkStatus = 2 }
                // Re-insert the items so the state list notifies observers
                scanItems.clear()
                scanItems.addAll(snapshot)
                Analytics.getInstance().logEvent(AnalyticsEvents.NETWORK_SCAN, null)
                // postValue hands the value to the main thread later, so observers may see it only
                // after the host jobs below have started.
                viewModel.scanFinished.postValue(true)
                val wifiManager = App.instance.getSystemService("wifi") as WifiManager
                val connectionInfo = wifiManager.connectionInfo
                // Without connection info this branch stops here: old jobs keep running and the
                // results are not cleared.
                if (connectionInfo != null) {
                    val ipAddress = connectionInfo.ipAddress
                    // The IP address is stored in little-endian byte order
                    val ip = String.format(
                        "%d.%d.%d.%d",
                        ipAddress and 0xff,
                        (ipAddress shr 8) and 0xff,
                        (ipAddress shr 16) and 0xff,
                        (ipAddress shr 24) and 0xff
                    )
                    val prefix = ip.substring(0, ip.lastIndexOf(".") + 1)
                    val jobs = viewModel.scanJobs
                    val networkResultList = viewModel.networkResultList
                    val tag = viewModel.tag
                    try {
                        for (runningJob in jobs) {
                            runningJob.cancel(null)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        println("$tag networkResultList.clear()")
                        networkResultList.clear()
                    }
                    val label = App.instance.getString(R.string.t8)
                    // Split the host list into 20 chunks of nearly equal size
                    val hosts = viewModel.hostList
                    val size = hosts.size
                    // With 45 hosts, chunkSize is 2 and remainder is 5, so the first five chunks
                    // hold 3 hosts and the other fifteen hold 2, 45 in total. With 7 hosts, seven
                    // chunks hold one host each and thirteen are empty.
                    val chunkSize = size / 20
                    val remainder = size % 20
                    val chunks = ArrayList<List<Int>>()
                    var start = 0
                    var i = 0
                    while (i < 20) {
                        val end = (if (i < remainder) chunkSize + 1 else chunkSize) + start
                        chunks.add(hosts.subList(start, end))
                        i++
                        start = end
                    }
                    for (chunk in chunks) {
                        for (host in chunk) {
                            // Every host gets its own coroutine, so chunking only orders the
                            // launches and does not limit concurrency. Each job is stored in
                            // scanJobs so the next run can cancel it.
                            val job = viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.scanHost(prefix, host, label)
                            }
                            jobs.add(job)
                        }
                    }
                }
            }
            1 -> {
                val viewModel = target as NetworkScanViewModel
                val size = viewModel.networkResultList.size
                val list = viewModel.networkResultList
                // For example, five results give the first two, and one result gives a one-element
                // list.
                return if (size >= 2)
                    list.toList().take(2)
                else list.toList()
            }
            2 -> (target as NetworkScanViewModel).isNetworkAvailable.value = false
            else -> (target as EasyNetworkDevicesActivity).onBackPressed()
        }
        // Every code except 1 returns Unit.
        return Unit
    }
}
