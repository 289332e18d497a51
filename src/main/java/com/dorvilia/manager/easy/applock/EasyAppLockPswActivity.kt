/*
 * Hosts the app-lock passcode screen as a Compose UI whose state lives in a shared
 * AppLockPasswordViewModel. onCreate and onNewIntent feed the launch intent into that ViewModel,
 * then record analytics for how the screen was opened. Every composable looks up the same
 * ViewModel and remembers its State objects, so changes the ViewModel makes (prompt text, error
 * text, dot count, enabled keys) recompose the matching parts. Digit and delete taps go back to
 * the ViewModel, which edits the shared input string that the dot indicator reads.
 */
package com.dorvilia.manager.easy.applock

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.dorvilia.manager.easy.ads.NativeExpressView
import com.dorvilia.manager.easy.ads.rememberExpressAds
import com.dorvilia.manager.easy.ui.common.*
import com.dorvilia.manager.easy.R
import analytics.Analytics
import events.EventNames
import events.EventParams
import app.foreground.ForegroundTracker
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

class EasyAppLockPswActivity : ActivityHost() {

    @Composable
    fun rememberAppLockPswViewModel(): MutableState<AppLockPasswordViewModel> {
        val owner = LocalViewModelStoreOwner.current
        val viewModel = viewModel<AppLockPasswordViewModel>()
        return remember(owner) { mutableStateOf(viewModel) }
    }

    @Composable
    fun AppLockNativeExpress() {
        // Inspection mode is true only in tooling previews; there the ad is requested with an
        // empty slot name instead of the real one.
        val itemView = if (LocalInspectionMode.current) {
            rememberExpressAds("", 3.6f)
        } else {
            rememberExpressAds("main_app_lock_page_native_express", 3.6f)
        }
        NativeExpressView(itemView, Modifier, 3.6f)
    }

