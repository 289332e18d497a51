package actions

import android.content.Intent
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.duplicate.DuplicateItem
import com.dorvilia.manager.easy.file.duplicate.EasyDuplicateDetailActivity
import com.dorvilia.manager.easy.file.duplicate.EasyFileDuplicateActivity

// Opens the detail screen of one duplicate group
class ActionLambda(
    private val kind: Int,
    private val item: DuplicateItem,
    private val activity: EasyFileDuplicateActivity
) : () -> Unit {
    override fun invoke() {
        FileManageUtils.duplicateScanner = item
        activity.resultLauncher.launch(
            Intent(activity, EasyDuplicateDetailActivity::class.java).putExtra("key_is_recall", activity.isRecall)
        )
    }
}
