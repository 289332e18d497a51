/*
 * Compose UI helpers for media screens: a video thumbnail loaded through Coil, a horizontal tab
 * strip, and two click modifiers. The tab strip reads each TabItem's isSelected to paint the
 * highlight and only reports taps by index. It never changes selection itself, so the caller's
 * onChange has to update the list. Inside this package, the tab strip's clickable call resolves to
 * the extension declared below, not to the foundation one.
 */
@file:JvmName("MediaComposables")

package com.dorvilia.manager.easy.file.common

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import coil.size.Size
import app.ui.theme.AppColors.ColorShadowLight
import com.dorvilia.manager.easy.file.TabItem

// Shows the first frame of the video at [uri] as a cropped thumbnail.
@Composable
fun VideoThumbnail(uri: Uri, modifier: Modifier) {
    // Without remember, a new ImageLoader with its own caches would be built on every
    // recomposition.
    val context = LocalContext.current
    // Adding VideoFrameDecoder lets Coil decode a frame from a video URI; the default loader
    // handles only image formats.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components { add(VideoFrameDecoder.Factory()) }
            .build()
    }
    // Size.ORIGINAL asks for the frame at full resolution, and videoFrameMillis(0) picks the frame
    // at time zero; Crop then fills the modifier's bounds and cuts off the overflow.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(uri)
            .size(Size.ORIGINAL)
            .videoFrameMillis(0)
            .build(),
        contentDescription = "Video Thumbnail",
        imageLoader = imageLoader,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * Draws the tabs as a scrollable row of 32dp pills on a rounded background, with the selected tab
 * shown on white.
 */
@Composable
fun TabListView(tabList: SnapshotStateList<TabItem>, onChange: (index: Int)-> Unit) {
    LazyRow(
        Modifier
            .padding(horizontal =  20.dp, vertical = 6.dp)
            .fillMaxWidth()
            .height(32.dp)
            .background(ColorShadowLight, RoundedCornerShape(8.dp)),
        contentPadding = PaddingValues(horizontal = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
        ){
        // Iterating a SnapshotStateList means adding or removing tabs recomposes the row; the
        // index passed on is the item's position in tabList.
        itemsIndexed(tabList){ index, item ->
            val selected = item.isSelected
            Box(Modifier
                .fillMaxHeight()
                .clickable{
                    onChange(index)
            }
                .background(if(selected) Color.White else Color.Transparent, RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center
            ){
                Text(text = item.title, style = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium))
            }
        }
    }
}
/**
 * Wraps ClickAlphaModifier in composed so it can use composition-only APIs, and passes 1.0f and
 * true to it.
 */
fun Modifier.clickable(onClick: () -> Unit) : Modifier {
    return composed {
        ClickAlphaModifier(1.0f, true, onClick)(this)
    }
}
/**
 * Same as clickable, but passes the given alpha, 0.4f by default, in place of 1.0f.
 */
fun Modifier.clickableScaled(alpha: Float = 0.4f, onClick: () -> Unit) = composed {
    ClickAlphaModifier(alpha, true, onClick)(this)
}
