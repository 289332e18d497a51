/*
 * Shows one group of duplicate files: a header with the group's icon and title, a row with the
 * file count, the combined size and a select-all button, and a list of entries drawn by
 * DuplicateItemContent. onCreate sets the content first and then fills uiState from
 * FileManageUtils.duplicateScanner. It puts the first largest file last, wraps each file in a
 * DuplicateDetailItem, marks the first entry as best and stores the scanner as the selected group.
 * The icon, title, count and total size sit in keyless remember blocks, so each is read once at
 * first composition.
 */
package com.dorvilia.manager.easy.file.duplicate

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.RecallActivity
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.ui.common.titleBarWithLine
import app.ui.theme.AppColors
import app.ui.theme.AppFonts.MediumFontFamily

class EasyDuplicateDetailActivity : RecallActivity() {

    /**
     * Built with each activity instance, so its contents last only as long as that instance.
     */
    @JvmField val uiState = DuplicateDetailViewModel()

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    @Composable
    fun DuplicateDetailMain() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            titleBarWithLine(
                titleRes = R.string.gt,
                onIconClick = {
                    finish()
                }
            )


            Box(
                modifier = Modifier
                    .padding(top = 48.dp)
                    .width(48.dp)
                    .height(48.dp), contentAlignment = Alignment.TopStart
            ) {
                // The icon is picked once. setContent composes only when the view is attached to
                // the window, after onCreate has stored the scanner in selectedGroup, so the
                // group's type is already set here.
                val icon = remember {
                    FileManageUtils.getIconRes(uiState.selectedGroup.value.type)
                }
                Image(painterResource(icon), "", modifier = Modifier.size(48.dp))
            }


            val title = remember {
                uiState.selectedGroup.value.title
            }
            Text(
                title, modifier = Modifier
                    .padding(top = 15.dp)
                    .padding(horizontal = 20.dp),
                color = AppColors.ColorBlackStrong,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = MediumFontFamily,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )


            Row(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {

                // This count comes from the scanner's mediaList, which holds the same files as
                // uiState.files, since that list is built from it.
                val group = remember { uiState.selectedGroup.value }
                Text(
                    stringResource(
                        R.string.go,
                        group.mediaList.size
                    ),
                    color = AppColors.ColorBlackStrong,
                    fontSize = 14.sp,
                    fontFamily = MediumFontFamily,
                )

                // The sum of every file's size is computed once. For example, three copies of
                // 4,000,000 bytes give 12,000,000, which formatFileSize turns into text.
                val totalSize = remember { uiState.files.sumOf { it.media.size } }
                Text(
                    FileManageUtils.formatFileSize(totalSize),
                    modifier = Modifier
                        .offset(x = (-30).dp), color = AppColors.ColorBlack40,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = MediumFontFamily,
                )


                // What is remembered is the isLoading state holder itself, not its value, so
                // reading selectAll.value below tracks later changes: false shows R.string.gm and
                // true shows R.string.gn. The same holder goes to DuplicateSelectAllAction,
                // together with 0, on each tap.
                val selectAll = remember {
                    uiState.isLoading
                }
                // Because clickable comes after padding, only the area inside the 4dp horizontal
                // inset reacts to taps, while the green rounded background covers the whole box.
                Box(
                    modifier = Modifier
                        .sizeIn(minWidth = 86.dp)
                        .height(24.dp)
                        .background(AppColors.ColorSuccess, RoundedCornerShape(12))
                        .padding(horizontal = 4.dp)
                        .clickable(onClick = {
                            DuplicateSelectAllAction(this@EasyDuplicateDetailActivity, selectAll, 0).invoke()
                        }),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(
                            if (!selectAll.value)
                                R.string.gm else R.string.gn
                        ),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = MediumFontFamily,
                    )
                }

            }


            val duplicateList = remember { uiState.files }
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // Keys are positions, so a slot is reused for whatever element sits at that index.
                // DuplicateItemContent keys its remembered best on the item to cope with that.
                itemsIndexed(
                    items = duplicateList,
                    key = { index, _ -> index },
                ) { index, item ->
                    DuplicateItemContent(
                        index,
                        item,
                        this@EasyDuplicateDetailActivity,
                        duplicateList
                    )
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            DuplicateDetailContent(this)()
        }

        // With no scanner nothing is added, and selectedGroup keeps its prior value.
        FileManageUtils.duplicateScanner?.let { scanner ->
            val media = scanner.mediaList.toList()
            // maxOfOrNull gives null for an empty list; then no item matches and the list is used
            // as it is.
            val maxSize = media.maxOfOrNull { it.size }
            val firstMaxSizeItem = media.firstOrNull { it.size == maxSize }

            // The first file of the largest size is moved to the end of the list
            val newMediaList = if (firstMaxSizeItem != null) {
                // For example, files A 5 MB, B 9 MB, C 9 MB and D 3 MB become A, C, D, B: only B,
                // the first 9 MB file, moves.
                media.filter { it != firstMaxSizeItem } + listOf(firstMaxSizeItem)
            } else {
                media
            }

            uiState.files += newMediaList.map { DuplicateDetailItem(it) }


            // This runs after the reorder, so it marks whatever is now first; in the example above
            // that is A, the 5 MB file. An empty list leaves nothing marked.
            uiState.files.firstOrNull()?.best = true
            uiState.selectedGroup.value = scanner

        }
    }
}
