package permissionui

import androidx.compose.runtime.Composable
import com.dorvilia.manager.easy.main.settings.permissions.EasyPermissionManageActivity

// Row index of EasyPermissionManageActivity's permission list: 0 all-files access, 1 usage access, else location
class PermissionSection(private val activity: EasyPermissionManageActivity, private val index: Int) {
    @Composable
    fun Content() = activity.PermissionRow(index)
}
