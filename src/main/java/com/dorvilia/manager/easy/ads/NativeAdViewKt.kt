/*
 * Loads a native express ad for a scene into Compose state and shows it in a fixed-ratio box. The
 * ad view appears only once it is loaded and reported visible; otherwise a static image with a
 * looping Lottie animation is drawn. rememberExpressAds keeps one AdState per scene name and hands
 * it to ExpressAdsLoadTask inside a LaunchedEffect. NativeExpressView reads that state and uses a
 * kind-0 ExpressVisibilityAction to copy visibility updates from elementVisible into a local flag.
 */
@file:JvmName("NativeAdViewKt")
package com.dorvilia.manager.easy.ads

import android.app.Activity
import android.view.ViewParent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.ui.common.elementVisible

@Composable
fun rememberExpressAds(
    sceneName: String,
    ratio: Float = 9 / 7f
): AdState {
    // Keyed only by sceneName, so a new ratio alone neither resets the state nor restarts loading.
    val state = remember(sceneName) { mutableStateOf(AdState()) }
    // In previews no load starts and the default AdState is returned.
    if (!LocalInspectionMode.current) {
        val context = LocalContext.current
        val activity = context as? Activity
        // A context that is not itself an Activity fails the safe cast, so no load is started.
        if (activity != null) {
            val lifecycleOwner = LocalLifecycleOwner.current
            // A change of scene or lifecycle owner cancels the running task and launches a new
            // one.
            LaunchedEffect(sceneName, lifecycleOwner) {
                ExpressAdsLoadTask(sceneName, activity, ratio, state).run(this)
            }
        }
    }
    return state.value
}

/**
 * Walks up the parent chain recursively and returns null at the root if no ancestor's class simple
 * name matches.
 */
fun findComposeView(parent: ViewParent?): ViewParent? {
    if (parent == null) return null
    if (parent.javaClass.simpleName == "AndroidComposeView") {
        return parent
    }
    return findComposeView(parent.parent)
}

@Composable
fun NativeExpressView(
    express: AdStateHolder,
    modifier: Modifier = Modifier,
    ratio: Float = 9 / 7f
) {
    val state = express as AdState

    // An exact float comparison, so only the default 9/7 ratio selects op and any other ratio
    // selects oq.
    val swipeRes = if (ratio == 9 / 7f) R.drawable.op else R.drawable.oq
    val visible = remember { mutableStateOf(false) }
    if (state.isBlacklisted || state.isFailed) return
    // Remembered without keys, so one action instance stays bound to the same visible flag across
    // recompositions.
    val visibleModifier = remember {
        ExpressVisibilityAction(ExpressVisibilityAction.POSITION_INFO_CHANGE_TYP, visible)
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .elementVisible(visibleModifier)
            .aspectRatio(ratio),
        contentAlignment = Alignment.TopStart,
    ) {
        val adView = state.ad.value
        // Until all three conditions hold, including visibility, the placeholder is shown.
        if (state.isLoaded && adView != null && visible.value) {
            AndroidView(
                factory = { adView.view!! },
                modifier = Modifier
                    .fillMaxSize(),
                update = { }
            )
        } else {
            Image(
                painter = painterResource(swipeRes),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit
            )
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.ad_swipe)
            )
            LottieAnimation(
                composition = composition,
                iterations = LottieConstants.IterateForever,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
