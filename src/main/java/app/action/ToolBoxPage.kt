/*
 * Builds a scrollable tools page with a row of two cards, one full-width card, an express ad, and
 * then a titled grid of file-manager functions. Each card and grid cell reports its FunctionEnum
 * to the caller's callback when tapped. That callback is wrapped once in a State holder and passed
 * down, so children read the latest lambda at tap time rather than capturing an old one. Each card
 * sizes itself to its background drawable's intrinsic aspect ratio, and its label box is fixed at
 * two lines high.
 */
package app.action

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.lambda.GridLayout
import app.lambda.GridScope
import androidx.compose.foundation.layout.size
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.AppLockViewModel as AdSlots
import com.dorvilia.manager.easy.ads.NativeExpressView
import com.dorvilia.manager.easy.ads.rememberExpressAds
import com.dorvilia.manager.easy.main.MainViewModel
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.util.FunctionEnum

@Composable
fun ToolBoxPage(
    onFunClick: (FunctionEnum) -> Unit
) {
    // Children get this State and read .value only when clicked, so a new lambda from the caller
    // takes effect without re-keying their remembered click handlers.
    val onFunClickRemember = rememberUpdatedState(onFunClick)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The spacer sits above the scrolling column, so the status-bar gap stays pinned while the
        // content below scrolls.
        statusBarSpacer()
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Equal weights split what is left after padding and the 12dp gap; for example, a
                // 360dp width minus 40dp padding and 12dp gap leaves 154dp per card.
                TopCardItem(FunctionEnum.SCAN_ENERGY, R.drawable.oe, R.drawable.nj,onFunClickRemember, Modifier.weight(1f))
                TopCardItem(FunctionEnum.DEVICE_INFO, R.drawable.of, R.drawable.nk,onFunClickRemember, Modifier.weight(1f))
            }
            TopCardItem(
                FunctionEnum.CLEANER_WHATSAPP,
                R.drawable.og,
                R.drawable.nl,
                onFunClickRemember,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 12.dp, end = 20.dp)
            )
            // The ad is placed between the cards and the file-manager grid, inside the scrolling
            // column, so it scrolls with them.
            ExpressAdsView()
            FileManager(onFunClickRemember)
        }
    }
}

@Composable
fun FileManager(onFunClick: State<(FunctionEnum) -> Unit>) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so it is shared
    // with other callers under that owner.
    val mu: MainViewModel = viewModel()
    val manager = stringResource(R.string.hs)
    Text(
        text = manager,
        modifier = Modifier.padding(
            start = 20.dp, top = 20.dp, bottom = 12.dp
        ),
        style = TextStyle(
            color = AppColors.ColorBlackStrong,
            fontSize = 18.sp,
            fontFamily = AppFonts.BoldFontFamily
        )
    )
    // With no keys, the list is read once and kept while this composable stays in composition.
    val manageFunc = remember { mu.manageFunctions }
    GridLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalSpacing = 12.dp,
        verticalSpacing = 0.dp
    ) {
        // There is no vertical spacing in the grid because each cell adds 8dp of padding above and
        // below itself.
        AdRewardCallback(manageFunc, onFunClick)
    }
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
fun ExpressAdsView() {
    // The slot id is part of the key below, so pages using different slots keep separate ad state.
    val adSlotId = AdSlots.adSlot25.value
    // The same 360:280 ratio, about 1.29, is given to both the loader and the view so the
    // requested and displayed shapes agree.
    val nativeAdState = rememberExpressAds("main_$adSlotId", 360f / 280f)
    NativeExpressView(
        express = nativeAdState,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        ratio = 360f / 280f
    )
}

@Composable
fun TopCardItem(
    fe: FunctionEnum,
    bgRes: Int,
    iconRes: Int,
    onFunClick: State<(FunctionEnum) -> Unit>,
    modifier: Modifier
) {
    // The aspect ratio comes from the drawable's intrinsic size, with the width resolved first;
    // for example, a 300×200 drawable at 154dp wide gets a height of about 102.7dp.
    val painter = painterResource(bgRes)
    val intrinsicSize = painter.intrinsicSize
    val aspectRatioModifier = modifier
        .aspectRatio(intrinsicSize.width / intrinsicSize.height, false)
    // Keying on the State and fe keeps the same lambda across recompositions, so clickable is not
    // handed a new instance each time.
    val onFunClickRemember = remember(key1 = onFunClick, key2 = fe) {
        { onFunClick.value(fe) }
    }
    // FillBounds stretches the background to the bounds, but those bounds already match its ratio,
    // so it is not distorted.
    val backgroundModifier = aspectRatioModifier
        .clickable(onClick = onFunClickRemember)
        .paint(painter, contentScale = ContentScale.FillBounds)
    Column(
        modifier = backgroundModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
        )
        val textStyle = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = AppFonts.BoldFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp
        )
        // Room for two lines of the label
        val lineHeight = LocalDensity.current.run {
            // The sp line height is converted through pixels to dp under the current font scale;
            // at scale 1 this gives 21dp × 2 = 42dp.
            textStyle.lineHeight.toPx().toDp() * 2
        }
        // The full-width WhatsApp card uses 36dp on each side, and the other cards use 16dp.
        val horizontalPadding = remember(fe) {
            if (fe == FunctionEnum.CLEANER_WHATSAPP) 36.dp
            else 16.dp
        }
        // The fixed height keeps the icons aligned across cards whether a label takes one line or
        // two.
        Box(
            modifier = Modifier
                .height(lineHeight)
                .padding(horizontal = horizontalPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                stringResource(fe.nameRes),
                modifier = Modifier.align(Alignment.Center),
                style = textStyle
            )
        }
    }
}

// The file-manager grid: one cell (icon over name) per function, a tap opens it
@Composable
fun GridScope.AdRewardCallback(functions: List<Pair<FunctionEnum, Int>>, onFunClick: State<(FunctionEnum) -> Unit>) {
    // Each pair holds a function and its icon resource, and the click lambda reads
    // onFunClick.value only when tapped.
    functions.forEach { (fe, iconRes) ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
                .clickable { onFunClick.value(fe) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(40.dp))
            Text(
                stringResource(fe.nameRes),
                modifier = Modifier.padding(top = 6.dp),
                style = TextStyle(color = AppColors.ColorBlackStrong, fontSize = 14.sp, fontFamily = AppFonts.MediumFontFamily)
            )
        }
    }
}
