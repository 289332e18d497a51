package permissionui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.compose.runtime.Composable
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.main.settings.permissions.EasyPermissionManageActivity

// Row index of EasyPermissionManageActivity's permission list: 0 all-files access, 1 usage access, else location
class PermissionSection(private val activity: EasyPermissionManageActivity, private val index: Int) {
    @Composable
    fun Content() = with(activity) {
        when (index) {
            0 -> PermissionItem(manageStorageGranted.value, {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).setData(Uri.parse("package:$packageName")))
                    }
                } else {
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 1000)
                }
            }, R.string.g2)
            1 -> PermissionItem(usageStatsGranted.value, { startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)) }, R.string.g3)
            else -> PermissionItem(locationGranted.value, { EasyPermissionManageActivity.openAppDetailsSettings(this) }, R.string.g1)
        }
    }
}
