/*
 * Shared Compose building blocks for screens: header rows, a gradient action button, a status bar
 * spacer, a divider and an image loader for app icons. The Int-resource TitleBar resolves its
 * string and hands off to the String overload, titleBarWithLine stacks that bar over line, and
 * blueButton fills in NormalButton's colours and shadow image. statusBarSpacer measures in pixels
 * and uses pxToDp to size itself in Dp. In titleBarWithSelected the toggle's value lives in a
 * MutableState the caller supplies, so the caller and the row share it.
 */
@file:JvmName("CommonUi")

package com.dorvilia.manager.easy.ui.common

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.request.CachePolicy
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickableScaled
import com.dorvilia.manager.easy.file.common.clickable as plainClickable
import com.dorvilia.manager.easy.util.PackageName
import com.dorvilia.manager.easy.util.PackageNameFetcherFactory
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip

/**
 * Header row with a leading icon, a title and a trailing text toggle. Each tap on the toggle flips
 * the caller's state and reports the new value through onToggle.
 */
@Composable
fun titleBarWithSelected(
    titleRes: Int,
    defaultSelected: MutableState<Boolean>,
    backgroundColor: Color = Color.White,
    onIconClick: () -> Unit,
    onToggle: (Boolean) -> Unit
) {
    // remember with no keys keeps the first MutableState object it receives, so if a later
    // recomposition passes a different state object, this row keeps reading and writing the
    // original one.
    val selected = remember { defaultSelected }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.it),
            contentDescription = "",
            modifier = Modifier.padding(start = 12.dp).clickableScaled(
                onClick = onIconClick
            )
        )
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(start = 4.dp),
            color = AppColors.ColorPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.MediumFontFamily,
            maxLines = 1
        )
        Spacer(modifier = Modifier.weight(1.0f))
        Text(
            text = stringResource(if (!selected.value) R.string.ik else R.string.`in`),
            modifier = Modifier
                .padding(end = 20.dp)
                .clickable {
                    // The state flips before onToggle runs, so the callback gets the new value:
                    // starting from false, a tap stores true and calls onToggle(true).
                    selected.value = !selected.value
                    onToggle(selected.value)
                },
            color = AppColors.ColorSuccess,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.MediumFontFamily,
            maxLines = 1
        )
    }
}

/**
 * composed runs its block during composition, once for each element this modifier is applied to,
 * and the modifier it returns takes this call's place in the chain.
 */
fun Modifier.composedClickable(): Modifier = composed {
    CommonBackgroundModifier(this)
}

/**
 * Resolves the string resource and delegates to the String overload, so both overloads draw the
 * same row.
 */
@Composable
fun TitleBar(
    titleRes: Int,
    backgroundColor: Color,
    onIconClick: () -> Unit
) = TitleBar(stringResource(titleRes), backgroundColor, onIconClick)

@Composable
fun TitleBar(
    title: String,
    backgroundColor: Color,
    onIconClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.it),
            contentDescription = "",
            modifier = Modifier.padding(start = 12.dp).clickableScaled(
                onClick = onIconClick
            )
        )
        Text(
            text = title,
            modifier = Modifier.padding(start = 4.dp),
            color = AppColors.ColorPrimary,
            fontSize = 16.sp,
            fontFamily = AppFonts.MediumFontFamily,
            maxLines = 1
        )
    }
}

@Composable
fun titleBarWithLine(
    titleRes: Int,
    backgroundColor: Color = Color.White,
    onIconClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Column stacks its children top to bottom, so the divider drawn by line sits directly
        // under the bar.
        TitleBar(titleRes, backgroundColor, onIconClick)
        line()
    }
}

/**
 * Converts raw pixels to Dp using the current screen density; at density 3, 75 px becomes 25 dp.
 */
@Composable
fun pxToDp(px: Int) = with(LocalDensity.current) {
    px.toDp()
}

