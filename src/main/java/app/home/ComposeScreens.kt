/*
 * Builds the home screen in Jetpack Compose: a fixed 60dp header over a scrolling column that
 * holds a meter, a clean button, a storage card and two lists of function entries. HomePage wraps
 * the caller's click handler in rememberUpdatedState and passes that State down to ListItem and
 * GarbageCleanView, which read it only inside click lambdas, so a tap always reaches the newest
 * handler. Both HomePage and GarbageCleanView get MainViewModel through viewModel(). The meter,
 * labels and bar are derived states over its fields. The JvmName annotation makes Java callers see
 * these top-level functions in class HomePageKt.
 */
@file:JvmName("HomePageKt")
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.main.MainViewModel
import com.dorvilia.manager.easy.ui.common.statusBarSpacer
import com.dorvilia.manager.easy.util.FunctionEnum
import app.ui.theme.AppTheme
import kotlin.Pair

@Composable
fun HomePage(onFunClick: (FunctionEnum) -> Unit) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the call in
    // GarbageCleanView gets this same object when both run under one owner.
    val viewModel: MainViewModel = viewModel()
    // Holding the handler in a State lets remembered click lambdas keep working after the parent
    // passes a new onFunClick, because they read .value at click time instead of capturing the
    // first lambda.
    val currentCallback = rememberUpdatedState(onFunClick)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        statusBarSpacer()
        Box(
            modifier = Modifier.fillMaxWidth().height(60.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.cg),
                modifier = Modifier.padding(start = 20.dp)
                    .align(Alignment.CenterStart),
                color = AppTheme.AppColors.ColorBlackStrong,
                fontSize = 24.sp,
                fontFamily = AppTheme.AppFonts.BoldFontFamily
            )
        }

        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // It is declared on ColumnScope, so it is called inside this Column and can centre its
            // meter with align.
            GarbageCleanView(currentCallback)

            GroupTitle(stringResource(R.string.cf), Modifier.padding(start = 20.dp, top = 24.dp))
            Spacer(modifier = Modifier.height(13.dp))
            // remember keeps the first list reference for the life of this composition, even if
            // the view model property later returns a different object.
            val quick = remember { viewModel.quickFunctions }
            // The last entry gets no divider below it
            val quickLast = remember {
                // derivedStateOf recomputes only when snapshot state read inside it changes. For
                // an empty list it yields null, and the forEach then draws nothing.
                derivedStateOf { quick.lastOrNull() }
            }

            quick.forEach { camera ->
                ListItem(camera, currentCallback)
                // Pair compares by value, so an earlier entry equal to the last one also gets no
                // divider. With entries A, B, C only A and B are followed by a divider.
                if (camera != quickLast.value) ItemSpacer()
            }

            GroupTitle(stringResource(R.string.om), Modifier.padding(start = 20.dp, top = 24.dp))
            Spacer(modifier = Modifier.height(13.dp))
            val network = remember { viewModel.networkFunctions }
            val networkLast = remember {
                derivedStateOf { network.lastOrNull() }
            }

            network.forEach { camera ->
                ListItem(camera, currentCallback)
                if (camera != networkLast.value) ItemSpacer()
            }
        }
    }
}

@Composable
fun GroupTitle(title: String, modifier: Modifier) {
    Text(
        text = title,
        modifier = modifier,
        style = TextStyle(
            color = AppTheme.AppColors.ColorBlackStrong,
            fontSize = 18.sp,
            fontFamily = AppTheme.AppFonts.BoldFontFamily
        )
    )
}

/**
 * Draws a 1dp line inset 20dp on each side, used only between list rows.
 */
@Composable
fun ItemSpacer() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .height(1.dp)
            .background(Color(0x0A000000))
    )
}

/**
 * item.first is the function passed to the callback and supplies the label through nameRes.
 * item.second is a drawable id used as the leading icon.
 */
@Composable
fun ListItem(item: Pair<FunctionEnum, Int>, currentCallback: State<(FunctionEnum) -> Unit>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp)
            .height(81.dp)
            .clickable(onClick = { currentCallback.value(item.first) }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(item.second),
            contentDescription = null,
            modifier = Modifier
        )
        // weight(1f) makes the label take all remaining width, which pushes the trailing image to
        // the row's end edge.
        Text(
            text = stringResource(item.first.nameRes),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            style = TextStyle(
                color = AppTheme.AppColors.ColorBlackStrong,
                fontSize = 16.sp,
                fontFamily = AppTheme.AppFonts.RegularFontFamily
            )
        )
        Image(
            painter = painterResource(R.drawable.me),
            contentDescription = null,
            modifier = Modifier
        )
    }
}

