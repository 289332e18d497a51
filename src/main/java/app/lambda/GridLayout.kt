/*
 * Compose layout that places its children with FlowRowMeasurePolicy, using the given horizontal
 * and vertical spacing and content padding. The content lambda runs with GridScope as its
 * receiver. The measure policy is remembered, so it is rebuilt only when one of the three layout
 * values changes.
 */
package app.lambda

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
@JvmName("GridLayout")
fun GridLayout(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content : @Composable GridScope.() -> Unit,
){
    Layout(
        measurePolicy = rememberMeasurePolicy(horizontalSpacing, verticalSpacing, contentPadding),
        content = { GridScope.content() },
        modifier = modifier
    )
}

// Recreates the measure policy only when spacing or padding change
@Composable
private fun rememberMeasurePolicy(
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    contentPadding: PaddingValues,
): MeasurePolicy = remember(horizontalSpacing, verticalSpacing, contentPadding) {
    FlowRowMeasurePolicy(horizontalSpacing, verticalSpacing, contentPadding)
}
