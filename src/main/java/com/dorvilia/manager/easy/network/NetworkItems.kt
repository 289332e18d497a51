package com.dorvilia.manager.easy.network

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.App

typealias ScanItem = NetworkItem
typealias NetworkScanModel = NetworkScanViewModel

// Remembers whether location access was asked for (UiActionLambda case 3)
class NetworkSignal {
    val value: SharedPreferences by lazy { App.instance.getSharedPreferences("NetworkScan", Context.MODE_PRIVATE) }
}

fun NetworkItemContentType(list: List<*>): (Int) -> Any? = { "step" }

// A scan step: its title, then a spinner while it runs (status 1) or a tick once done (status 2)
fun NetworkItemContent(list: List<*>, activity: EasyNedfsdtsdActivity): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val step = list[index] as NetworkItem
    Row(Modifier.fillMaxWidth().height(42.dp).padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(step.titleResId), Modifier.weight(1f), color = AppColors.ColorBlackStrong, fontSize = 14.sp, fontFamily = AppFonts.RegularFontFamily)
        when (step.networkStatus) {
            1 -> CircularProgressIndicator(Modifier.size(16.dp), color = AppColors.ColorBrand, strokeWidth = 2.dp)
            2 -> Icon(Icons.Filled.Check, null, Modifier.size(16.dp), tint = AppColors.ColorSuccess)
        }
    }
}

fun NetworkDeviceItemContentType(list: List<*>): (Int) -> Any? = { "device" }

// A device found by the scan: its icon, name and address
fun NetworkDeviceItemContent(list: List<*>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val device = list[index] as NetworkResultItem
    Row(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(device.iconId), null, Modifier.size(16.dp))
        Text(device.vendor, Modifier.padding(start = 12.dp).weight(1f), color = AppColors.ColorBlackStrong, fontSize = 14.sp, fontFamily = AppFonts.MediumFontFamily)
        Spacer(Modifier.size(8.dp))
        Text(device.deviceName, color = AppColors.ColorOverlay, fontSize = 12.sp, fontFamily = AppFonts.RegularFontFamily)
    }
}

fun NetworkDevicesItemType(devices: List<*>) = NetworkDeviceItemContentType(devices)

fun NetworkDevicesItemContent(devices: List<*>) = NetworkDeviceItemContent(devices)
