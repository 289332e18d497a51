/*
 * Reports whether the device has an internet-capable active network by writing a Boolean into
 * viewModel.isEnabled; a missing network, missing capabilities or any thrown exception all give
 * false.
 */
package com.dorvilia.manager.easy.speed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class CheckNetWorkStatusAction(
    private val viewModel: SpeedViewModel, private val context: Context
) {
    suspend operator fun invoke() {
        // Each null branch and the catch fall to false, so isEnabled becomes true only when the
        // active network declares NET_CAPABILITY_INTERNET.
        val isActive: Boolean = try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                if (networkCapabilities != null) {
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                } else false
            } else false
        } catch (_: Exception) {
            false
        }
        viewModel.isEnabled.value = isActive
    }
}
