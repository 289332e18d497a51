/*
 * Shows a full-screen looping cleaning animation for one function, then after a fixed delay opens
 * the completion screen and closes itself. Callers go through start, which packs the function id,
 * two completion texts and the recall and recommend flags into the intent. onCreate reads them
 * back, resolves the function, styles the status bar, sets the Compose content, starts the timer
 * and logs one analytics event. The extra keys are plain string literals repeated in start and
 * onCreate, so they must be changed on both sides together.
 */
package com.dorvilia.manager.easy.garbage.cleaning

import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import constants.EventParamKeys
import app.analytics.AnalyticsTracker
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity
import android.content.Context
import android.content.Intent
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.BannerAdView
import com.dorvilia.manager.easy.ads.getMainFunctionLabel
import com.dorvilia.manager.easy.ui.common.composedClickable
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.titleBarWithLine
import com.dorvilia.manager.easy.util.FunctionEnum
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EasySybhuActivity : FragmentActivity() {

    /**
     * Stays GC until onCreate resolves the id, and Scaffold reads it while composing, so it has to
     * be assigned before setContent.
     */
    var selectedFunction: FunctionEnum = FunctionEnum.GC

    @Composable
    fun Scaffold() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .composedClickable(),
            contentAlignment = Alignment.TopStart
        ) {
            // The composition loads asynchronously and is null until ready, so the animation draws
            // nothing for the first frames.
            val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.clean_ing))
            // An aspect ratio of 0.5625 is 9:16 portrait, so a 360dp-wide screen gets a 640dp-tall
            // area. Int.MAX_VALUE iterations keep it looping until the activity finishes.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .aspectRatio(0.5625f),
                iterations = Int.MAX_VALUE,
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Needed because the window is laid out behind the status bar, so without this
                // space the title would sit under the system icons.
                statusBarSpacer()

                // Pressing back finishes early. lifecycleScope cancels the pending coroutine when
                // the activity is destroyed, so the completion screen is then not opened.
                titleBarWithLine(
                    titleRes = selectedFunction.nameRes,
                    backgroundColor = AppColors.ColorTransparent,
                    onIconClick = this@EasySybhuActivity::finish
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.e1),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(54.dp),
                    color = AppColors.ColorPrimary,
                    fontSize = 18.sp,
                    fontFamily = AppFonts.MediumFontFamily
                )

                // The ad scene comes from the same selected function as the title.
                BannerAdView(
                    this@EasySybhuActivity,
                    supportFragmentManager,
                    modifier = Modifier.fillMaxWidth(),
                    scene = selectedFunction.getMainFunctionLabel(false)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An id that matches no entry, including a missing extra, falls back to GC.
        val functionId = intent.getStringExtra("function_id_key")
        selectedFunction = FunctionEnum.entries.firstOrNull { it.id == functionId } ?: FunctionEnum.GC
        println()
        
        window?.apply {
            // Lets content draw under the status bar. The light-appearance flag below switches the
            // status bar icons to dark for a light background.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = getColor(R.color.wa)
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
        }

        setContent {
            Scaffold()
        }

        // After the animation has played for a while, hand the function and completion texts on and close.
        lifecycleScope.launch {
            // A fixed 2500 ms, independent of how long the animation file actually is.
            delay(2500)
            // Missing completion texts become empty strings, and the recall and recommend flags
            // default to false when absent.
            EasyBacddActivity.start(
                this@EasySybhuActivity,
                selectedFunction,
                intent.getStringExtra("key_complete_title") ?: "",
                intent.getStringExtra("key_complete_sub_title") ?: "",
                true,
                intent?.getBooleanExtra("key_is_recall", false) ?: false,
                intent?.getBooleanExtra("key_is_recommend", false) ?: false
            )
            // Finishing after the hand-off keeps this screen out of the back stack, so back from
            // the completion screen does not replay the animation.
            finish()
        }

        // Runs on every onCreate, so a recreated activity logs the event again and also restarts
        // the 2.5 s timer.
        AnalyticsTracker.getInstance().track(
            StringConstants.CLEANING_EVENT,
            mapOf(
                EventParamKeys.FUNCTION_NAME to when (selectedFunction) {
                    // Maps the function to a fixed analytics label. All file-manager entries share
                    // one label, and any entry not listed logs an empty string.
                    FunctionEnum.GC -> "Junk Cleaner"
                    FunctionEnum.REMOVE_NOTIFICATION_MSG -> "Notification Cleaner"
                    FunctionEnum.CLEANER_WHATSAPP -> "WhatsApp Cleaner"
                    FunctionEnum.CLEANER_TIKTOK -> "TikTok Cleaner"
                    FunctionEnum.USE_STATE_NETWORK -> "cellular data"
                    FunctionEnum.USE_STATE_APP -> "app usage"

                    FunctionEnum.SCAN_NETWORK -> "network scan"
                    FunctionEnum.SPEED_OF_NETWORK -> "network speed"

                    FunctionEnum.DEVICE_INFO -> "device scan"
                    FunctionEnum.SCAN_ENERGY -> "battery scan"

                    FunctionEnum.TOOL_BOX -> "tool box"

                    FunctionEnum.MANAGE_DOWNLOADED_FILES,
                    FunctionEnum.MANAGE_SIMILAR_PHOTOS,
                    FunctionEnum.MANAGE_DUPLICATE,
                    FunctionEnum.MANAGE_VIDEOS,
                    FunctionEnum.MANAGE_AUDIOS,
                    FunctionEnum.MANAGE_LARGE,
                    FunctionEnum.MANAGE_APKS,
                    FunctionEnum.MANAGE_DOCUMENTS,
                    FunctionEnum.MANAGE_PHOTO_PRIVACY,
                    FunctionEnum.MANAGE_IMAGES -> "files_manager"
                    else -> ""
                },
                EventParamKeys.IS_RECOMMEND to (intent?.getBooleanExtra(
                    "key_is_recommend",
                    false
                ) ?: false),
                EventParamKeys.IS_RECALL to (intent?.getBooleanExtra(
                    "key_is_recall",
                    false
                ) ?: false)
            )
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
        // Plays the cleaning animation of a function, then opens its result page with the two texts
        fun start(context: Context, fe: FunctionEnum, title: String, subTitle: String, isRecall: Boolean = false, isRecommend: Boolean = false) {
            // Each key written here must match the literal read in onCreate, or that value
            // silently falls back to its default.
            context.startActivity(
                Intent(context, EasySybhuActivity::class.java).putExtra("function_id_key", fe.id)
                    .putExtra("key_complete_title", title).putExtra("key_complete_sub_title", subTitle)
                    .putExtra("key_is_recall", isRecall).putExtra("key_is_recommend", isRecommend)
            )
        }
    }
}