/**
 * Each derived state here comes from MeterColorLambda or MeterLabelLambda with an integer
 * selector, and its value is cast at the point of use. A selector whose value is not the type
 * expected at that cast throws ClassCastException during composition.
 */
@Composable
fun ColumnScope.GarbageCleanView(currentCallback: State<(FunctionEnum) -> Unit>) {
    val viewModel: MainViewModel = viewModel()
    val batteryLevel = remember { viewModel.batteryLevel }
    val memoryUsage = remember { viewModel.memoryUsage }
    val bgDynamic = remember {
        derivedStateOf(MeterColorLambda(batteryLevel, 1))
    }

    // fillMaxWidth(0.7f) with aspectRatio(1f) makes a square whose side is 70% of the column
    // width. A 360dp column gives a 252dp square.
    Box(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(0.7f)
            .aspectRatio(1f)
            .align(Alignment.CenterHorizontally),
        contentAlignment = Alignment.TopStart
    ){
        // The raw resource id is read during composition, so a change in the derived id recomposes
        // this Box and loads the new composition.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(bgDynamic.value as Int))
        val progressDynamic = remember { derivedStateOf(MeterColorLambda(batteryLevel, 2)) }
        // The progress lambda reads progressDynamic only when the lambda is invoked, not while
        // this Box composes, and its value is cast to Float.
        LottieAnimation(
            composition = composition,
            progress = { progressDynamic.value as Float },
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // memoryUsage is cast unchecked to MutableState<Any?> before it is handed over, and
        // selector 1 yields a value cast to AnnotatedString.
        val memText = remember { derivedStateOf(MeterLabelLambda(1, memoryUsage as MutableState<Any?>)) }
        Text(
            text = memText.value as AnnotatedString,
            modifier = Modifier
                .align(Alignment.Center),
            color = Color(0xFF111111)
        )
    }

    // Both button states read batteryLevel. Selector 3 gives a drawable id drawn behind the
    // button, and selector 0 gives the Brush that fills it.
    val btnBgResDynamic = remember{ derivedStateOf(MeterColorLambda(batteryLevel, 3)) }
    val btnBgDynamic = remember{ derivedStateOf(MeterColorLambda(batteryLevel, 0)) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 4.dp, end = 24.dp)
            .height(80.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val resId = btnBgResDynamic
        Image(
            painter = painterResource(resId.value as Int),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 12.dp),
            contentScale = ContentScale.FillBounds
        )
        val bg = btnBgDynamic
        // clip comes before clickable and background, so the ripple and the fill both stay inside
        // the pill. Its corner radius of 24dp is half the 48dp height, which makes the ends fully
        // round. The click always sends FunctionEnum.GC.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .align(Alignment.Center)
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .clickable(onClick = { currentCallback.value(FunctionEnum.GC) })
                .background(brush = bg.value as Brush)
        ){
            Text(
                text = stringResource(R.string.nx),
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = AppTheme.AppFonts.BoldFontFamily
                )
            )
        }
    }

    val storageUsage = remember { viewModel.storageUsage }
    // Same label helper as the memory text, but selector 0 yields a value cast to String rather
    // than AnnotatedString.
    val storageDynamic = remember { derivedStateOf(MeterLabelLambda(0, storageUsage as MutableState<Any?>)) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 12.dp, end = 20.dp)
            .background(
                Color(0xFFF0FFFC),
                RoundedCornerShape(16.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(
            text = storageDynamic.value as String,
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp),
            style = TextStyle(
                color = AppTheme.AppColors.ColorBlackStrong,
                fontSize = 16.sp,
                fontFamily = AppTheme.AppFonts.MediumFontFamily
            )
        )

        // 使用 Canvas 绘制
        val storageThreshold = remember { viewModel.storageThreshold }
        // Remembering the draw object keeps one instance across recompositions, so the Canvas gets
        // the same object each time.
        val onDraw = remember { MeterCanvasLambda(storageThreshold, 0) }
        // onDraw::invoke is a bound reference, so every draw pass runs invoke on the remembered
        // instance.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 20.dp)
                .height(10.dp),
            onDraw = onDraw::invoke
        )
    }
}
