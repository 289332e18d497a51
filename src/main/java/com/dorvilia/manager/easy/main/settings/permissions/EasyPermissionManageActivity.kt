/*
 * Shows a screen listing three permissions (all-files storage access, usage-stats access and fine
 * location), each with a status image and a tap action that leads the user toward granting it.
 * Grant state lives in three mutableStateOf fields on the activity. onResume re-reads them from
 * the system, and because the composables read their values, the list recomposes with the new
 * images. Taps either start a system settings screen or, below Android R, request storage
 * permissions at runtime, so a new grant shows up once the activity resumes after the user
 * returns.
 */
package com.dorvilia.manager.easy.main.settings.permissions

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickable as clickableModifier
import com.dorvilia.manager.easy.ui.common.*
import app.foreground.ForegroundTracker
import codeless.PermissionChecker
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

class EasyPermissionManageActivity : ComponentActivity() {
    /**
     * Compose state read by PermissionRow and written only in onResume, so each flag stays false
     * until the first resume has run.
     */
    val manageStorageGranted = mutableStateOf(false)
    val usageStatsGranted = mutableStateOf(false)
    val locationGranted = mutableStateOf(false)

    companion object {
        const val INITIAL_FLAG = 0

        @Suppress("DEPRECATION")
        fun openAppDetailsSettings(context: Activity) {
            ForegroundTracker.markForeground()
            val packageName = context.packageName
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            intent.flags = Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
            context.startActivityForResult(intent, 2009)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the layout extend under the status bar, sets the bar's color and asks for a
        // light-appearance status bar, which draws its icons dark.
        window?.let {
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = getColor(R.color.wa)
            WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightStatusBars = true
        }


        setContent {
            PermissionMain()
        }

    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than in onCreate picks up grants the user made on a settings
        // screen before coming back.
        manageStorageGranted.value = PermissionChecker.isGranted(this)
        val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        // Only MODE_ALLOWED counts as granted, so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
        // read as false. API 29 and up uses unsafeCheckOpNoThrow, while older versions use the
        // deprecated checkOpNoThrow with the same op, uid and package.
        usageStatsGranted.value =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOpsManager.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, packageName
                )
            } else {
                @Suppress("DEPRECATION")
                appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    applicationInfo.uid, packageName
                )
            }) == AppOpsManager.MODE_ALLOWED
        // Only fine location is checked, so an app holding just coarse location shows as not
        // granted.
        locationGranted.value =
            (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
    }

    @Composable
    fun PermissionMain() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.ColorWhite),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            statusBarSpacer()
            TitleBar(
                R.string.ry,
                AppColors.ColorTransparent,
                { finish() }
            )
            line(height = 8.dp)
            // Rows are added as three fixed items with indices 0, 1 and 2, matching the branches
            // in PermissionRow.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
            ) {
                item {
                    PermissionRow(0)
                }
                item {
                    PermissionRow(1)
                }
                item {
                    PermissionRow(2)
                }
            }

        }
    }

    // The rows of the permission list: 0 all-files access, 1 usage access, else location
    @Composable
    fun PermissionRow(index: Int) {
        when (index) {
            0 -> {
                PermissionItem(
                    manageStorageGranted.value, {
                        // On Android R and up, all-files access is granted only from the system
                        // page, and the tap does nothing if it is already granted. Below R the tap
                        // falls back to a runtime request for read and write storage with request
                        // code 1000.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (!Environment.isExternalStorageManager()) {
                                val intent =
                                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                                intent.setData(Uri.parse("package:${packageName}"))
                                startActivity(intent)
                            }
                        } else {
                            requestPermissions(
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ), 1000
                            )
                        }
                    }, R.string.g2
                )
            }
            1 -> {
                PermissionItem(
                    usageStatsGranted.value, {
                        // This opens the general usage access list, not a page for this package,
                        // so the user has to find the app there.
                        startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                    }, R.string.g3
                )
            }
            else -> {
                PermissionItem(
                    locationGranted.value, {
                        // Location is not requested at runtime here; the user grants it on the app
                        // details page.
                        openAppDetailsSettings(this@EasyPermissionManageActivity)
                    }, R.string.g1
                )
            }
        }
    }

    @Composable
    fun PermissionItem(isGranted: Boolean, onClick: () -> Unit, @StringRes title: Int) {
        // Each row is 52dp tall and stays clickable whether or not the permission is already
        // granted. The title sits at the left, the 40 by 22dp status image at the right and a
        // divider along the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .clickableModifier { onClick() },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(id = title),
                modifier = Modifier.align(Alignment.CenterStart),
                color = AppColors.ColorBlackStrong,
                fontSize = 16.sp,
                fontFamily = AppFonts.RegularFontFamily
            )
            Image(
                painter = painterResource(if (isGranted) R.drawable.iv else R.drawable.iu),
                contentDescription = "",
                modifier = Modifier
                    .width(40.dp)
                    .height(22.dp)
                    .align(Alignment.CenterEnd)
            )
            line(Modifier.align(Alignment.BottomCenter))
        }
    }


}
