/*
 * Fills a LazyListScope for one of two screens: kind 0 builds the app-lock list, and any other
 * kind builds the Me page. Each secondary constructor packs its arguments into the untyped first
 * to fifth slots in a fixed order, and invoke casts them back by position. Reordering a
 * constructor's parameters must therefore be mirrored in invoke. The app-lock branch emits, in
 * order, a settings header, the locked apps, a section title and the unlocked apps.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dorvilia.manager.easy.ads.AdStateHolder
import com.dorvilia.manager.easy.main.MainViewModel
import com.dorvilia.manager.easy.main.SettingType
import com.dorvilia.manager.easy.main.me.MePageItemContentLambda as MePageItems
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Ref

class AppListContentBuilder private constructor(
    val kind: Int,
    val first: Any?,
    val state: MutableState<*>,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
) : AppLockCallbacks.Callback1 {

    // App lock list builder
    constructor(
        activity: EasyAppKcolActivity,
        imageLoader: coil.ImageLoader,
        ref: Ref.ObjectRef<*>,
        ref1: Ref.ObjectRef<*>,
        state: MutableState<*>,
        ctx: Context,
    ) : this(0, activity, state, imageLoader, ref, ref1, ctx)

    // Me page builder
    constructor(
        list: SnapshotStateList<*>,
        mutableState: MutableState<*>,
        mainViewModel: MainViewModel,
        mutableState1: MutableState<*>,
        mutableState2: MutableState<*>,
        mutableState3: MutableState<*>,
    ) : this(1, list, mutableState, mainViewModel, mutableState1, mutableState2, mutableState3)

    /**
     * obj must be the LazyListScope under construction, or the cast throws ClassCastException;
     * both branches return Unit.
     */
    override fun invoke(obj: Any?): Any? {
        val p6 = fifth
        val p5 = fourth
        val p4 = third
        val p3 = second
        val p2 = first
        return when (kind) {
            0 -> {
                // App lock list
                val scope = obj as LazyListScope
                
                val activity = p2 as EasyAppKcolActivity
                
                // Section 1: turn on auto lock
                scope.item("turn on auto lock", "h1") { LockSettingsItem(p6 as Context, state as MutableState<AppLockViewModel>, activity)(this) }

                // Section 2: locked apps
                val context = p6 as Context
                // Both package lists are read from the current value of state when invoke runs,
                // and each items call takes its count from the same list it renders.
                val lockedList = ((state.value) as AppLockPermissionViewModel).lockedPackages
                // The holder may be null; its element is read once here and shared by every row of
                // this section.
                val fabHolder = ((p4 as Ref.ObjectRef<*>).element as AdStateHolder?)
                // Each section gets its own handler, built with 1 here and with 2 for the unlocked
                // section.
                val lambdaHandler = AppLockHandler(context, state as MutableState<Any?>, 1)

                // The key is null, so rows are identified by position; AppGroupKeys supplies each
                // row's content type.
                scope.items(
                    lockedList.size,
                    null,
                    AppGroupKeys(lockedList),
                ) { AppGroupItems(lockedList, activity, p3 as coil.ImageLoader, lambdaHandler, fabHolder, lockedList)(this, it) }

                // Section 3: my apps
                scope.item("my apps", "h2", SectionTitleItem.content)

                // Section 4: unlocked apps
                val unlockedList = ((state.value) as AppLockPermissionViewModel).unlockedPackages
                val fabHolder2 = ((p5 as Ref.ObjectRef<*>).element as AdStateHolder?)
                val lambdaHandler2 = AppLockHandler(context, state as MutableState<Any?>, 2)

                scope.items(
                    unlockedList.size,
                    null,
                    AppGroupKeys(unlockedList),
                ) { AppGroupItems(unlockedList, activity, p3 as coil.ImageLoader, lambdaHandler2, fabHolder2, unlockedList)(this, it) }

                Unit
            }
            else -> {
                // Me page
                val scope = obj as LazyListScope

                val featureList = p2 as SnapshotStateList<*>

                // featureList is passed twice, once typed as a List and once as the
                // SnapshotStateList.
                val items = MePageItems(featureList as List<Pair<SettingType, Int>>, state as MutableState<Boolean>, featureList as SnapshotStateList<Pair<SettingType, Int>>,
                    p3 as MainViewModel, p4 as MutableState<Boolean>, p5 as MutableState<IntOffset>, p6 as MutableState<Boolean>)
                // An empty list emits no rows.
                scope.items(featureList.size) { items(this, it) }

                Unit
            }
        }
    }
}
