package com.dorvilia.manager.easy.file.download

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.audio.AudioPreviewAction
import com.dorvilia.manager.easy.file.audio.ToggleSelectionAction
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Row of the download/APK list: icon, name, date and size, selection mark; a tap previews.
fun FileDownloadItemContent(
    items: SnapshotStateList<*>,
    fileType: FileType,
    activity: EasyFileDownloadActivity,
    list: SnapshotStateList<*>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index] as DownloadItem
    Row(
        Modifier.fillMaxWidth().height(80.dp).clickable { AudioPreviewAction(fileType, list, activity, index, 1).invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(FileManageUtils.getIconRes(item.media.type)), "", Modifier.size(48.dp))
        Column(
            Modifier.padding(8.dp, 1.dp, 0.dp, 2.dp).fillMaxHeight().weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                item.media.title, color = AppColors.ColorBlackStrong, fontSize = 14.sp,
                fontFamily = AppFonts.MediumFontFamily, overflow = TextOverflow.Ellipsis, maxLines = 1
            )
            Row {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(item.media.date))
                Text(date, color = AppColors.ColorBlack60, fontSize = 12.sp, fontFamily = AppFonts.RegularFontFamily)
                Text(
                    FileManageUtils.formatFileSize(item.media.size), Modifier.padding(start = 4.dp),
                    color = AppColors.ColorBlack60, fontSize = 12.sp, fontFamily = AppFonts.RegularFontFamily
                )
            }
        }
        Image(
            painterResource(if (item.isSelected) R.drawable.la else R.drawable.l9), "",
            Modifier.padding(start = 5.dp).size(16.dp).clickable { ToggleSelectionAction(index, 1, activity, item).invoke() }
        )
    }
}
