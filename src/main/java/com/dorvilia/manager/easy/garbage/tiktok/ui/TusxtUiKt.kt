/*
 * Shows a video cleanup screen in three states chosen from one shared TiktokCleanViewModel: a
 * looping scan animation while isBusy is true, an empty-state message when no items were found,
 * and otherwise a results view. The results view has the total size and count, a four-column grid
 * of video thumbnails with checkboxes, and a clean button. Each composable calls viewModel() on
 * its own and so gets the same instance, as long as they share one ViewModelStoreOwner. Checkbox
 * taps go to updateSelected, the button runs ActionDispatcher, and thumbnails come from video
 * frames decoded through Coil.
 */
package com.dorvilia.manager.easy.garbage.tiktok.ui

import android.app.Activity
import android.net.Uri
import android.os.SystemClock.uptimeMillis
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.FileItem
import app.action.ActionDispatcher
import com.dorvilia.manager.easy.garbage.tiktok.TiktokCleanViewModel
import com.dorvilia.manager.easy.ui.common.blueButton
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.titleBarWithLine
import com.dorvilia.manager.easy.util.FunctionEnum
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

@Composable
fun TusxtUiUi() {
    val viewModel: TiktokCleanViewModel = viewModel()
    val content = LocalContext.current

    val titleRes = FunctionEnum.CLEANER_TIKTOK.nameRes

    // Keyed on the context so recompositions reuse the same callback; when the context is not an
    // Activity, tapping back does nothing.
    val onBack = remember(content) {
        object : () -> Unit {
            override fun invoke() {
                (content as? Activity)?.finish()
            }
        }
    }

    // Children of a Box are drawn in order, so the title column declared after AnimatedContent is
    // drawn over every state.
    Box(Modifier.fillMaxSize().background(brush = Brush.verticalGradient(colors = listOf(
        Color(0xFFD6DEFF),
        Color(0xFFFAFBFE)
    ))), contentAlignment = Alignment.TopStart) {
        // Only a change of isBusy triggers the transition; the empty-or-results choice is made
        // inside it, so isBusy false with an empty scannedItems shows Empty.
        AnimatedContent(targetState = viewModel.isBusy.value, label = "") { scanning ->
            when {
                scanning -> ScanIng()
                viewModel.scannedItems.isEmpty() -> Empty()
                else -> Display()
            }
        }
        // The title bar has a transparent background, which lets the gradient and the state
        // content show through behind it.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            statusBarSpacer()
            titleBarWithLine(titleRes = titleRes, backgroundColor = AppColors.ColorTransparent, onIconClick = onBack)
        }
    }
}

@Composable
fun Display() {
    val viewModel: TiktokCleanViewModel = viewModel()
    val content = LocalContext.current
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // As on the junk and WhatsApp cleaners, the results start below the status bar and the title bar.
        statusBarSpacer()
        Spacer(Modifier.height(44.dp))
        Row(Modifier.padding(top = 23.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The icon's bottom edge is aligned with the text baseline
            Image(painter = painterResource(id = R.drawable.o5), contentDescription = null, modifier = Modifier.alignBy { it.measuredHeight })

            // The value is passed straight to Text, so the view model provides it already
            // formatted.
            val cleanSize = viewModel.totalSize.value

            // Both texts align by baseline, so the 60sp size and the 24sp count sit on one line
            // even though their heights differ.
            Text(cleanSize, modifier = Modifier.padding(start = 18.dp).alignByBaseline(), color = AppColors.ColorBlackStrong, fontSize = 60.sp, fontFamily = AppFonts.BoldFontFamily)
            Text(viewModel.selectedCount.value, modifier = Modifier.alignByBaseline(), color = AppColors.ColorBlackStrong, fontSize = 24.sp, fontFamily = AppFonts.BoldFontFamily)
        }

        // weight(1f) gives the grid whatever height the header and the button leave, which keeps
        // the button pinned at the bottom however many items there are.
        Box(Modifier.fillMaxWidth().weight(1f).padding(top = 32.dp).background(AppColors.ColorPanel), contentAlignment = Alignment.TopStart) {
            // Four fixed columns; VideoItem makes each cell square, so the row height follows the
            // screen width.
            LazyVerticalGrid(columns = GridCells.Fixed(4), modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(5.dp), horizontalArrangement = Arrangement.spacedBy(2.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                items(items = viewModel.scannedItems) { item ->
                    VideoItem(modifier = Modifier, item = item)
                }
            }
        }

        // The button text is the string resource formatted with canClean.
        val label = stringResource(R.string.r9, viewModel.canClean.value)
        // The button is enabled only when the selected byte count is non-zero; for example, 0
        // disables it, and selecting one 2048-byte video enables it.
        val isEnable = (viewModel.selectedBytes.value.toLong()) != 0L
        // Keyed on the view model and the context; every enabled tap builds a new ActionDispatcher
        // with code 27 and invokes it at once.
        val onClean = remember(viewModel, content) {
            object : () -> Unit {
                override fun invoke() {
                    ActionDispatcher(27, viewModel, content).invoke()
                }
            }
        }
        blueButton(
            modifier = Modifier.background(AppColors.ColorPanel),
            enabled = isEnable,
            text = label,
            click = onClean
        )
    }
}

@Composable
fun Empty() {
    Box(Modifier.fillMaxSize(),contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painter = painterResource(R.drawable.od), contentDescription = null)
            Text(stringResource(R.string.pr), modifier = Modifier.padding(top = 30.dp),
                color = AppColors.ColorBlack60,
                fontSize = 14.sp
            )
        }

    }
}

