/*
 * Shows a scanning screen for the file type carried in the launching intent, and loads files of
 * that type once PermissionChecker reports a grant. onCreate maps the type to a FunctionEnum,
 * styles the status bar and sets the Compose content. It then sets viewModel.isScanning to true
 * when permission is missing. While that flag is true, ScanContent shows a permission dialog. Both
 * permission callbacks check the grant again, clear the flag and call loadFileType.
 * viewModel.isNavigating, set on back press, pauses the scan animation.
 */
package com.dorvilia.manager.easy.file.scan

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.theme.AppTheme
import codeless.PermissionChecker
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.RecallActivity
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.dialog.PermissionDialog
import com.dorvilia.manager.easy.ui.common.composedClickable
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.titleBarWithLine
import com.dorvilia.manager.easy.util.FunctionEnum
import constants.EventNames
import constants.EventParams
import app.ui.theme.AppColors
import app.ui.theme.AppFonts.MediumFontFamily

class EasyFileNacsActivity : RecallActivity() {
    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }

    @JvmField val viewModel = FileScanViewModel()

    var fileType: FileType? = null
    /**
     * Starts as MANAGE_IMAGES but is always replaced in onCreate. Any type without its own branch,
     * or a missing type, maps to MANAGE_DOCUMENTS.
     */
    @JvmField var functionEnum: FunctionEnum = FunctionEnum.MANAGE_IMAGES

    @Composable
    fun ScanContent() {
        // In the preview tooling there is no real intent, so a fixed Download type is used.
        // remember has no keys, so the type is read only once for as long as this composable stays
        // in the composition.
        val currentType = if (LocalInspectionMode.current) {
            remember { FileType.Download }
        } else {
            remember { FileManageUtils.fileTypeFromIntent(this.intent) }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .composedClickable(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            statusBarSpacer()
            // A null type leaves out the title bar and its close action. The animation and the
            // dialog are still drawn.
            currentType?.let {
                titleBarWithLine(it.titleResId, Color.Transparent, {
                    finish()//退出
                })
            }

            Box(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(top = 44.dp, bottom = 66.dp)
                ) {
                    val composition by rememberLottieComposition(
                        spec = LottieCompositionSpec.RawRes(R.raw.file_scan)
                    )
                    // Plays in a loop only while isNavigating is false. Once back is pressed, the
                    // animation freezes on its current frame.
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.fillMaxWidth(),
                        isPlaying = !viewModel.isNavigating.value,
                        iterations = LottieConstants.IterateForever
                    )
                    Image(
                        painter = painterResource(R.drawable.oj),
                        contentDescription = "",
                        modifier = Modifier.size(116.dp)
                    )
                }

                Text(
                    text = stringResource(R.string.hv),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 66.dp),
                    textAlign = TextAlign.Center,
                    color = AppColors.ColorPrimary,
                    fontSize = 18.sp,
                    fontFamily = MediumFontFamily
                )

                // remember keeps the view model's own state object, not a copy of its value.
                // Changes made by the permission callbacks or onCreate therefore recompose this
                // check, and setting the value to false here also clears the view model's flag.
                val showPermissionDialog = remember { viewModel.isScanning }
                if (showPermissionDialog.value) PermissionDialog(showPermissionDialog.value, {},
                    {
                        showPermissionDialog.value = false
                        finish()
                    },
                    { PermissionChecker.requestPermission(this@EasyFileNacsActivity) })
            }
        }
    }

    fun requestPermission() = PermissionChecker.requestPermission(this)

    fun loadFileType() {
        // Returns early when the intent carries no type, so the view model is never called with
        // null. This local shadows the fileType field.
        val fileType = FileManageUtils.fileTypeFromIntent(this.intent) ?: return
        val isRecall = isRecall
        viewModel.loadFileType(fileType, this, isRecall)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // This is reached after the permission flow returns through an activity result. The grant
        // is checked again rather than trusting resultCode.
        if (PermissionChecker.isGranted(this)) {
            viewModel.isScanning.value = false
            loadFileType()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Same follow-up as onActivityResult, reached from the runtime permission prompt. If the
        // grant is still missing, the dialog stays up.
        if (PermissionChecker.isGranted(this)) {
            viewModel.isScanning.value = false
            loadFileType()
        }
    }

    // Does not finish directly; only flags navigation unless adReady is set.
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (viewModel.adReady.value) return
        // Besides flagging navigation, this stops the Lottie animation, because ScanContent passes
        // !isNavigating as isPlaying.
        viewModel.isNavigating.value = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored so that functionEnum can be chosen. ScanContent and loadFileType read the intent
        // again on their own.
        fileType = FileManageUtils.fileTypeFromIntent(this.intent)
        functionEnum = when (fileType) {
            FileType.Image -> FunctionEnum.MANAGE_IMAGES
            FileType.Video -> FunctionEnum.MANAGE_VIDEOS
            FileType.Audio -> FunctionEnum.MANAGE_AUDIOS
            FileType.Doc -> FunctionEnum.MANAGE_DOCUMENTS
            FileType.Apk -> FunctionEnum.MANAGE_APKS
            FileType.Privacy -> FunctionEnum.MANAGE_PHOTO_PRIVACY
            FileType.Duplicate -> FunctionEnum.MANAGE_DUPLICATE
            FileType.Large -> FunctionEnum.MANAGE_LARGE
            FileType.Download -> FunctionEnum.MANAGE_DOWNLOADED_FILES
            FileType.Similar -> FunctionEnum.MANAGE_SIMILAR_PHOTOS
            else -> FunctionEnum.MANAGE_DOCUMENTS
        }
        // The layout is drawn under the status bar; ScanContent uses statusBarSpacer to make room
        // for it.
        if (window != null) {
            // 启用全屏布局
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = getColor(R.color.wa)

            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
            windowInsetsController.isAppearanceLightStatusBars = true // false表示浅色图标，true表示深色图标
        }
        setContent {
            AppTheme {
                NacsContentLambda(this, 1).invoke(currentComposer, 0)
            }
        }
        // Must run after setContent so that a missing permission opens the dialog on first
        // composition. When permission is already granted, loading starts at once without the
        // dialog.
        viewModel.isScanning.value = !PermissionChecker.isGranted(this)
        if (PermissionChecker.isGranted(this)) loadFileType()

        // An event is sent on every onCreate, including re-creation after a configuration change.
        // The recall flag is sent as a parameter.
        AnalyticsTracker.getInstance()
            .track(
                EventNames.eventName, mapOf(
                    EventParams.paramFeature to "file manager",
                    EventParams.paramFlag to false,
                    EventParams.paramIsRecall to isRecall,
                )
            )
    }
}
