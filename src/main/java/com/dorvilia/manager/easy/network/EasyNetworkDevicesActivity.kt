/*
 * Shows a screen listing the network devices handed to it by whichever screen starts it, read as a
 * parcelable list from the intent extra keyed by AppConfig.NETWORK_ARRAY. In onCreate the activity
 * styles the window, installs the Compose content, logs an analytics event, and only then copies
 * the received items into the observable devices list. NetworkDevicesMain reads that list, so the
 * count header and the scrolling list recompose once the items arrive. Each device is drawn as a
 * header row with its icon and title, followed by label and value rows for vendor, device name and
 * MAC address.
 */
package com.dorvilia.manager.easy.network

import analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ui.common.*
import com.dorvilia.manager.easy.util.AppConfig
import events.AnalyticsEvent
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

/**
 * Holds the device list as activity state, so a new instance created by a configuration change
 * rebuilds it from the same intent extra.
 */
class EasyNetworkDevicesActivity : ComponentActivity() {

    /**
     * A snapshot state list, so adding to it after setContent still triggers recomposition of
     * every composable that reads it.
     */
    val devices = mutableStateListOf<NetworkResultItem>()

    companion object {
        const val defaultIconRes = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // Lets content draw under the status bar, which is why the layout starts with
            // statusBarSpacer to keep the title clear of it.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = getColor(R.color.wa)
            // Light status bar appearance asks for dark status bar icons, suited to the white page
            // background set in NetworkDevicesMain.
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.isAppearanceLightStatusBars = true
        }

        // The list is still empty here; the first frame may show a count of zero until the addAll
        // below fills it.
        setContent {
            NetworkDevicesMain()
        }
        Analytics.getInstance().logEvent(AnalyticsEvent.NETWORK_DEVICES, null)

        // A missing extra yields an empty list instead of null, so the screen shows a zero count
        // and no rows rather than failing.
        val arrayList = intent.getParcelableArrayListExtra<NetworkResultItem>(AppConfig.NETWORK_ARRAY) ?: emptyList()
        devices.addAll(arrayList)
    }

    /**
     * Lays out, top to bottom, the status bar spacer, the title bar, a 90dp count banner, a 4dp
     * separator and a lazy list of device cards.
     */
    @Composable
    fun NetworkDevicesMain() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.ColorWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //空白部分
            statusBarSpacer()
            //标题区
            titleBarWithLine(
                titleRes = R.string.o3,
                backgroundColor = AppColors.ColorTransparent,
            ) {
                // The title bar's back action closes this activity and returns to whichever screen
                // started it.
                finish()
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp),
                contentAlignment = Alignment.Center

            ) {
                // The formatted string takes the list size as its argument, for example 3 devices
                // formats the resource with 3; reading size here subscribes the banner to list
                // changes.
                val deviceCountMsg = stringResource(R.string.oh, devices.size)
                Text(
                    text = deviceCountMsg,
                    color = AppColors.ColorBrand,
                    fontSize = 20.sp,
                    fontFamily = AppFonts.BoldFontFamily,
                )
            }
            line(height = 4.dp)
            // The LazyColumn fills the space left below the banner, so only visible device cards
            // are composed while the user scrolls.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The index is ignored and no key is given, so items are tracked by position in
                // the list.
                itemsIndexed(devices) { _, deviceData ->
                    println("NetworkScanViewModel $deviceData")
                    // Item
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // iconId must be a drawable or vector resource that painterResource
                            // can load; the empty content description leaves the icon unlabeled
                            // for accessibility services.
                            Image(
                                painter = painterResource(deviceData.iconId),
                                contentDescription = "",
                                modifier = Modifier.size(16.dp)
                            )
                            // The 12dp start padding separates the title from the 16dp icon inside
                            // the 48dp header row.
                            Text(
                                text = deviceData.title,
                                modifier = Modifier.padding(start = 12.dp),
                                color = AppColors.ColorBrand,
                                fontSize = 14.sp,
                                fontFamily = AppFonts.RegularFontFamily,
                            )
                        }
                        line()
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(42.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // Each detail row pairs a label on the left with the device value on
                            // the right, pushed apart by SpaceBetween.
                            Text(
                                text = stringResource(R.string.ok),
                                color = AppColors.ColorOverlay,
                                fontSize = 14.sp,
                                fontFamily = AppFonts.RegularFontFamily,
                            )
                            Text(
                                text = deviceData.vendor,
                                color = AppColors.ColorBlackStrong,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.MediumFontFamily,
                            )
                        }

                        // Thin 1dp dividers separate the detail rows within one card.
                        line(height = 1.dp)

                        //Device name
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(42.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Text(
                                text = stringResource(R.string.oj),
                                color = AppColors.ColorOverlay,
                                fontSize = 14.sp,
                                fontFamily = AppFonts.RegularFontFamily,
                            )
                            Text(
                                text = deviceData.deviceName,
                                color = AppColors.ColorBlackStrong,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.MediumFontFamily,
                            )
                        }
                        line(height = 1.dp)

                        //Mac Address
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(42.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            Text(
                                text = stringResource(R.string.oi),
                                color = AppColors.ColorOverlay,
                                fontSize = 14.sp,
                                fontFamily = AppFonts.RegularFontFamily,
                            )
                            Text(
                                text = deviceData.macAddress,
                                color = AppColors.ColorBlackStrong,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.MediumFontFamily
                            )
                        }
                    }
                    // Placed outside the padded card column, so this 4dp separator spans the full
                    // width between consecutive devices.
                    line(height = 4.dp)
                }
            }
        }
    }
}
