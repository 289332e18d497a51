/*
 * Implements many small callbacks as one function object: the constructor fixes a branch number
 * and two captured values, and each call to invoke passes one argument whose type, like the types
 * of the captured values, depends on that branch. The branches place measured children, host a
 * fragment inside a view, draw a progress bar, toggle a select-all filter, fill lazy lists, rescan
 * a file, refresh view-model state and update a page title. The casts are not checked against the
 * branch, so a caller must pair each index with values of the types that branch expects or a cast
 * fails.
 */
package lambda

import ComposeCallbacks.OneArgFunction
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lambda.LayoutPosition
import com.dorvilia.manager.easy.device.StateItem
import com.dorvilia.manager.easy.file.DeleteResult
import com.dorvilia.manager.easy.file.audio.AudioFilterState
import com.dorvilia.manager.easy.file.common.SelectedItem
import com.dorvilia.manager.easy.file.common.TabListItemContent
import com.dorvilia.manager.easy.file.common.TabListItemContentType as TabListItemTypeFn
import com.dorvilia.manager.easy.file.common.TabListDefaultKey as TabListKeyFn
import com.dorvilia.manager.easy.file.TabItem
import com.dorvilia.manager.easy.file.duplicate.DuplicateDetailItem
import com.dorvilia.manager.easy.file.duplicate.DuplicateItemContent
import com.dorvilia.manager.easy.main.settings.rateus.IndexedContentType as DuplicateDetailKeyFn
import com.dorvilia.manager.easy.file.duplicate.DuplicateItemFn
import com.dorvilia.manager.easy.main.settings.rateus.IndexedContentType as DuplicateKeyFn
import com.dorvilia.manager.easy.file.duplicate.EasyDuplicateDetailActivity
import com.dorvilia.manager.easy.file.duplicate.EasyFileDuplicateActivity
import com.dorvilia.manager.easy.file.privacy.MediaScanListener
import com.dorvilia.manager.easy.file.similar.SimilarGroup
import com.dorvilia.manager.easy.file.similar.SimilarItemContent
import com.dorvilia.manager.easy.main.settings.rateus.IndexedContentType as SimilarKeyFn
import com.dorvilia.manager.easy.file.similar.SimilarViewModel
import com.dorvilia.manager.easy.flow.FlowViewModel
import com.dorvilia.manager.easy.main.MainViewModel
import com.dorvilia.manager.easy.main.settings.about.EasyAboutUsActivity
import com.dorvilia.manager.easy.main.settings.about.UsageRecordItemFn
import com.dorvilia.manager.easy.main.settings.rateus.IndexedContentType as UsageRecordKeyFn
import com.dorvilia.manager.easy.main.settings.rateus.StarEntity
import com.dorvilia.manager.easy.main.settings.rateus.StarItem
import com.dorvilia.manager.easy.main.settings.rateus.IndexedContentType as RateUsKeyFn
import com.dorvilia.manager.easy.summon.EasySummonActivity
import com.dorvilia.manager.easy.file.common.TabListItemContentType as SummonItemTypeFn
import com.dorvilia.manager.easy.file.common.TabListDefaultKey as SummonKeyFn
import java.io.File
import kotlinx.coroutines.CoroutineScope

