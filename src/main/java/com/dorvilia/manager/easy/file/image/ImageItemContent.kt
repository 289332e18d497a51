package com.dorvilia.manager.easy.file.image

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.audio.AudioPreviewAction
import com.dorvilia.manager.easy.file.audio.ToggleSelectionAction
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.common.SelectedItem
import com.dorvilia.manager.easy.file.common.VideoThumbnail

// Grid cell of the image/video screen: thumbnail, video badge and selection mark; a tap previews.
fun ImageItemContent(
    items: SnapshotStateList<Any>,
    type: FileType,
    activity: EasyFileImageActivity,
    list: SnapshotStateList<Any>,
    viewModel: FileImageViewModel,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val itemData = items[index] as SelectedItem
    Box(
        Modifier.fillMaxWidth().aspectRatio(1f).clickable { AudioPreviewAction(type, list, activity, index, 2).invoke() },
        contentAlignment = Alignment.Center
    ) {
        val media = itemData.media
        when (media.type) {
            FileType.Image -> AsyncImage(
                model = media.uri, contentDescription = "media.uri",
                modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop
            )
            FileType.Video -> {
                VideoThumbnail(uri = Uri.parse(media.path), modifier = Modifier.fillMaxSize())
                Image(painterResource(R.drawable.n0), null, Modifier.align(Alignment.BottomStart).padding(4.dp))
            }
            else -> {}
        }
        Image(
            painterResource(if (itemData.isSelected) R.drawable.la else R.drawable.l_), "",
            Modifier.align(Alignment.BottomEnd).padding(end = 4.dp, bottom = 4.dp).size(16.dp)
                .clickable { ToggleSelectionAction(index, 5, viewModel, itemData).invoke() }
        )
    }
}
