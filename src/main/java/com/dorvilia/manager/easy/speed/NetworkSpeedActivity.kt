/*
 * Shows a network screen: a card with the current network type, Wi-Fi SSID and IP address, a
 * Lottie animation, two numeric readouts and a button whose label switches between two strings.
 * onCreate makes the window draw under the status bar, sets the Compose content, and then fills
 * the SpeedViewModel's states from WifiManager and ConnectivityManager. It then launches
 * checkNetWorkStatus in the view model's scope. The composable only reads view model states, so
 * values written later by onCreate or checkNetWorkStatus recompose the screen. The button's click
 * is a SpeedToggleAction that shares the local isDiagnosing state with the button label, and back
 * presses go to a BatteryBackCallback.
 */
package com.dorvilia.manager.easy.speed

import analytics.Analytics
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.battery.BatteryBackCallback
import com.dorvilia.manager.easy.ui.common.blueButton
import com.dorvilia.manager.easy.ui.common.composedClickable
import com.dorvilia.manager.easy.ui.common.line
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.TitleBar
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import app.ui.theme.AppFonts.BoldFontFamily
import app.ui.theme.AppColors.ColorBlackStrong
import app.ui.theme.AppColors.ColorBrand
import app.ui.theme.AppColors.ColorWhite as ColorCardBackground
import app.ui.theme.AppColors.ColorOverlay
import app.ui.theme.AppFonts.MediumFontFamily
import app.ui.theme.AppFonts.RegularFontFamily

class EasyNtezdgsActivity : ComponentActivity() {
    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Lazy, so the provider is first asked for the view model in onCreate, after super.onCreate.
     * ViewModelProvider(this) and the Compose viewModel() call at the top of NetworkSpeedMain both
     * use this activity as owner with the default key, so they return the same instance.
     */
    val viewModel: SpeedViewModel by lazy { ViewModelProvider(this)[SpeedViewModel::class.java] }

