/*
 * Renders a header row for the device list inside a lazy list item. The row holds a divider, a
 * bold device count and two clickable controls aligned to the right edge, a text label and a 14dp
 * icon. Each control runs a NetworkViewModelAction built from the same view model and activity,
 * with code 0 for the text and 1 for the icon. Because devices is a snapshot state list, reading
 * it during composition makes the row recompose when the list changes, and the row disappears when
 * the list becomes empty.
 */
package com.dorvilia.manager.easy.network

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.clickableScaled
import com.dorvilia.manager.easy.ui.common.line
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

/**
 * Device count header row with two clickable actions.
 */
class NetworkDeviceCountItem(
    val devices: SnapshotStateList<*>,
    val viewModel: NetworkScanViewModel,
    val activity: EasyNedfsdtsdActivity
) {
    /**
     * Marked as operator so an instance can be called like a function with the item scope, which
     * the body itself never reads.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // With an empty list nothing at all is emitted, not even the divider, so the item takes no
        // space.
        if (devices.isNotEmpty()) {
            // Divider before device count
            line()
            // Device count row
            Box(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .height(42.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The format resource receives devices.size as its argument, so five devices fill
                // the placeholder with 5.
                Text(
                    text = stringResource(R.string.pd, devices.size),
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = AppColors.ColorBrand,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.MediumFontFamily
                )
                // The 18dp end padding keeps this label clear of the 14dp icon, which is aligned
                // to the same CenterEnd edge and drawn after it.
                Text(
                    text = stringResource(R.string.pj),
                    modifier = Modifier
                        .padding(end = 18.dp)
                        .align(Alignment.CenterEnd)
                        .clickableScaled(onClick = NetworkViewModelAction(viewModel, activity, 0) as () -> Unit),
                    color = AppColors.ColorSuccess,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.MediumFontFamily
                )
                // The icon has its own click handler separate from the label's, and the empty
                // content description gives accessibility services no text for it.
                Image(
                    painter = painterResource(R.drawable.ky),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(14.dp)
                        .clickableScaled(onClick =
                            NetworkViewModelAction(viewModel, activity, 1) as () -> Unit
                        )
                )
            }
        }
    }
}
