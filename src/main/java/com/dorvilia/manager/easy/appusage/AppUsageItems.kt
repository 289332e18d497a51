package com.dorvilia.manager.easy.appusage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import coil.ImageLoader
import coil.compose.AsyncImage
import com.dorvilia.manager.easy.R

typealias AppUsageAction = SimilarGroup
typealias ChartCardItemsDefault1 = ContentChartCardItemsDefaultKey
typealias ChartCardItemsDefault3 = ContentChartCardItemsContentType
typealias GroupItemContentType = ItemsIndexedType

val UsageProvider.isSelected: State<Boolean> get() = mutableStateOf(isChoose)

suspend fun UsageProvider.onChooseItemClick(viewModel: AppUsageViewModel, context: Context) =
    viewModel.onChooseItemClickCoroutine(this, context)

// The chart's legend
fun LazyListScope.ScanPageItems(list: SnapshotStateList<ChartInfo>) {
    AppUsageLambda(list, 1).invoke(this)
}

fun ChartCardItemsDefault4(list: List<Any?>): @Composable LazyItemScope.(Int) -> Unit =
    { index -> ContentChartCardItemContent(list).invoke(this, index) }

// The rows of one page: by time used or by opens
fun LazyListScope.usageGroupItems(list: SnapshotStateList<*>, imageLoader: ImageLoader, launcher: ManagedActivityResultLauncher<*, *>, isEmpty: State<*>) {
    items(list.size, GroupItemKey(DigestFormatter.IndexedKeyLambda(2), list), GroupItemContentType(list), GroupItemContent(list, imageLoader, launcher, isEmpty))
}

fun GroupItemKey(key: callbacks.SuspendFunction2<Int, Any?, Any?>, items: List<Any?>): (Int) -> Any =
    { index -> ItemsIndexedKey(key, items).invoke(index) as Any }

// An app's row: icon, name, share bar, time or opens, and Stop (its settings page) while it can be stopped
fun GroupItemContent(list: List<*>, imageLoader: ImageLoader, launcher: ManagedActivityResultLauncher<*, *>, isEmpty: State<*>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val info = list[index] as AppUsageInfo
    Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(info.pkgKey, null, imageLoader, Modifier.size(36.dp))
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(info.label, color = AppColors.ColorBlackStrong, fontSize = 14.sp, fontFamily = AppFonts.MediumFontFamily)
            Box(Modifier.padding(vertical = 4.dp).fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)).background(AppColors.ColorGrey2)) {
                Box(Modifier.fillMaxWidth(info.progress).height(6.dp).background(AppColors.ColorBrand))
            }
            Text(info.content, color = AppColors.ColorOverlay, fontSize = 12.sp, fontFamily = AppFonts.RegularFontFamily)
        }
        if (info.canStop) {
            Text(
                stringResource(R.string.usage_stop),
                Modifier.clickable { (launcher as ManagedActivityResultLauncher<Int, *>).launch(index) }.padding(8.dp),
                color = AppColors.ColorBrand, fontSize = 14.sp, fontFamily = AppFonts.MediumFontFamily
            )
        }
    }
}

// Opens the settings page of the app in the row at the given index; returns that index
class AppDetailsSettingsContract(val list: SnapshotStateList<*>) : ActivityResultContract<Int, Int>() {
    private var index = -1

    override fun createIntent(context: Context, input: Int): Intent {
        index = input
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", (list[input] as AppUsageInfo).pkgName, null))
    }

    override fun parseResult(resultCode: Int, intent: Intent?) = index
}
