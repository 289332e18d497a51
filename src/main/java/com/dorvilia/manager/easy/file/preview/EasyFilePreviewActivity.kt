/*
 * Shows a full-screen pager of media items for one file category. A header shows the position
 * counter and the selected count, and a footer shows the size, a delete action and a selection
 * toggle. onCreate first copies the category's items into the shared PreviewViewModel (items,
 * selectedIndex, currentItemState), then sets the Compose content, then records an analytics
 * event. In PreviewMain the pager starts at selectedIndex and writes each new current page back
 * into selectedIndex and currentItemState, which the header and footer read. TransformPage picks
 * the page layout from FileManageUtils.currentFileType, while populateMediaList, deleteFile and
 * HeaderView read the category from the intent.
 */
package com.dorvilia.manager.easy.file.preview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.currentComposer
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsTracker
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import coil.compose.AsyncImage
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.MediaItem
import com.dorvilia.manager.easy.file.RecallActivity
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.common.VideoThumbnail
import com.dorvilia.manager.easy.file.common.clickableScaled
import constants.EventParamKeys
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import java.text.SimpleDateFormat
import java.util.Locale

class EasyFilePreviewActivity : RecallActivity() {
    /**
     * newIntent stores the type as its enum ordinal, and populateMediaList reads the position back
     * under the same key, using 0 when it is missing.
     */
    companion object {
        @JvmField
        val FIRST_POSITION = 0

        // The preview of the item at position in FileManageUtils.fileList (or the privacy or duplicate group)
        @JvmStatic
        fun newIntent(activity: Activity, type: FileType, position: Int, isRecall: Boolean): Intent =
            Intent(activity, EasyFilePreviewActivity::class.java).putExtra("file_type", type.ordinal)
                .putExtra("file_preview_position", position).putExtra("key_is_recall", isRecall)
    }

    /**
     * Copies the items into a new ArrayList and passes them to FileManageUtils.openFileManage,
     * along with the category read from this activity's intent and the isRecall flag; the footer
     * passes at most one item, the current one.
     */
    fun deleteFile(files: List<MediaItem>, activity: Activity) =
        FileManageUtils.openFileManage(activity, FileManageUtils.fileTypeFromIntent(intent), ArrayList(files), isRecall)

    /**
     * Passes the inverse of the item's selected flag, so each tap toggles it; the footer's check
     * icon reads the flag back through currentItemState.
     */
    fun handleSelectionState(item: PreviewItem) = previewState.setItemChecked(!item.selected)

    /**
     * Runs PreviewCountOrBackAction built with this activity and the argument 2; the header's
     * selected-count text calls it on tap.
     */
    fun handleBackPageCounts() = PreviewCountOrBackAction(this, 2).invoke()

    /**
     * The header's back icon calls finish() directly instead of this method.
     */
    fun dismissPreview() = finish()

    /**
     * It manages multiple media preview pages and the selection state of each items
     */
    @JvmField val previewState = PreviewViewModel()

