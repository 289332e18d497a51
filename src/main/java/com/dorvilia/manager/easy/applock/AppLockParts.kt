package com.dorvilia.manager.easy.applock

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import coil.ImageLoader
import kotlinx.coroutines.CoroutineScope
import navigation.ActivityNavigator

// A recall launch goes back to the main screen.
fun goBack(context: Context) {
    val activity = context as Activity
    ActivityNavigator.navigateTo(activity)
    activity.finish()
}

// The title bar; its settings icon shows once the lock list is up.
@Composable
fun ActivityHost.AutoStartPermissionOverlay(visible: State<Boolean>) = TitleBar(helpVisible = visible)

@Composable
fun ActivityHost.GuideAppItem(app: AppItem, imageLoader: ImageLoader, selectionActive: Boolean, onClick: () -> Unit) =
    AppItemRow(app, imageLoader) { onClick() }

object SwitchValues {
    fun of(on: Boolean) = ActivityHost.labelFor(on)
}

object IApplovinUtils {
    suspend fun eventTrackGuidePage() = trackFirstGuidePage()
    suspend fun eventTrackSelectPage() = trackDetailPage()
}

// One row of the search results: tapping it flips the app's lock.
class ResultViewItemContent(
    private val items: List<Any?>,
    private val activity: EasyAppLockSearchActivity,
    private val imageLoader: ImageLoader,
    private val state: State<*>,
    private val context: Context,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i] as AppItem
        activity.AppItemRow(item, imageLoader, ToggleAppLockAction(i, item, context, state))
    }
}

fun updateForSearchResultBlock(viewModel: AppLockViewModel, list: List<String>, context: Context): suspend CoroutineScope.() -> Unit =
    { UpdateForSearchResultAction(viewModel, list, context).run() }

fun onLockedAppItemClickBlock(viewModel: AppLockViewModel, item: AppItem, locked: Boolean): suspend CoroutineScope.() -> Unit =
    { OnLockedAppItemClickAction(viewModel, item, locked).run() }

fun onUnlockedAppItemClickBlock(viewModel: AppLockViewModel, item: AppItem, locked: Boolean): suspend CoroutineScope.() -> Unit =
    { OnUnlockedAppItemClickAction(viewModel, item, locked).run() }

suspend fun onLockAllAppClick(viewModel: AppLockViewModel, context: Context, locked: Boolean) =
    OnLockAllAppClickAction(viewModel, context, locked).run()

fun numberNodeOnAttachBlock(node: NumberNode): suspend CoroutineScope.() -> Unit = { numberNodeOnAttach1(node) }
