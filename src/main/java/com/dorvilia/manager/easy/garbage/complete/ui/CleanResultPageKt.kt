/*
 * Builds the result screen shown after a garbage clean, together with the staged animation that
 * reveals it. CleanResultPage holds the current CleanAnimationStep, starts cleanResultAnimation to
 * move it forward, and passes one Transition down to every child, each of which compares the
 * step's numeric value against a threshold. Below STEP_2 the changeover content is shown. From
 * STEP_2 the complete page takes over: a header first, then a native ad and the function cards.
 * The image appears at STEP_2, the header text at STEP_3 and the cards at STEP_4. Each composable
 * calls viewModel(), so under one store owner they all read the same GarbageCleanViewModel state.
 */
package com.dorvilia.manager.easy.garbage.complete.ui

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ads.AppLockViewModel as AdSlots
import com.dorvilia.manager.easy.ads.NativeExpressView as NativeAdView
import com.dorvilia.manager.easy.ads.AdRevenueReporter.Companion.StandaloneAdLoadingView
import com.dorvilia.manager.easy.ads.rememberExpressAds as rememberNativeAd
import com.dorvilia.manager.easy.file.common.clickable as withClickAction
import com.dorvilia.manager.easy.garbage.complete.GarbageCleanViewModel
import com.dorvilia.manager.easy.ui.common.AutoSizeText
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.ui.common.titleBarWithLine
import com.dorvilia.manager.easy.util.FunctionEnum
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

@Composable
fun FunctionList(transition: Transition<CleanAnimationStep>, onItemClick: (FunctionEnum) -> Unit) {
    // This is the same view model instance the page and header use, so selectedFunction and
    // fileItems agree with what the title bar shows.
    val vm: GarbageCleanViewModel = viewModel()
    // Wrapping the transition in updated state lets each item's animation read the newest
    // Transition passed in through .value after recomposition.
    val transitionIO = rememberUpdatedState(transition)
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // Chooses the ad slot name from the selected clean function: four functions each get their
        // own slot, the ten listed together share one slot, and every other function falls to the
        // else branch with an empty slot name.
        val nativeSlot = when (vm.selectedFunction.value) {
            FunctionEnum.REMOVE_TEMPORARY_CACHE -> AdSlots.adSlot13b.value
            FunctionEnum.REMOVE_DUPLICATE_FILE -> AdSlots.adSlot15b.value
            FunctionEnum.REMOVE_EMPTY_DIRECTORY -> AdSlots.adSlot17.value
            FunctionEnum.REMOVE_EMPTY_FILE -> AdSlots.adSlot19.value
            FunctionEnum.REMOVE_USELESS_INSTALL_PACKAGE,
            FunctionEnum.REMOVE_QQ_CACHE,
            FunctionEnum.REMOVE_WE_CAHT_CACHE,
            FunctionEnum.REMOVE_TEMP_DIR,
            FunctionEnum.REMOVE_SD_CACHE,
            FunctionEnum.REMOVE_USELESS_TEMPORARY_FILE,
            FunctionEnum.REMOVE_DOWNLOAD_CACHE,
            FunctionEnum.REMOVE_HIDDEN_PICTURE,
            FunctionEnum.REMOVE_HIDDEN_VIDEO,
            FunctionEnum.REMOVE_LARGE_FILE -> AdSlots.adSlot18.value

            else -> ""
        }
        // The request key is "main_" followed by the slot name chosen above.
        val nativeAd = rememberNativeAd("main_$nativeSlot")
        NativeAdView(
            nativeAd,
            Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .clip(RoundedCornerShape(8.dp)),
            1.2857143f
        )

        // remember keeps the list reference read on first composition, so later reads go through
        // that same object rather than fetching vm.fileItems again.
        val items = remember { vm.fileItems }
        // Each card gets its own animation delayed by index * 100 ms over a 200 ms tween, so the
        // cards cascade; for example, the third card (index 2) starts at 200 ms and settles at 400
        // ms after the step changes.
        items.forEachIndexed { index, item ->
            val translateAnim by transitionIO.value.animateFloat(
                transitionSpec = { tween(200, index * 100) },
                label = "item animation"
            ) { animValue ->
                if (animValue.value >= CleanAnimationStep.STEP_4.value) {
                    // Cards target fully shown only once the step reaches STEP_4, and stay at 0
                    // for every earlier step.
                    1f
                } else {
                    0f
                }
            }
            // One value drives both fade and slide: at 0 the card is transparent and 40.dp above
            // its place, at 0.5 it is half visible and 20.dp up, and at 1 it is opaque and in
            // place.
            FunctionItem(
                Modifier
                    .alpha(translateAnim)
                    .offset(y = ((translateAnim - 1) * 40).dp),
                item,
                onItemClick
            )
        }
    }
}