    /**
     * Footer with the current item's formatted size, a delete action and a check icon, all reading
     * previewState.currentItemState.
     */
    @Composable
    fun FooterView() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(horizontal = 16.dp)
        ) {
            // remember keeps the same state object across recompositions, and its value is read
            // during composition, so this row recomposes whenever PreviewMain's page effect swaps
            // the current item. The size text unwraps the value with !!, which relies on
            // populateMediaList having set it before setContent.
            val currentItemState = remember { previewState.currentItemState }
            Text(
                text = stringResource(
                    R.string.hu,
                    FileManageUtils.formatFileSize(currentItemState.value!!.media.size)
                ),
                color = AppColors.ColorPrimary,
                fontSize = 16.sp,
                fontFamily = AppFonts.MediumFontFamily,
                modifier = Modifier.padding(start = 2.dp)
            )
            Spacer(modifier = Modifier.weight(1f))
            // Wraps the current item, if any, in a one-element list; with no current item
            // deleteFile receives an empty list.
            Text(
                text = stringResource(R.string.hw),
                color = AppColors.ColorSuccess,
                fontSize = 14.sp,
                fontFamily = AppFonts.MediumFontFamily,
                modifier = Modifier.clickable(onClick = {
                    val fileItems = mutableListOf<MediaItem>()
                    currentItemState.value?.let { previewItem ->
                        fileItems.add(previewItem.media)
                    }
                    deleteFile(fileItems, this@EasyFilePreviewActivity)
                }),
            )

            // Shows la only when selected is exactly true; a false flag or a missing item shows
            // l9.
            Image(
                painter = painterResource(
                    if (currentItemState.value?.selected == true) {
                        R.drawable.la
                    } else {
                        R.drawable.l9
                    }
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .size(16.dp)
                    .clickable {
                        // Tapping does nothing when there is no current item.
                        currentItemState.value?.let { previewItem ->
                            handleSelectionState(previewItem)
                        }
                    }
            )
        }
    }

    /**
     * Page for image-like categories: Coil's AsyncImage loads the item's path, fitted without
     * cropping inside a padded highlight box.
     */
    @Composable
    fun ImageContainer(page: Int) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.ColorHighlight)
                .padding(vertical = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Keyed on page, so when the pager reuses this slot for another index the state is
            // rebuilt from items[page] instead of keeping the previous item.
            val currentItemState = remember(page) { mutableStateOf(previewState.items[page]) }
            AsyncImage(
                model = currentItemState.value!!.media.path,
                contentDescription = "本地图片",
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }

    /**
     * Video page: a thumbnail of the item's path, parsed as a Uri, with the mz drawable centred on
     * top.
     */
    @Composable
    fun VideoContainer(page: Int) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.ColorHighlight)
                .padding(vertical = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            val currentItemState = remember(page) { mutableStateOf(previewState.items[page]) }
            val uri = Uri.parse(currentItemState.value!!.media.path)

            VideoThumbnail(uri = uri, modifier = Modifier.fillMaxSize())

            // Drawn after the thumbnail in the same Box, so it sits above it.
            Image(
                painter = painterResource(R.drawable.mz),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    /**
     * Fallback page for every category that is neither image-like nor video. It stacks the type
     * icon, title, size, path and date of the item from top to bottom.
     */
    @Composable
    fun AudioContainer(page: Int) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.ColorHighlight),
        ) {
            val currentItemState = remember(page) { mutableStateOf(previewState.items[page]) }
            // Resolved through FileManageUtils.getIconRes from the item's media type; unlike the
            // item state, this remember has no key, so it runs once for this composition slot.
            val iconRes = remember {
                val iconRes = FileManageUtils.getIconRes(currentItemState.value!!.media.type)
                iconRes
            }
            val iconPainter = painterResource(iconRes)
            Image(
                painter = iconPainter,
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 48.dp)
                    .size(48.dp)
            )

            Text(
                text = currentItemState.value!!.media.title,
                modifier = Modifier
                    .padding(top = 15.dp)
                    .padding(horizontal = 34.dp),
                color = AppColors.ColorBlackStrong,
                fontSize = 14.sp,
                fontFamily = AppFonts.MediumFontFamily
            )
            Text(
                text = FileManageUtils.formatFileSize(currentItemState.value!!.media.size),
                modifier = Modifier.padding(top = 10.dp),
                color = AppColors.ColorBlack70,
                fontSize = 14.sp,
                fontFamily = AppFonts.MediumFontFamily
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 78.dp)
                    .fillMaxWidth()

            ) {
                Image(
                    painter = painterResource(R.drawable.n2),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Top)
                )
                // The path is prefixed with "path:" and ellipsised after three 18sp lines.
                Text(
                    text = "path:" + currentItemState.value!!.media.path,
                    modifier = Modifier.padding(start = 13.dp),
                    color = AppColors.ColorBlack60,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.MediumFontFamily,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 48.dp)
                    .fillMaxWidth()

            ) {
                Image(
                    painter = painterResource(R.drawable.n1),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Top)
                )
                // media.date goes into java.util.Date, so it is taken as milliseconds since the
                // epoch. It is printed as year-month-day and 24-hour time in the default locale,
                // then inserted into the R.string.ht template.
                Text(
                    text = stringResource(
                        R.string.ht,
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault()
                        )
                            .format(
                                java.util.Date(currentItemState.value!!.media.date)
                            )
                    ),

                    modifier = Modifier.padding(start = 13.dp),
                    color = AppColors.ColorBlack60,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.MediumFontFamily,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
        }
    }

    /**
     * Image, Privacy and Similar use ImageContainer, Video uses VideoContainer, and every other
     * value, null included, uses AudioContainer.
     */
    @Composable
    fun TransformPage(page: Int) {
        // Read from the shared FileManageUtils.currentFileType rather than the intent, and
        // remembered without a key, so a later change to that value does not switch the layout of
        // a page already composed.
        val currentFileType = remember { FileManageUtils.currentFileType }
        when (currentFileType) {
            FileType.Image,
            FileType.Privacy, FileType.Similar,
                -> ImageContainer(page)

            FileType.Video -> VideoContainer(page)

            FileType.Large,
            FileType.Doc,
            FileType.Apk,
            FileType.Download,
            FileType.Audio,
            FileType.Duplicate,

                -> AudioContainer(page)

            null -> AudioContainer(page)

            else -> AudioContainer(page)
        }
    }

    /**
     * Header row with a back icon, a "position/total" counter and a selected-count action.
     */
    @Composable
    fun HeaderView() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(start = 12.dp, end = 20.dp)
        ) {

            Image(
                painter = painterResource(R.drawable.it),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
                    .clickableScaled {
                        finish()
                    }
            )

            // selectedIndex is zero-based, so the first of five items shows "1/5" and the last
            // "5/5".
            Text(
                text = "${previewState.selectedIndex.intValue + 1}/" +
                        "${previewState.items.size}",
                color = AppColors.ColorPrimary,
                fontSize = 16.sp,
                fontFamily = AppFonts.MediumFontFamily,
                modifier = Modifier.padding(start = 2.dp)
            )

            Spacer(modifier = Modifier.weight(1f))
            val selectedItems = remember { previewState.selectedItems }
            // In inspection mode the category is fixed to Privacy; at run time it is read from
            // this activity's intent.
            val fileType = if (LocalInspectionMode.current) {
                FileType.Privacy
            }else {
                FileManageUtils.fileTypeFromIntent(this@EasyFilePreviewActivity.intent)
            }
            // For Privacy, the selected count fills the R.string.qq template. Any other category
            // shows R.string.hp followed by the count in brackets, e.g. "(3)" for three selected
            // items.
            Text(
                text = if (fileType == FileType.Privacy) {
                    stringResource(
                        R.string.qq,
                        (selectedItems.size)
                    )
                } else {
                    "${stringResource(R.string.hp)}(${(selectedItems.size)})"
                },
                color = AppColors.ColorSuccess,
                fontSize = 14.sp,
                fontFamily = AppFonts.MediumFontFamily,
                modifier = Modifier
                    .clickableScaled {
                        handleBackPageCounts()
                    }
            )
        }
    }

    /**
     * Stacks header, pager and footer; the pager takes the remaining height through weight(1f) and
     * is the only part that moves the current item.
     */
    @Composable
    fun PreviewMain() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxSize(),

            ) {
            HeaderView()
            // Starts on the index set by populateMediaList; the page-count lambda reads
            // items.size, so the count follows the list.
            val pageState = rememberPagerState(initialPage = previewState.selectedIndex.intValue, pageCount = {
                previewState.items.size
            })
            // Keyed on currentPage, so this reruns whenever the pager's current page changes.
            // Moving from index 2 to 3 sets selectedIndex to 3 (header shows "4/n") and
            // currentItemState to items[3] for the footer. The isNotEmpty check avoids indexing an
            // empty list.
            LaunchedEffect(pageState.currentPage) {
                val currentPage = pageState.currentPage
                previewState.selectedIndex.intValue = currentPage
                if (previewState.items.isNotEmpty()) {
                    previewState.currentItemState.value = previewState.items[currentPage]
                }
            }
            HorizontalPager(
                state = pageState, modifier = Modifier
                    .weight(1f)
            ) { pageIndex ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)

                ) {

                    // Each page shows its own item, so a neighbour page coming in during a swipe
                    // shows the item it holds.
                    TransformPage(pageIndex)
                }

            }
            FooterView()
        }
    }

    // The media list may hold several kinds of media, so it is copied into the view model.
    private fun populateMediaList(currentFileType: FileType?) {
        // A missing extra gives 0, the first item.
        val position = intent.getIntExtra("file_preview_position", 0)
        previewState.run {
            //It loads the data when the entry of preview.
            var rawMediaList = listOf<MediaItem>()
            // With a null category no branch runs, the list stays empty and the size check below
            // skips all setup.
            currentFileType?.let { type ->
                when (type) {
                    FileType.Privacy -> {
                        // Privacy entries wrap a media item, so each is unwrapped through .media;
                        // a null privacyManager gives an empty list.
                        val mediaList = FileManageUtils.privacyManager?.mediaList ?: listOf()
                        rawMediaList = mediaList.map { it.media }
                    }

                    FileType.Duplicate -> {
                        // The duplicate scanner's list is used as is; a null scanner gives an
                        // empty list.
                        rawMediaList = FileManageUtils.duplicateScanner?.mediaList ?: listOf()
                    }

                    else -> {
                        // Every other category is filtered from the shared fileList.
                        rawMediaList = FileManageUtils.filterMediaItems(FileManageUtils.fileList)
                    }
                }
            }

            // Setup runs only when position indexes into the raw list; for example, position 5
            // with five items leaves items, selectedIndex and currentItemState untouched.
            if (position < rawMediaList.size) {
                //#Step.1 Update the target media item index
                selectedIndex.intValue = position

                //#Step.2 Build the default data
                items.run {

                    // Appended in raw-list order, so the pager pages follow the order of the
                    // source list.
                    for (media in rawMediaList) {
                        val item = PreviewItem(media)
                        add(item)
                    }

                    // This branch needs at least one raw item, so the list is non-empty here and
                    // isLoading becomes false.
                    isLoading.value = isEmpty()
                }

                //#Step.3 Confirm the current page data.
                //#Step.3.1 Initialize the current item

                val currentItem = items.get(position)
                // This must be set before setContent runs, because the footer dereferences
                // currentItemState.value with !! on first composition.
                currentItemState.value = currentItem

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The category is read once and shared by loading and the analytics event.
        val currentFileType = FileManageUtils.fileTypeFromIntent(intent)
        //It needs to prepare the data first and then render the UI
        populateMediaList(currentFileType)
        setContent {
            // PreviewContentLambda is built with this activity, the category and 1, and invoked
            // with the current composer.
            PreviewContentLambda(this, currentFileType, 1).invoke(currentComposer, 0)
        }

        // Logged after the content is set; the event is StringConstants.requestAppOpenAd, with the
        // category's name as its parameter, or null when no category was resolved.
        AnalyticsTracker.getInstance().track(
            StringConstants.requestAppOpenAd,
            buildMap {
                put(EventParamKeys.fileTypeKey, currentFileType?.name)
            }
        )
    }

}
