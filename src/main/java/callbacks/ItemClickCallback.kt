package callbacks

import androidx.compose.runtime.State
import com.dorvilia.manager.easy.applock.AppItem
import com.dorvilia.manager.easy.applock.AppLockViewModel

// A tap on a row of the app lock's first guide page: the app is picked or put back.
class ItemClickCallback(private val kind: Int, private val item: AppItem, private val state: State<*>) : (AppItem) -> Unit {
    override fun invoke(p1: AppItem) = (state.value as AppLockViewModel).toggleGuideApp(null, item)
}