@Composable
fun CompleteChangeoverPage(transition: Transition<CleanAnimationStep>, onFinished: () -> Unit) {
    val vm: GarbageCleanViewModel = viewModel()
    val transitionIO = rememberUpdatedState(transition)
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // CompleteChangeoverContent returns a function that is called immediately with the
        // BoxWithConstraints scope, so it can size itself from the available space; onFinished is
        // passed through unchanged.
        CompleteChangeoverContent(onFinished, transitionIO)(this)
    }
}

@Composable
fun CleanResultPage(onFinished: () -> Unit, onItemClick: (FunctionEnum) -> Unit, onBack: () -> Unit) {
    val vm: GarbageCleanViewModel = viewModel()
    // 1. 维护核心动画状态变量
    val animateStateHolder = remember { mutableStateOf(CleanAnimationStep.STEP_NULL) }
    var animateState by animateStateHolder
    val lottieFinished = remember { mutableStateOf(false) }
    // 2. 创建 Transition 状态监听对象
    val transitionState = updateTransition(animateState, "animate_state")
    val isScanningState = remember { vm.isVisible }
    // 当 isScanningState 的值发生改变时执行
    LaunchedEffect(isScanningState.value, lottieFinished.value) {
        // A change in either key cancels the running effect and starts it again, so lottieFinished
        // turning true after the changeover starts a new run.
        cleanResultAnimation(vm, animateStateHolder, lottieFinished)
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        val context = LocalContext.current
        // 4. 垂直流式主干布局容器
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            statusBarSpacer()
            titleBarWithLine(
                vm.selectedFunction.value.nameRes,
                AppColors.ColorWhite
            ) {
                onBack()
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter
            ) {
                // 按动画步骤切换 UI
                if (animateState.value >= CleanAnimationStep.STEP_2.value) {
                    // From STEP_2 upward the complete page replaces the changeover, and because
                    // the two branches are exclusive the changeover leaves composition at that
                    // point.
                    CleanCompletePage(transitionState, onItemClick)
                } else {
                    // The changeover's finish callback only flips lottieFinished, which restarts
                    // the LaunchedEffect above instead of moving the step directly.
                    CompleteChangeoverPage(transitionState) { lottieFinished.value = true }
                }
            }
        }

        // 广告层，作为 Column 的兄弟图层置于父 Box 内
        StandaloneAdLoadingView(vm.isScanning, 0)
    }
}

@Composable
fun CleanCompletePage(transition: Transition<CleanAnimationStep>, onItemClick: (FunctionEnum) -> Unit) {
    val vm: GarbageCleanViewModel = viewModel()
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no pending value the built-in header is shown. Otherwise the pending value draws
        // its own header, and FunctionList follows below in both cases.
        if (vm.pendingValue.value == null) {
            DefaultHeader(transition)
        } else {
            vm.pendingValue.value!!.HeaderView(Modifier)
        }
        FunctionList(transition, onItemClick)
    }
}

