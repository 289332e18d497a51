/*
 * Compose screens for the garbage scan and its results, all driven by a GcBaseViewModel. ScanIng
 * shows a looping scan animation and the view model's status text while scanning.
 * ResultDisplayBottom lists each of the view model's groups through GarbageGroup and adds a clean
 * button below. Each group card has a header that toggles expansion and selection through
 * ToggleItemAction, plus a grid that GarbageGridContent supplies. GarbageItem draws one file cell
 * with an icon, its name and its size.
 */
package com.dorvilia.manager.easy.garbage.baseui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickable
import com.dorvilia.manager.easy.garbage.FileItem
import com.dorvilia.manager.easy.garbage.GarbageGroup as GroupItem
import androidx.compose.foundation.shape.RoundedCornerShape
import com.dorvilia.manager.easy.garbage.GcBaseViewModel
import com.dorvilia.manager.easy.ui.common.blueButton
import app.action.ActionDispatcher
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

@Composable
fun ResultDisplayBottom(modifier: Modifier, viewModel: GcBaseViewModel) {
    Column(
        modifier = modifier.fillMaxSize().padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Groups are drawn in the order of viewModel.groups, each one as its own card.
        viewModel.groups.forEach { GarbageGroup(it, viewModel) }
    }
    val context = LocalContext.current
    // The button is placed after the Column, in the caller's layout scope rather than inside the
    // list. It is enabled only while selectedBytes is non-zero, so a result with nothing selected
    // shows a disabled button.
    blueButton(
        Modifier.background(AppColors.ColorWhite),
        viewModel.selectedBytes.value != 0L,
        text = stringResource(R.string.r9, viewModel.canClean.value),
        click = remember(viewModel, context) { ActionDispatcher(21, viewModel, context) } as () -> Unit
    )
}

@Composable
fun GarbageItem(item: FileItem) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(vertical = 8.dp)
    ) {
        // The icon resource is fixed and does not depend on the item.
        Image(
            painterResource(R.drawable.lp),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.size(25.dp)
        )
        // The name and the size are each limited to one centered line and cut with an ellipsis, so
        // a long file name keeps the cell's height fixed.
        Text(
            item.name,
            Modifier.fillMaxWidth().padding(horizontal = 2.dp).padding(top = 4.dp),
            AppColors.ColorBlack40,
            12.sp,
            fontFamily = AppFonts.MediumFontFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            item.formatSize,
            Modifier.fillMaxWidth().padding(horizontal = 2.dp).padding(top = 2.dp),
            AppColors.ColorBlack40,
            12.sp,
            fontFamily = AppFonts.MediumFontFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun GarbageGroup(group: GroupItem, viewModel: GcBaseViewModel) {
    println("group_item: $group")
    // The first padding acts as an outer margin around the card and the second as an inner
    // padding. The grey rounded background is drawn between them, so only the inner padding falls
    // inside the card.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
            .background(Color(0xFFF3F4F5), RoundedCornerShape(8.dp))
            .padding(start = 12.dp, end = 16.dp)
    ) {
        Row(
            Modifier.fillMaxWidth().height(48.dp),
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            // The arrow image follows group.isExpanded, and tapping it runs ToggleItemAction with
            // 0. The remember is keyed on viewModel and group, so a new group instance gets a new
            // action.
            Image(
                painterResource(if (group.isExpanded) R.drawable.mk else R.drawable.mj),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .size(16.dp)
                    .clickable(remember(viewModel, group) { ToggleItemAction(viewModel, group, 0) } as () -> Unit)
            )
            // weight(1f) gives the name all width the fixed-size parts leave, which pushes the
            // size text and the check image to the row's end.
            Text(
                text = group.name,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 6.dp),
                color = AppColors.ColorBlackStrong,
                fontSize = 16.sp,
                fontFamily = AppFonts.MediumFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = group.formatSize,
                color = AppColors.ColorBlackStrong,
                fontSize = 14.sp,
                fontFamily = AppFonts.RegularFontFamily,
                maxLines = 1
            )
            // The check image follows group.selected, and tapping it runs ToggleItemAction with 1
            // on the same group.
            Image(
                painterResource(if (group.selected) R.drawable.la else R.drawable.l9),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .clickable(remember(viewModel, group) { ToggleItemAction(viewModel, group, 1) } as () -> Unit)
            )
        }
        // The grid is shown and hidden with the default enter and exit animation whenever
        // isExpanded changes.
        AnimatedVisibility(
            visible = group.isExpanded,
            modifier = Modifier.fillMaxWidth(),
            content = GarbageGridContent(group)
        )
    }
}


@Composable
fun ScanIng(
    viewModel: GcBaseViewModel,
    imageRes: Int = R.drawable.on,
    animationRes: Int = R.raw.scan_blue
) {
    Box(Modifier.fillMaxSize(), Alignment.TopStart) {
        // The animation plays only while permission is granted and back has not been pressed. With
        // Int.MAX_VALUE iterations it keeps repeating while it plays. Until the raw resource
        // loads, the composition value is null and nothing is drawn.
        LottieAnimation(
            rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes)).value,
            Modifier.align(Alignment.Center).fillMaxWidth().aspectRatio(1f),
            viewModel.permissionGranted.value && !viewModel.backPressed.value,
            iterations = Int.MAX_VALUE,
            contentScale = ContentScale.Crop
        )
        // The static image is centered over the animation, because later children of a Box are
        // drawn on top.
        Image(painterResource(imageRes), null, Modifier.align(Alignment.Center))
        // In inspection mode a fixed sample path is shown, since no live status exists there.
        // Otherwise the view model's status message appears, limited to four lines.
        Text(
            text = if (LocalInspectionMode.current) "Scan path: abdc/efjg/fdsws" else viewModel.statusMessage.value,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp),
            color = AppColors.ColorPrimary,
            fontSize = 18.sp,
            fontFamily = AppFonts.MediumFontFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )
    }
}
