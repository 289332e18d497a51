/*
 * Draws one row of the duplicate-file detail list: a type icon, the file's title and time of day,
 * a selection indicator, then either a label or a blank gap, and a divider. Tapping the row or the
 * indicator builds a ToggleSelectionAction from the row's index, the constant 3, the activity and
 * the item, and invokes it at once. The row changes no state itself. The activity's LazyColumn
 * calls this once per entry and passes its shared list in, so index must stay within that list's
 * bounds.
 */
package com.dorvilia.manager.easy.file.duplicate

import androidx.compose.foundation.Image
import com.dorvilia.manager.easy.file.audio.ToggleSelectionAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.ui.common.line
import app.ui.theme.AppColors
import app.ui.theme.AppFonts.RegularFontFamily
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * index is the position in duplicateList and also the LazyColumn key; item is the element at that
 * position when the row was composed.
 */
@Composable
fun DuplicateItemContent(
    index: Int,
    item: DuplicateDetailItem,
    recallActivity: EasyDuplicateDetailActivity,
    duplicateList: SnapshotStateList<DuplicateDetailItem>
) {
    val icon = FileManageUtils.getIconRes(item.media.type)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp)
                .clickable {
                    // The row click reads the element from duplicateList by index at tap time,
                    // while the indicator click below passes the item captured at composition.
                    // Both point to the same element unless the list changed in between.
                    ToggleSelectionAction(index, 3, recallActivity, duplicateList[index]).invoke()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(icon), "", modifier = Modifier.size(48.dp))
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, top = 1.dp, bottom = 2.dp)
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    item.media.title, color = AppColors.ColorBlackStrong,
                    fontSize = 14.sp,
                    fontFamily = RegularFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
                // media.date is read as epoch milliseconds, and only hour and minute are kept, in
                // the device's zone and locale. For example, a file written at 09:07 gives "09:07"
                // whatever its day. That text becomes the format argument of R.string.ho.
                Text(
                    stringResource(
                        R.string.ho,
                        SimpleDateFormat(
                            "HH:mm",
                            Locale.getDefault()
                        ).format(Date(item.media.date))
                    ),
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppColors.ColorBlack40,
                    fontSize = 12.sp,
                    fontFamily = RegularFontFamily,
                )
            }

            // The indicator follows item.isSelected as read in this composition, so it changes on
            // screen only once this row is composed again after a toggle.
            Image(
                painterResource(
                    if (item.isSelected)
                        R.drawable.la
                    else
                        R.drawable.l9
                ),
                "",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
                    .clickable {
                        ToggleSelectionAction(index, 3, recallActivity, item).invoke()
                    })
        }

        // best is read again whenever the slot shows another item or item.best changes.
        val best = remember(item, item.best) { item.best }
        // Both branches end 14dp above the divider, the label through its bottom padding and the
        // spacer through its height, so rows differ only by the label's own height. The 58dp start
        // inset moves the label past the 48dp icon and the title's 8dp inset.
        if (best) {
            Text(
                stringResource(R.string.gq),
                modifier = Modifier.padding(start = 58.dp, top = 2.dp, bottom = 14.dp),
                color = AppColors.ColorSuccess,
                fontSize = 12.sp,
                fontFamily = RegularFontFamily,
            )
        } else {
            Spacer(Modifier
                .fillMaxWidth()
                .height(14.dp))
        }
        // line() draws a separator under every entry, including the last.
        line()
    }
}
