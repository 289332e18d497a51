/*
 * Shows a guide overlay: a semi-transparent black layer fills the screen, and a white rounded card
 * sits at its bottom with a bold title above a tinted row of text and an image. Root draws the
 * layer and the card, then delegates the row to InnerContent and passes in the spacing above it. A
 * tap on the layer runs the action given to Root.
 */
package com.dorvilia.manager.easy.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R

class NotifySettingGuideScreen {
    /**
     * Root has no visibility state, so it never hides itself; closing the overlay or moving on is
     * up to action or the caller.
     */
    @Composable
    fun Root(action: () -> Unit) {
        // time of the last tap on the dimmed background
        val lastClickTime = remember { mutableLongStateOf(0L) }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x99000000))
                .clickable {
                    lastClickTime.longValue = System.currentTimeMillis()
                    action()
                },
            contentAlignment = Alignment.BottomCenter
        ) {
            // Padding before the background keeps the card 14dp from the screen edges; padding
            // after it insets the content 14dp inside the white shape.
            Column(
                modifier = Modifier
                    .padding(14.dp)
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .padding(14.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.pv),
                    color = Color(0xCC000000),
                    fontSize = 18.sp,
                    fontFamily = AppFonts.BoldFontFamily
                )
                InnerContent(modifier = Modifier.padding(top = 8.dp))
            }
        }
    }

    @Composable
    fun InnerContent(modifier: Modifier) {
        Box(
            modifier = modifier.background(Color(0xFFF6F8FF), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            androidx.compose.foundation.layout.Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
            ) {
                // The q0 string is formatted with the cg string as its argument. weight(1f) gives
                // the text all width the image leaves, keeping the image at the row end.
                Text(
                    text = App.instance.getString(
                        R.string.q0,
                        App.instance.getString(R.string.cg)
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontFamily = AppFonts.MediumFontFamily
                )
                // A null contentDescription makes accessibility services treat the image as
                // decorative.
                Image(painter = painterResource(R.drawable.ok), contentDescription = null)
            }
        }
    }
}
