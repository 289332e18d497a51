package com.dorvilia.manager.easy.file.duplicate

import actions.ActionLambda
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.audio.ToggleSelectionAction
import com.dorvilia.manager.easy.file.common.FileManageUtils

// One row of EasyFileDuplicateActivity's group list, as its DuplicateMain draws it
class DuplicateItemFn(
    private val items: List<*>,
    private val activity: EasyFileDuplicateActivity
) : ComposeCallbacks.LazyItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index] as DuplicateItem
        Row(
            Modifier.fillMaxWidth().height(80.dp).clickable(onClick = ActionLambda(6, item, activity)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(Modifier.width(48.dp).height(48.dp), contentAlignment = Alignment.TopStart) {
                val imageRes = remember { FileManageUtils.getIconRes(item.type) }
                Image(painterResource(imageRes), "", modifier = Modifier.size(48.dp))
            }
            Column(
                modifier = Modifier.padding(8.dp, 1.dp, 0.dp, 2.dp).fillMaxHeight().weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    item.title, color = AppColors.ColorBlackStrong, fontSize = 14.sp,
                    fontFamily = AppFonts.BoldFontFamily, overflow = TextOverflow.Ellipsis, maxLines = 1
                )
                Row(
                    Modifier.padding(0.dp, 8.dp, 0.dp, 0.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        FileManageUtils.formatFileSize(item.size), color = AppColors.ColorBlack60,
                        fontSize = 12.sp, fontFamily = AppFonts.RegularFontFamily
                    )
                    Text(
                        stringResource(R.string.go, item.mediaList.size),
                        modifier = Modifier.padding(16.dp, 0.dp, 0.dp, 0.dp),
                        color = AppColors.ColorBlack40, fontSize = 12.sp, fontFamily = AppFonts.RegularFontFamily
                    )
                }
            }
            Image(
                painterResource(if (item.isSelected) R.drawable.la else R.drawable.l9), "",
                modifier = Modifier.padding(5.dp, 0.dp, 0.dp, 0.dp).size(16.dp)
                    .clickable(onClick = ToggleSelectionAction(index, 4, activity, item) as () -> Unit)
            )
        }
    }
}