    @Composable
    fun TitleBar() {
        val state = rememberAppLockPswViewModel()
        // remember without a key keeps the State object from the first composition; reading .value
        // below still subscribes, so the bar appears or disappears as the ViewModel flips
        // canConfirm.
        val showBackState = remember { state.value.canConfirm }
        if (showBackState.value) {
            val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            Row(Modifier.fillMaxWidth().height(44.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // Sends the tap through the back dispatcher rather than calling finish(), so the
                // BackHandler rules in AppLockPswScaffold decide what the arrow does.
                Image(painter = painterResource(R.drawable.kx), null, modifier = Modifier.padding(start = 12.dp).clickable
                    { dispatcher?.onBackPressed() })
                Text(text = stringResource(R.string.np), modifier = Modifier.padding(start = 2.dp), style = TextStyle(color = Color(0XFF040A33), fontSize = 16.sp, fontFamily = AppFonts.MediumFontFamily),)
            }
            Spacer(Modifier.fillMaxWidth().height(0.5.dp).background(Color(0X0D000000)))
        }
    }

    @Composable
    fun AppInfo() {
        val state = rememberAppLockPswViewModel()
        // The app icon, its name and the ad block are shown only while isPasswordSet is true; the
        // ad still shows if no app is selected.
        val showInfo = remember { state.value.isPasswordSet }
        val appInfo = remember { state.value.selectedAppInfo }
        if (showInfo.value) {
            val appItem = appInfo.value
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                if (appItem != null) {
                    Row(modifier = Modifier.padding(top = 24.dp).fillMaxWidth().padding(horizontal = 24.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                        val imageLoader = rememberAppIconLoader()
                        AsyncImage(model = appItem.appIcon, contentDescription = null, imageLoader = imageLoader, modifier = Modifier.size(48.dp))
                        Text(text = appItem.label, modifier = Modifier.padding(start = 10.dp), style = TextStyle(color = AppColors.ColorBlackStrong, fontSize = 24.sp, fontFamily = AppFonts.BoldFontFamily),)
                    }
                }
                AppLockNativeExpress()
            }
        }
    }

    @Composable
    fun AppLockPswScaffold() {
        val state = rememberAppLockPswViewModel()
        val canSkip = remember { state.value.canSkip }
        val showConfirmListener = remember { state.value.showConfirmButton }
        val context = LocalContext.current
        // When canSkip is true, back opens the home screen in a new task and closes this screen
        // instead of returning to the locked app.
        BackHandler(enabled = canSkip.value) {
            context.startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }
        // Handlers registered later take priority in the back dispatcher, so if both flags are
        // true this plain finish() wins over the go-home handler above.
        BackHandler(enabled = showConfirmListener.value) { finish() }
        Column(Modifier.fillMaxSize().background(Color.White), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            statusBarSpacer(Modifier.background(AppColors.ColorBlack30))
            TitleBar()
            AppInfo()
            val showHint = remember { state.value.isPasswordSet }
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Column(Modifier.align(if (showHint.value) Alignment.Center else Alignment.Center).fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    val isButtonEnabledState = remember { state.value.isButtonEnabled }
                    // isButtonEnabled holds a string resource id used as the main prompt; minLines
                    // and maxLines of 2 keep the block the same height whether the prompt wraps or
                    // not.
                    Text(text = stringResource(isButtonEnabledState.value), modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), maxLines = 2, minLines = 2, style = TextStyle(color = AppColors.ColorBlackStrong, fontSize = 18.sp, fontFamily = AppFonts.BoldFontFamily, textAlign = TextAlign.Center),)
                    // showError holds the digits typed so far; the indicator and keyboard share
                    // this one MutableState, so the keyboard writes it and the dots redraw.
                    val passwordState = remember { state.value.showError }
                    Indicator(passwordState.value)
                    val titleResIdState = remember { state.value.titleResId }
                    // titleResId is a string resource id shown in red under the dots; the fixed
                    // single line and padding keep the keypad from moving as the message changes.
                    Text(text = stringResource(titleResIdState.value), modifier = Modifier.padding(top = 12.dp, bottom = 39.dp), maxLines = 1, minLines = 1, style = TextStyle(color = Color(0XFFFF4949), fontSize = 14.sp, fontFamily = AppFonts.MediumFontFamily),)
                    Keyboard(passwordState.value)
                }
            }
        }
    }

    @Composable
    private fun rememberKeyboardActions() = remember {
        mutableStateOf(
            mutableListOf(
                IntValueHolder(1), IntValueHolder(2), IntValueHolder(3),
                IntValueHolder(4), IntValueHolder(5), IntValueHolder(6),
                IntValueHolder(7), IntValueHolder(8), IntValueHolder(9),
                EmptyKey(), IntValueHolder(0), DeleteKey()
            )
        )
    }

    @Composable
    private fun rememberNumberIndication() = remember { NumberIndication() }

    @Composable
    private fun rememberDeleteClickIndication() = remember { DeleteClickIndication() }

    @Composable
    fun Keyboard(state: MutableState<String>) {
        val buttonState = rememberKeyboardActions()
        val keySize = 66.dp
        val rowSpacing = 15.dp
        val columnSpacing = 35.dp
        // 12 keys / 3 columns gives 4 rows; this assumes the list length is a multiple of three.
        val rowCount = buttonState.value.size / 3
        val viewModel = rememberAppLockPswViewModel()
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        val keypadEnabled = remember { viewModel.value.keypadEnabled }
        // Keys sit in a three-column grid placed by absolute offsets
        Box(Modifier.size(2 * columnSpacing + 3 * keySize, (rowCount - 1) * rowSpacing + rowCount * keySize)) {
            val numberIndication = rememberNumberIndication()
            val deleteIndication = rememberDeleteClickIndication()
            for (i in 0 until buttonState.value.size) {
                val item = buttonState.value[i]
                // Row and column come from the index; for the 0 key at index 10, top = (66+15) * 3
                // = 243dp and start = (66+35) * 1 = 101dp, so it sits in the middle of the bottom
                // row.
                val top = (keySize + rowSpacing) * (i / 3)
                val start = (keySize + columnSpacing) * (i % 3)
                when (item) {
                    is IntValueHolder -> {
                        Box(
                            Modifier.padding(start = start, top = top).size(keySize).clip(RoundedCornerShape(33.dp))
                                .clickable(enabled = keypadEnabled.value, interactionSource = remember { MutableInteractionSource() }, indication = numberIndication) {
                                    // The ViewModel gets the shared input state, a Context and
                                    // this composition's coroutine scope, so any work it starts is
                                    // cancelled when the screen leaves composition.
                                    viewModel.value.onNumberClick(item, state, context, coroutineScope)
                                }
                        ) {
                            Text(text = "${item.value}", modifier = Modifier.align(Alignment.Center), style = TextStyle(color = AppColors.ColorBlackStrong, fontSize = 40.sp, fontFamily = AppFonts.MediumFontFamily))
                        }
                    }
                    is EmptyKey -> Box(Modifier.padding(start = start, top = top).size(keySize))
                    is DeleteKey -> {
                        Box(Modifier.padding(start = start, top = top).size(keySize), contentAlignment = Alignment.Center) {
                            // The delete target is a 36dp area centred in the 66dp cell, so only
                            // the middle of the cell reacts, with its own indication style.
                            Box(
                                Modifier.size(36.dp)
                                    .clickable(enabled = keypadEnabled.value, interactionSource = remember { MutableInteractionSource() }, indication = deleteIndication) {
                                        viewModel.value.onDeleteClick(item, state)
                                    }
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    @Composable
    fun Indicator(state: MutableState<String>) {
        val viewModel = rememberAppLockPswViewModel()
        val isSetter = remember { viewModel.value.isPasswordSet }
        val input = remember(state) { state }
        // derivedStateOf turns the input string into its length, which is the only value the dots
        // depend on.
        val length = remember(state) { derivedStateOf { input.value.length } }
        Row(Modifier.padding(top = 20.dp), horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.Top) {
            // Always draws four dots. When four digits are entered and isPasswordSet is false, all
            // four turn red; otherwise the first length dots are filled blue and the rest are
            // outlined. For example, two digits gives two filled dots and two outlined ones.
            repeat(4) { index ->
                if (4 == length.value && !isSetter.value) {
                    Box(Modifier.size(16.dp).clip(RoundedCornerShape(8.dp)).background(Color(0XFFFF4949)))
                } else if (index + 1 <= length.value) {
                    Box(Modifier.size(16.dp).clip(RoundedCornerShape(8.dp)).background(Color(0XFF1D68FF)))
                } else {
                    Box(Modifier.size(16.dp).border(1.dp, Color(0XFF1D68FF), RoundedCornerShape(8.dp)))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gets the ViewModel and loads the launch intent into it before setContent, so the first
        // composition already sees the launch mode and selected app.
        val privacyVm = ViewModelProvider(this).get(AppLockPasswordViewModel::class.java)
        privacyVm.applyLaunchIntent(intent, this)
        window?.apply {
            decorView.systemUiVisibility = 0x00000400
            // Gives the status bar a fixed colour, and isAppearanceLightStatusBars = false asks
            // for light status-bar icons on it.
            statusBarColor = this@EasyAppLockPswActivity.getColor(R.color.wa)
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = false
        }
        setContent { AppLockPswScaffold() }
        // Analytics run after applyLaunchIntent because they read launchType and selectedAppInfo,
        // which that call fills.
        trackAppLockState()
        ForegroundTracker.markForeground()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused activity gets the new intent on the same ViewModel; the UI stays composed and
        // updates through its State objects, and the show events are sent again.
        ViewModelProvider(this).get(AppLockPasswordViewModel::class.java).applyLaunchIntent(intent, this)
        trackAppLockState()
    }

    fun trackAppLockState() {
        val viewModel = ViewModelProvider(this).get(AppLockPasswordViewModel::class.java)
        val launchType = viewModel.launchType.intValue

        // Maps the launch type to a source value: 1 is setting a passcode, 2 is resetting it, and
        // 0 or 3 is unlocking; any other value gives an empty string and no show event.
        val launchAction = when (launchType) {
            1 -> EventNames.sourceSetPassword
            2 -> EventNames.sourceResetPassword
            3, 0 -> EventNames.sourceUnlock
            else -> ""
        }

        if (launchAction.isNotEmpty()) {
            Analytics.getInstance().track(
                EventNames.appLockPswShow,
                buildMap {
                    put(EventParams.source, launchAction)
                }
            )
        }

        // A second event with the app's label is sent only when an app is selected, separately
        // from the show event above.
        val selectedAppInfo = viewModel.selectedAppInfo.value
        if (selectedAppInfo != null) {
            Analytics.getInstance().track(
                EventNames.appLockPswApp,
                buildMap {
                    put(EventParams.appName, selectedAppInfo.label)
                }
            )
        }
    }
}
