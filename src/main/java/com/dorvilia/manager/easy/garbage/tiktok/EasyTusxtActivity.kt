/*
 * Hosts a Compose scan-and-clean screen that overlays three dialogs on the main UI, with each
 * dialog's visibility driven by state in the view model. The view model comes from invoking a
 * TusxtActionCallback built with code 0; further callbacks with codes 1 and 5 serve as dialog
 * handlers. onCreate starts a scan, and onResume re-reads the storage permission and, when it is
 * granted, may start another. Back presses only raise a flag that shows the exit dialog.
 */
package com.dorvilia.manager.easy.garbage.tiktok

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.view.WindowInsetsControllerCompat
import codeless.PermissionChecker
import com.file.scanner.sdk.ScannerSdk
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.dialog.DirectoryPermissionDialog
import com.dorvilia.manager.easy.dialog.ExitFunctionDialog
import com.dorvilia.manager.easy.file.dialog.PermissionDialog
import com.dorvilia.manager.easy.garbage.tiktok.ui.TusxtUiUi as TusxtUi

class EasyTusxtActivity : ComponentActivity() {

    /**
     * The callback is called as a function and its result cast, so a return of any other type
     * throws ClassCastException on first access of viewModel.
     */
    val viewModel: TiktokCleanViewModel by lazy {
        TusxtActionCallback(this, 0)() as TiktokCleanViewModel
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Skipping super keeps the system from finishing the activity, so leaving happens only through
     * the exit dialog's confirm.
     */
    override fun onBackPressed() {
        viewModel.backPressed.value = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (window != null) {
            // Content is laid out behind the status bar; with light appearance off, the bar's
            // icons are drawn light on the colored bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = getColor(R.color.af)
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        }

        viewModel.startScan(this)

        setContent {
            Box(modifier = Modifier.fillMaxSize()) {

                TusxtUi()

                // Stays visible while permission is not granted, and the empty dismiss lambda
                // means tapping outside cannot close it.
                PermissionDialog(
                    visible = this@EasyTusxtActivity.viewModel.permissionGranted.value.not(),
                    onDismissRequest = remember {
                        {

                        }
                    },
                    onCloseClick = remember { TusxtActionCallback(this@EasyTusxtActivity, 1) } as () -> Unit,
                    onConfirm = remember {
                        {
                            // The grant result is picked up in onResume when the user returns.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) PermissionChecker.requestManageStorage(
                                App.instance
                            )
                        }
                    }
                )

                ExitFunctionDialog(
                    type = this@EasyTusxtActivity.viewModel.functionEnum.value,
                    visible = this@EasyTusxtActivity.viewModel.backPressed.value,
                    onConfirm = remember {
                        {
                            finish()
                        }
                    },
                    onDismiss = remember {
                        {
                            // Clearing the flag hides the dialog and keeps the activity open.
                            this@EasyTusxtActivity.viewModel.backPressed.value = false
                        }
                    }
                )

                // Shown while isLoading is true, which onResume sets when Android/data access is
                // missing.
                DirectoryPermissionDialog(
                    this@EasyTusxtActivity.viewModel.isLoading.value,
                    remember { TusxtActionCallback(this@EasyTusxtActivity, 5) } as () -> Unit)
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Re-read on every resume, so the dialogs reflect changes made in system settings.
        viewModel.permissionGranted.value = PermissionChecker.isGranted(this@EasyTusxtActivity)

        if (viewModel.permissionGranted.value) {
            // If a result already exists, or the device is below O, the else branch rescans at
            // once. Only with no result on R and above can a missing Android/data permission hold
            // the scan back.
            if (viewModel.hasResult.value.not() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val rootPath = ScannerSdk.externalStoragePath
                    val path = "$rootPath/Android/data"
                    if (ScannerSdk.isPermissionMissing(App.instance, path)) {
                        viewModel.isLoading.value = true
                    } else {
                        viewModel.isLoading.value = false
                        viewModel.startScan(this@EasyTusxtActivity)
                    }
                } else {
                    viewModel.isLoading.value = false
                    viewModel.startScan(this@EasyTusxtActivity)
                }

            } else {
                viewModel.isLoading.value = false
                viewModel.startScan(this@EasyTusxtActivity)
            }
        }
    }
}
