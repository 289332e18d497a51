/*
 * Shows a banner ad for one scene in Compose. A remembered state slot holds the ad wrapper, and an
 * effect built from the context, scene and activity is given that slot. The layout shows
 * placeholder art and an animation until the slot holds a fragment, then hosts that fragment in an
 * Android view.
 */
package com.dorvilia.manager.easy.ads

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import com.ellaria.tune.ads.internal.FragmentAdsWrapper

@Composable
fun BannerAdView(
    activity: FragmentActivity?,
    supportFragmentManager: FragmentManager,
    modifier: Modifier,
    scene: String
) {
    // When the scene may not show an ad, the composable emits nothing, not even the placeholder.
    if (!SwiftAdsControl.canShowAd(scene)) return
    val context = LocalContext.current

    // Handed to the effect below; once a wrapper is written here, recomposition replaces the
    // placeholder with the fragment.
    val bannerFragmentAds = remember { mutableStateOf<FragmentAdsWrapper?>(null) }
    val fragmentAd = bannerFragmentAds.value?.fragment
    // Built again only when the context, scene or activity changes, so plain recompositions reuse
    // the same effect.
    val effect = remember(context, scene, activity) {
        BannerAdViewEffect(
            context,
            scene,
            activity = activity,
            bannerFragmentAds = bannerFragmentAds
        )
    }
    // The effect is passed as the launched block, which restarts when the scene or the effect
    // object changes.
    LaunchedEffect(scene, effect)
    // An aspect ratio of 6 makes the height a sixth of the width; for example, 360dp wide gives a
    // 60dp-tall slot.
    Box(modifier = modifier.fillMaxWidth().aspectRatio(6F),contentAlignment = Alignment.TopStart) {
        // Placeholder artwork and swipe animation while no banner fragment is available
        if (fragmentAd == null) {
            Image(painter = painterResource(id = R.drawable.oo), contentDescription = "", modifier = Modifier.align(
                Alignment.Center).fillMaxWidth(), contentScale = ContentScale.FillWidth)
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.ad_swipe))
            // With Int.MAX_VALUE iterations, the animation keeps looping for as long as the
            // placeholder is shown.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.align(Alignment.Center).fillMaxSize(),
                iterations = Int.MAX_VALUE,
                contentScale = ContentScale.Crop,
            )
        }
        if (fragmentAd != null) {
            // A new factory is built only when the fragment manager or the fragment changes.
            val fragment = remember(supportFragmentManager, fragmentAd) {
                Add_banner(
                    supportFragmentManager = supportFragmentManager,
                    fragment = fragmentAd
                )
            }
            AndroidView(
                factory = fragment,
                modifier = modifier,
                update = remember { { } }
            )
        }
    }

}