/**
 * A 72dp tall tap area. When selected, it stretches the backgroundRes image behind a 48dp gradient
 * pill and passes taps to onClick; otherwise it shows a flat pill in disabledColor and ignores
 * taps.
 */
@Composable
fun NormalButton(
    modifier: Modifier,
    selected: Boolean,
    startColor: Color,
    endColor: Color,
    disabledColor: Color = AppColors.ColorGrey2,
    disabledTextColor: Color = AppColors.ColorGrey4,
    text: String,
    backgroundRes: Int,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.height(72.dp).plainClickable { if (selected) onClick() },
        contentAlignment = Alignment.Center
    ) {
        if (selected) {
            Image(
                painter = painterResource(id = backgroundRes),
                contentDescription = "background shadow",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        Box(
            modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp).padding(horizontal = 16.dp).clip(RoundedCornerShape(24.dp)).background(
                brush = if (selected) Brush.horizontalGradient(listOf(startColor, endColor))
                else Brush.horizontalGradient(
                    listOf(
                        disabledColor,
                        disabledColor
                    )
                )
            ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = if (selected) AppColors.ColorWhite else disabledTextColor,
                fontSize = 18.sp,
                fontFamily = AppFonts.BoldFontFamily
            )
        }
    }
}

@Composable
fun blueButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    titleRes: Int = 0,
    text: String = "",
    click: () -> Unit
) {
    NormalButton(
        modifier = modifier,
        selected = enabled,
        startColor = AppColors.ColorDanger,
        endColor = AppColors.ColorNegative,
        text = if (titleRes == 0) text else stringResource(titleRes),
        backgroundRes = R.drawable.j0,
        onClick = click
    )
}

/**
 * Spacer whose height equals the device status bar height, falling back to 25dp when the
 * system dimension is not available.
 */
@Composable
fun statusBarSpacer(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val dp = remember {
        if (context == null) {
            0
        } else {
            val res = context.resources
            // getIdentifier returns 0 when the platform dimension is missing; height then stays 0
            // and the fallback below applies.
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            var height = if (id > 0) res.getDimensionPixelSize(id) else 0
            if (height == 0) {
                // Converts 25dp to pixels with rounding: at density 2.75, 25 × 2.75 + 0.5 = 69.25,
                // which truncates to 69 px.
                height = (25f * context.resources.displayMetrics.density + 0.5f).toInt()
            }
            height
        }
    }
    // pxToDp converts the pixel height back into Dp, and the caller's modifier is appended after
    // the fixed width and height.
    Spacer(modifier = Modifier.fillMaxWidth().height(pxToDp(dp)).then(modifier))
}

/**
 * Coil image loader that can fetch app icons for PackageName data via
 * PackageNameFetcherFactory, remembered per context.
 */
@Composable
fun rememberAppIconLoader(): ImageLoader {
    val context = LocalContext.current
    // Keyed on context, so a new loader with its own memory cache is built only when the context
    // changes.
    return remember(context) {
        ImageLoader.Builder(context)
            .components {
                // Registers the fetcher factory for PackageName values, so image requests can pass
                // a PackageName as their data.
                add(PackageNameFetcherFactory(), PackageName::class.java)
            }
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
    }
}

/** Title bar with a back arrow: fires the activity onBackPressedDispatcher on click. */
@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    titleRes: Int
) {
    // When no dispatcher owner is in scope, the ?. call leaves dispatcher null and tapping the
    // arrow does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.it),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 12.dp)
                .clickableScaled(onClick = { dispatcher?.onBackPressed() })
        )
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(start = 4.dp),
            color = AppColors.ColorPrimary,
            fontSize = 16.sp,
            fontFamily = AppFonts.MediumFontFamily,
            maxLines = 1
        )
    }
}

/**
 * A full-width Spacer filled with color, used as a horizontal divider; height sets its thickness,
 * 1dp by default.
 */
@Composable
fun line(
    modifier: Modifier = Modifier,
    height: Dp = 1.dp,
    color: Color = AppColors.ColorShadowLight
) {
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(color)
    )
}
