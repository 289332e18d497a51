/*
 * Serves as a one-argument callback whose meaning depends on mode: for mode 0 the argument is a
 * Boolean scan result, otherwise it is a LazyListScope to fill with device rows. The activity must
 * match the mode, or the casts throw.
 */
package com.dorvilia.manager.easy.network

import ComposeCallbacks.OneArgFunction
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dorvilia.manager.easy.util.FunctionEnum

// Mode 0 handles a boolean result on the scan screen; any other mode fills the device list of a LazyColumn.
class EasyNetworkLambda(@JvmField val activity: ComponentActivity, @JvmField val mode: Int) : OneArgFunction {
    override fun invoke(arg: Any?): Any? {
        // Any non-zero mode takes this branch.
        if (mode != 0) {
            val defaultIconRes = EasyNetworkDevicesActivity.defaultIconRes
            val activityDevicesActivity = activity as EasyNetworkDevicesActivity
            // The count is taken once from devices, so 3 devices give rows 0 to 2; a null key
            // makes rows keyed by position.
            val devices = activityDevicesActivity.devices
            (arg as LazyListScope).items(
                count = devices.size,
                key = null,
                contentType = NetworkDevicesItemType(devices),
                itemContent = composableLambdaInstance(-1091073711, true, NetworkDevicesItemContent(devices)) as @Composable LazyItemScope.(Int) -> Unit
            )
            return Unit
        }
        val result = arg as Boolean
        val initialValue = EasyNedfsdtsdActivity.INITIAL_VALUE
        // A false result leaves the view model unchanged.
        if (result) {
            val activityScanActivity = activity as EasyNedfsdtsdActivity
            // When isRecall is set, a new network scan is started and handed a callback; otherwise
            // the scanning state is simply cleared.
            if (activityScanActivity.isRecall) {
                // The third option is left at its default value.
                activityScanActivity.getViewModel().startScan(
                    activityScanActivity,
                    FunctionEnum.SCAN_NETWORK,
                    succeed = true,
                    callback = NetworkActivityAction(activityScanActivity, 2)
                )
            } else {
                activityScanActivity.getViewModel().scanning.value = false
            }
        }
        return Unit
    }
}