    @Composable
    fun NetworkSpeedMain() {

        // Shadows the activity property. Everything below, including the remember keys for the
        // button click, uses this local reference, which is the same object.
        val viewModel: SpeedViewModel = viewModel()

        Column(
            Modifier
                .fillMaxSize()
                .composedClickable(),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Needed because onCreate sets SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so content starts
            // under the status bar unless it is pushed down here.
            statusBarSpacer()
            // The title bar's back action finishes the activity directly, bypassing the dispatcher
            // callback registered in onCreate.
            TitleBar(
                R.string.o4,
                Color.Transparent
            ) { finish() }

            Column(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .background(ColorCardBackground, RoundedCornerShape(16.dp))
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.oz),
                        color = ColorOverlay,
                        modifier = Modifier
                            .align(Alignment.CenterStart),
                        fontSize = 14.sp,
                        fontFamily = RegularFontFamily,
                    )
                    // Placeholder text is shown in the layout preview
                    Text(
                        text = if (LocalInspectionMode.current) "networkType" else viewModel.networkType.value,
                        color = ColorBlackStrong,
                        modifier = Modifier
                            .align(Alignment.CenterEnd),
                        fontSize = 14.sp,
                        fontFamily = MediumFontFamily,
                        fontWeight = FontWeight.Bold
                    )
                    line(Modifier.align(Alignment.BottomCenter))
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.p5),
                        color = ColorOverlay, modifier = Modifier
                            .align(Alignment.CenterStart),
                        fontSize = 14.sp,
                        fontFamily = RegularFontFamily,
                    )
                    Text(
                        text = if (LocalInspectionMode.current) "ssid name" else viewModel.ssid.value,
                        color = ColorBlackStrong,
                        modifier = Modifier
                            .align(Alignment.CenterEnd),
                        fontSize = 14.sp,
                        fontFamily = MediumFontFamily,
                        fontWeight = FontWeight.Bold
                    )
                    line(Modifier.align(Alignment.BottomCenter))
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(R.string.ov),
                        color = ColorOverlay,
                        modifier = Modifier
                            .align(Alignment.CenterStart),
                        fontSize = 14.sp,
                        fontFamily = RegularFontFamily,
                    )
                    Text(
                        text = if (LocalInspectionMode.current) "ip name" else viewModel.ip.value,
                        color = ColorBlackStrong,
                        modifier = Modifier
                            .align(Alignment.CenterEnd),
                        fontSize = 14.sp,
                        fontFamily = MediumFontFamily,
                        fontWeight = FontWeight.Bold
                    )
                    line(Modifier.align(Alignment.BottomCenter))
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.network_speed))
                // Remembers the state object itself, not its value; reading isAnimating.value
                // below still subscribes to later changes.
                val isAnimating = remember { viewModel.isAnimating }
                // The animated state exists only inside this branch. When isAnimating turns false,
                // the branch leaves composition and its progress is discarded, so the next start
                // plays from the beginning and restartOnPlay has no effect across stops. While
                // stopped, frame 0 is drawn.
                if (isAnimating.value) {
                    val progress = animateLottieCompositionAsState(
                        composition,
                        isPlaying = isAnimating.value,
                        restartOnPlay = false,
                        iterations = Int.MAX_VALUE
                    )
                    LottieAnimation(composition, { progress.progress }, Modifier.fillMaxWidth())
                } else {
                    LottieAnimation(composition, { 0f }, Modifier.fillMaxWidth())
                }
            }

            val progressValue = remember { viewModel.progressValue }
            val secondaryProgress = remember { viewModel.secondaryProgress }
            // The two inner columns each take weight 1, so the two readouts split the card width
            // evenly.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .background(ColorCardBackground, RoundedCornerShape(16.dp))
                    .padding(20.dp)
            ) {

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Exactly zero is taken to mean no result and shows "--". Any other value is
                    // rounded to at most two decimals, for example 3.5 gives "3.5", 12.0 gives
                    // "12" and 0.004 gives "0", not "--".
                    val startProgess = if (progressValue.floatValue == 0f) {
                        "--"
                    } else {
                        DecimalFormat("#.##").format(progressValue.floatValue).toString()
                    }
                    Text(
                        text = "$startProgess",
                        color = ColorBrand,
                        fontSize = 26.sp,
                        fontFamily = BoldFontFamily,

                        )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(14.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.nx),
                            contentDescription = "",
                            modifier = Modifier.size(12.dp)
                        )
                        Text(
                            text = stringResource(R.string.ou),
                            color = ColorBrand,
                            modifier = Modifier
                                .offset(y = -1.dp)
                                .padding(start = 2.dp),
                            fontSize = 12.sp,
                            fontFamily = RegularFontFamily
                        )
                    }
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Same rule as the first readout, applied to secondaryProgress.
                    val startProgess = if (secondaryProgress.floatValue == 0f) {
                        "--"
                    } else {
                        DecimalFormat("#.##").format(secondaryProgress.floatValue).toString()
                    }
                    Text(
                        text = "$startProgess",
                        color = ColorBrand,
                        fontSize = 26.sp,
                        fontFamily = BoldFontFamily,

                        )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(14.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.o7),
                            contentDescription = "",
                            modifier = Modifier.size(12.dp)
                        )
                        Text(
                            text = stringResource(R.string.p4),
                            color = ColorBrand,
                            modifier = Modifier
                                .offset(y = -1.dp)
                                .padding(start = 2.dp),
                            fontSize = 12.sp,
                            fontFamily = MediumFontFamily
                        )
                    }
                }
            }
            // Plain remember, not saved state, so the diagnosing flag is lost if the activity is
            // recreated. It is also not held in the view model. SpeedToggleAction receives this
            // same state object, so its writes switch the button label between R.string.ox and
            // R.string.oy.
            val isDiagnosing = remember { mutableStateOf(false) }
            // The enabled flag lives in the view model, so code outside this composable can
            // disable the button.
            val buttonEnabled = remember { viewModel.buttonEnabled }
            val startDiagnostic: Int = if (!isDiagnosing.value) {
                R.string.ox
            } else {
                R.string.oy
            }
            blueButton(
                Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 4.dp),
                buttonEnabled.value,
                startDiagnostic,
                click = remember(this@EasyNtezdgsActivity, viewModel) {
                    SpeedToggleAction(isDiagnosing, this@EasyNtezdgsActivity, viewModel)
                } as () -> Unit
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        window?.let {
            // Lets the layout extend under the status bar. The transparent TitleBar and
            // statusBarSpacer depend on this.
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = getColor(R.color.wa)
            val windowInsetsController =
                WindowInsetsControllerCompat(it, it.decorView)
            // Asks for dark status bar icons over the light status bar color set above.
            windowInsetsController.isAppearanceLightStatusBars = true
        }
        // Content is set before the view model fields are filled. This works because every field
        // shown is observable state, so the assignments below recompose the screen.
        setContent {
            NetworkSpeedMain()
        }
        viewModel.apply {
            val wifiManager =
                getSystemService(Context.WIFI_SERVICE) as WifiManager

            val wifiInfo = wifiManager.connectionInfo
            ssid.value = wifiInfo.ssid

            val ipAddress = wifiInfo.ipAddress
            ip.value = String.format(
                "%d.%d.%d.%d",
                ipAddress and 0xff,
                ipAddress shr 8 and 0xff,
                ipAddress shr 16 and 0xff,
                ipAddress shr 24 and 0xff
            )
            val telephonyManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetwork can be null when there is no default network. The capability lookup
            // then yields null, which the first branch below handles.
            val activityNetwork =
                telephonyManager.getNetworkCapabilities(telephonyManager.activeNetwork)

            // Branches are tested in order, so a network reporting both Wi-Fi and VPN transports
            // is labelled Wi-Fi. A null capability object and an unlisted transport both get
            // R.string.t3.
            networkType.value = when {
                activityNetwork == null -> {
                    App.instance.getString(R.string.t3)
                }

                activityNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    App.instance.getString(R.string.p2)
                }

                activityNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    App.instance.getString(R.string.p1)
                }

                activityNetwork.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                    App.instance.getString(R.string.p0)
                }

                else -> {
                    App.instance.getString(R.string.t3)
                }
            }
            // Detects cellular by comparing against the same resource string assigned above, not
            // by transport. isLoading is therefore set only when the cellular label was chosen and
            // is never reset to false here.
            if (networkType.value == App.instance.getString(R.string.p1)) {
                isLoading.value = true
            }
            // Marks in a process-wide flag that detection has run. The check only avoids a
            // redundant write.
            if (!NetworkSpeedFlags.isDetected.get()) {
                NetworkSpeedFlags.isDetected.set(true)
            }
            // Runs in viewModelScope, so the coroutine is cancelled when the view model is
            // cleared, not when this activity instance is destroyed. checkNetWorkStatus receives
            // both the view model and this activity.
            viewModelScope.launch {
                checkNetWorkStatus(viewModel = this@apply, activity = this@EasyNtezdgsActivity)
            }
        }
        // Registered with the activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        this.onBackPressedDispatcher.addCallback(this, BatteryBackCallback(this, 2))
        // Records a page view for this screen with no extra properties.
        Analytics.getInstance().track(StringConstants.NETWORK_SPEED_PAGE, null)
    }
}