@Composable
fun ScanIng() {
    Box(Modifier.fillMaxSize(),contentAlignment = Alignment.TopStart) {
        // The composition loads asynchronously and is null until it is ready, so nothing is drawn
        // at first. IterateForever keeps the animation looping until this composable leaves
        // AnimatedContent.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scan_purple))

        LottieAnimation(composition = composition, contentScale = ContentScale.Crop, modifier = Modifier.align(Alignment.Center).fillMaxWidth().aspectRatio(1f), iterations= LottieConstants.IterateForever)
        // Declared after the animation, so this icon is drawn centred on top of it.
        Image(painter = painterResource(R.drawable.oy), contentDescription = null, modifier = Modifier.align(Alignment.Center))

        val label = stringResource(R.string.rl)
        // Pinned 60dp above the bottom; a long label wraps to two lines at most and then ends in
        // an ellipsis.
        Text(label, modifier= Modifier.align(Alignment.BottomCenter).padding(bottom = 60.dp), color = AppColors.ColorPrimary, overflow = TextOverflow.Ellipsis, textAlign= TextAlign.Center, fontSize = 18.sp, fontFamily = AppFonts.MediumFontFamily, maxLines = 2)
    }
}

@Composable
internal fun VideoItem(modifier: Modifier.Companion, item: FileItem) {
    val viewModel: TiktokCleanViewModel = viewModel()
    val modifier = modifier.aspectRatio(1f).padding(horizontal = 0.dp, vertical = 1.dp)
    // Passes the item's current selected flag; how that flag changes is left to updateSelected.
    val obj = object : () -> Unit {
        override fun invoke() {
            viewModel.updateSelected(item, item.selected)
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        VideoCoverImage(Uri.parse(item.path), modifier = Modifier.fillMaxSize())
        // Time of the last accepted tap, used to ignore rapid repeated taps
        val singleCheckedState = remember { mutableLongStateOf(0L) }
        // The checkbox icon is picked from item.selected each time this cell recomposes.
        val selected = if (item.selected) R.drawable.la else R.drawable.l9
        Image(painter = painterResource(id = selected), contentDescription = null,
            modifier = Modifier.padding(4.dp).clickable(onClick = { (singleCheckedState.longValue + 500 <= uptimeMillis()).apply {
                if (this) {
                    singleCheckedState.longValue = uptimeMillis()
                    obj.invoke()
                }
            } }).size(16.dp).align(Alignment.BottomEnd), contentScale = ContentScale.FillBounds)
    }
}

@Composable
fun VideoCoverImage(uri: Uri, modifier: Modifier) {
    val context = LocalContext.current
    // Remembered with no key, so each cell builds one loader and keeps it. VideoFrameDecoder lets
    // Coil turn a video file into a still frame for the thumbnail.
    val imageHead = remember {
        ImageLoader.Builder(context)
            .components { add(VideoFrameDecoder.Factory()) }
            .build()
    }
    // Rebuilt only when the uri changes, so recompositions of the same cell reuse the request.
    val imageLoader = remember(uri) {
        ImageRequest.Builder(context).data(uri).build()
    }
    // Crop fills the square cell and trims whichever side of the frame is longer.
    AsyncImage(model = imageLoader, imageLoader = imageHead, modifier= modifier, contentScale= ContentScale.Crop, contentDescription = null)
}