class ActivityContentLambda
    (val index: Int, val captured1: Any?, val captured2: Any?) :
    OneArgFunction {
    // Returns the new container view for branch 1 and Unit for every other branch.
    override fun invoke(arg: Any?): Any? {
        when (index) {
            0 -> {
                val scope = arg as Placeable.PlacementScope
                val list = captured1 as ArrayList<LayoutPosition>
                val placeables = captured2 as ArrayList<Placeable>
                // Pairs each position with the placeable at the same index, so placeables needs at
                // least as many entries as list; placeRelative mirrors the x offset in
                // right-to-left layouts.
                for (i in list.indices) {
                    val googleNative = list[i]
                    val placeable = placeables[i]
                    with(scope) {
                        placeable.placeRelative(googleNative.leftOffset, googleNative.topOffset)
                    }
                }
            }

            1 -> {
                val context = arg as Context
                val fragmentContainer = FrameLayout(context)
                fragmentContainer.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // A generated id gives the transaction a container id that won't clash with
                // resource ids. The add is only scheduled by commitAllowingStateLoss, so the
                // fragment attaches after this view is returned, and committing after state has
                // been saved does not throw.
                fragmentContainer.id = View.generateViewId()
                captured1 as FragmentManager // 接收fragmentManager
                captured2 as Fragment // 接收fragment
                captured1.beginTransaction().add(fragmentContainer.id, captured2)
                    .commitAllowingStateLoss()
                return fragmentContainer
            }

            2 -> {
                val scope = arg as DrawScope
                // Half the height as the radius gives both bars fully rounded ends; the first call
                // paints the whole area as a fixed light track behind the fill.
                val corner = CornerRadius(scope.size.height / 2, scope.size.height / 2)
                scope.drawRoundRect(
                    color = Color(0xFFF1F2F7),
                    topLeft = Offset.Zero,
                    cornerRadius = corner
                )
                val zuo = captured1 as State<StateItem>
                val colorState = captured2 as State<Color>
                // The fill width is the track width scaled by progress: a 200-pixel-wide bar at
                // progress 0.25 draws a 50-pixel fill in the current color from the left edge.
                scope.drawRoundRect(
                    color = colorState.value,
                    topLeft = Offset.Zero,
                    size = Size(scope.size.width * zuo.value.progress, scope.size.height),
                    cornerRadius = corner
                )
            }

            3 -> {
                val b = arg as Boolean
                captured1 as MutableState<Boolean>
                // The stored flag becomes the opposite of the incoming value, so passing true
                // clears it and deselects every filter item, while passing false sets it and
                // selects them all.
                captured1.value = !b
                val selected = captured1.value
                captured2 as AudioFilterState
                // The items are changed in a copy that then replaces the list contents, so the
                // change shows up as edits to the list itself and not only as field writes inside
                // its items.
                val list = ArrayList<SelectedItem>()
                list.addAll(captured2.filterList)
                list.forEach {
                    it.isSelected = selected
                }
                // Replace the state list's contents with the updated copy
                captured2.filterList.clear()
                captured2.filterList.addAll(list)
            }

            4 -> {
                val scope = arg as LazyListScope
                val list = captured1 as SnapshotStateList<*>
                // The count is read once here; the lazy list calls contentType and itemContent
                // with indexes from 0 to size minus 1, and an empty list adds no items.
                scope.items(
                    count = list.size,
                    contentType = TabListItemTypeFn(TabListKeyFn, list),
                    itemContent = { TabListItemContent(list, list, captured2 as (TabItem) -> Unit)(this, it) }
                )
            }

            5 -> {
                val scope = arg as LazyListScope
                val list = captured1 as SnapshotStateList<*>
                // Same pattern as branch 4, but each row receives its index, the entry at that
                // index, the activity, and the list cast back to a typed snapshot list.
                scope.items(
                    count = list.size,
                    contentType = DuplicateDetailKeyFn(list),
                    itemContent = { DuplicateItemContent(
                        it, list[it] as DuplicateDetailItem,
                        captured2 as EasyDuplicateDetailActivity,
                        list as SnapshotStateList<DuplicateDetailItem>
                    ) }
                )
            }

            6 -> {
                val scope = arg as LazyListScope
                val list = captured1 as SnapshotStateList<*>
                // Here itemContent is a function object built from the list and the activity and
                // not a lambda, so the lazy list calls it directly for each index.
                scope.items(
                    count = list.size,
                    contentType = DuplicateKeyFn(list),
                    itemContent = DuplicateItemFn(list, captured2 as EasyFileDuplicateActivity)
                )
            }

            7 -> {
                val result = arg as DeleteResult
                val dataStr = captured2 as File
                val path = dataStr.absolutePath
                val applicationContext = captured1 as Context
                // The file is rescanned only if it still exists at its absolute path; null MIME
                // types let the scanner work out the type from the file extension, and
                // MediaScanListener receives the result.
                val exists = File(path).exists()
                if (exists) {
                    MediaScannerConnection.scanFile(
                        applicationContext,
                        arrayOf(path),
                        null,
                        MediaScanListener()
                    )
                }
            }

            8 -> {
                val scope = arg as LazyListScope
                val list = captured1 as SnapshotStateList<*>
                // Each row calls the composable that SimilarItemContent returns, passing the item
                // scope and the index.
                scope.items(
                    count = list.size,
                    contentType = SimilarKeyFn(list),
                    itemContent = { SimilarItemContent(
                        list as List<SimilarGroup>,
                        captured2 as SimilarViewModel,
                        list as SnapshotStateList<SimilarGroup>
                    )(this, it) }
                )
            }

            9 -> {
                val intent = arg as Intent
                val targetViewModel: FlowViewModel = captured1 as FlowViewModel
                val context: Context = captured2 as Context
                // Refreshes the permission state from the captured context each time an intent
                // arrives.
                targetViewModel.updateAppUsagePermissionState(context)
            }

            10 -> {
                val id = arg as Int
                // Zero is never a valid resource id, so it leaves the current title as it is; the
                // flag below is cleared either way.
                if (id != 0) {
                    val mainViewModel: MainViewModel = captured1 as MainViewModel
                    mainViewModel.pageTitleResId.intValue = id
                }
                captured2 as MutableState<Boolean>
                captured2.value = false
            }

            11-> {
                val scope = arg as LazyListScope
                // Unlike most lazy branches, captured1 only needs to be a plain List here, not a
                // snapshot list.
                val list = captured1 as List<*>
                scope.items(
                    count = list.size,
                    contentType = UsageRecordKeyFn(list),
                    itemContent = UsageRecordItemFn(list, captured2 as EasyAboutUsActivity,)
                )
            }

            12-> {
                val scope = arg as LazyListScope
                val list = captured1 as SnapshotStateList<*>
                scope.items(
                    count = list.size,
                    contentType = RateUsKeyFn(list),
                    itemContent = { StarItem(it, list as List<StarEntity>, captured2 as CoroutineScope, list as SnapshotStateList<StarEntity>) }
                )
            }

            else -> {
                // Every index not matched above, including negative ones, ends up here; each row
                // passes the string at its index to ActionTriggerBtn as both arguments.
                val scope = arg as LazyListScope
                val list = captured1 as List<*>
                scope.items(
                    count = list.size,
                    contentType = SummonItemTypeFn(SummonKeyFn, list),
                    itemContent = { (captured2 as EasySummonActivity).ActionTriggerBtn(list[it] as String, list[it] as String) }
                )
            }
        }
        return Unit
    }
}
