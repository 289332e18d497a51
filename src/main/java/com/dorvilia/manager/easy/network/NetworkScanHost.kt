package com.dorvilia.manager.easy.network

import com.dorvilia.manager.easy.R
import java.io.IOException
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NetworkScanViewModel.scanHost(subnet: String, value: Int,unknownString : String) {
    val host = subnet + value
    try {
        val inetAddress = InetAddress.getByName(host)
        val timeout = 250
        // The probe waits up to 250 ms, and a host that does not answer in time adds nothing.
        if (inetAddress.isReachable(timeout)) {
            println("$tag Reachable  success ${inetAddress.hostName}")
            withContext(Dispatchers.Main) {
                scanResults.add(
                    NetworkResultItem(
                        title = unknownString,
                        iconId = R.drawable.lk,
                        vendor = inetAddress.hostName,
                        deviceName = host,
                        macAddress = inetAddress.hostAddress
                    )
                )
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        println("$tag ${e.message}")
    }
}