@Composable
fun DefaultHeader(transition: Transition<CleanAnimationStep>) {
    val vm: GarbageCleanViewModel = viewModel()
    // Header timeline: the icon grows from 0 to full size over 300 ms once the step reaches
    // STEP_2, and the two text lines wait for STEP_3.
    val topImgScaleAnim by transition.animateFloat(
        transitionSpec = { tween(300) },
        label = "top image scale to big animation"
    ) {
        if (it.value >= CleanAnimationStep.STEP_2.value) {
            1f
        } else {
            0f
        }
    }
    val topTitleAlphaAnim by transition.animateFloat(
        transitionSpec = { tween(200) },
        label = "top text scale to big animation"
    ) {
        if (it.value >= CleanAnimationStep.STEP_3.value) {
            1f
        } else {
            0f
        }
    }
    // The title starts 42.dp above its resting place and slides down while fading in; the message
    // below uses the same alpha and offset, so both lines move as one block.
    val topTitleTranslateY by transition.animateDp(
        transitionSpec = { tween(200) },
        label = "top image translateY animation"
    ) {
        if (it.value >= CleanAnimationStep.STEP_3.value) {
            0.dp
        } else {
            (-42).dp
        }
    }
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.nu),
            modifier = Modifier
                .padding(top = 22.dp)
                .size(48.dp)
                .scale(topImgScaleAnim),
            contentDescription = "top_img",
            contentScale = ContentScale.FillBounds
        )
        // The state object is remembered and its value is read during composition, so the text
        // recomposes when that value changes.
        val searchText = remember { vm.searchText }
        AutoSizeText(
            searchText.value,
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp)
                .alpha(topTitleAlphaAnim)
                .offset(y = topTitleTranslateY),
            16.sp,
            AppColors.ColorPrimary,
            32.sp,
            null,
            null,
            AppFonts.BoldFontFamily,
            TextUnit.Unspecified,
            null,
            TextAlign.Center,
            44.sp,
            false,
            1,
            1
        )

        Text(
            text = vm.message.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 26.dp)
                .alpha(topTitleAlphaAnim)
                .offset(y = topTitleTranslateY),
            color = AppColors.ColorPrimary,
            fontFamily = AppFonts.RegularFontFamily,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders one clean function as a card: data.first supplies the name, description and button
 * strings, and data.second is the drawable resource id used for the icon.
 */
@Composable
fun FunctionItem(
    modifier: Modifier,
    data: Pair<FunctionEnum, Int>,
    onItemClick: (FunctionEnum) -> Unit
) {
    // Padding comes before clip and background, so the grey card is inset 16.dp at the sides and
    // cards keep a 12.dp gap below each other; the caller's alpha and offset apply to the whole
    // card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF3F4F5)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = data.second),
                modifier = Modifier.size(44.dp),
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )
            Column(
                Modifier
                    .fillMaxWidth()
                    .sizeIn(minHeight = 44.dp)
                    .padding(start = 10.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = data.first.nameRes),
                    color = AppColors.ColorBlackStrong,
                    fontSize = 20.sp,
                    fontFamily = AppFonts.BoldFontFamily
                )
                Text(
                    text = stringResource(id = data.first.des),
                    modifier = Modifier.padding(top = 0.dp),
                    color = AppColors.ColorBlackStrong,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.RegularFontFamily
                )
            }
        }

        // The click handler is added after padding, clip and background, so only the 40.dp rounded
        // gradient button responds to taps; the 16.dp padding around it does not, and a tap
        // reports this card's FunctionEnum.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .height(40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            AppColors.ColorDanger,
                            AppColors.ColorNegative
                        )
                    )
                )
                .withClickAction { onItemClick(data.first) }, contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = data.first.goActionDes),
                color = AppColors.ColorWhite,
                fontSize = 16.sp,
                fontFamily = AppFonts.BoldFontFamily
            )
        }
    }
}
