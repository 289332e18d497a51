/*
 * Renders a white card with two speed values side by side. Each value is formatted to at most two
 * decimals and sits above a small icon-and-label row. Both floats are fixed at construction and
 * read again on every recomposition of HeaderView. Nothing is held in Compose state, so showing a
 * new value needs a new instance.
 */
package com.dorvilia.manager.easy.garbage.complete.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.AppColors
import app.ui.theme.AppFonts


import com.dorvilia.manager.easy.R

import java.text.DecimalFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Both constructor values are primitive floats, which keeps the class serializable as ResultHeader
 * requires; downloadSpeed feeds the left column and uploadSpeed the right.
 */
class NetSpeedResultHeader(private val downloadSpeed: Float,
                           private val uploadSpeed: Float
) : ResultHeader {


    /**
     * The caller's modifier is chained after the inner 30 dp padding, so it acts inside the card
     * rather than on its outer margins or background.
     */
    @Composable
    override fun HeaderView(modifier: Modifier) {

        // Card styling helper applied with the white theme color
        Row(modifier = Modifier.padding(top = 33.dp, bottom = 33.dp).padding(horizontal = 20.dp).fillMaxWidth().background(AppColors.ColorWhite, RoundedCornerShape(16.dp))
            .padding(30.dp).then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {


            // Equal weights give each of the two columns half of the width left inside the card's
            // padding.
            Column(modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {

                // A new DecimalFormat is built on each composition; #.## keeps up to two fraction
                // digits and drops trailing zeros, so 7.126 shows as 7.13 and 3.0 as 3.
                Text(text = DecimalFormat("#.##").format(downloadSpeed),
                    color = AppColors.ColorBrand,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.BoldFontFamily)

                Row(modifier = Modifier.fillMaxWidth().padding(top = 3.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(R.drawable.nx), contentDescription = "", modifier = Modifier.size(12.dp))

                    // The -1 dp offset lifts the label slightly beside the 12 dp icon; unlike the
                    // right column's label, this one is capped to one line.
                    Text(text = stringResource(R.string.ou),
                        modifier = Modifier.offset(y = (-1).dp).padding(start = 2.dp),
                        color = AppColors.ColorBrand,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.MediumFontFamily,
                        maxLines = 1,
                    )
                }
            }


            Column(modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {

                // Same formatting as the left column, applied to uploadSpeed.
                Text(text = DecimalFormat("#.##").format(uploadSpeed),
                    color = AppColors.ColorBrand,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.BoldFontFamily)

                Row(modifier = Modifier.fillMaxWidth().padding(top = 3.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(R.drawable.o7), contentDescription = "", modifier = Modifier.size(12.dp))

                    Text(text = stringResource(R.string.p4),
                        modifier = Modifier.offset(y = (-1).dp).padding(start = 2.dp),
                        color = AppColors.ColorBrand,
                        fontSize = 12.sp,
                        fontFamily = AppFonts.MediumFontFamily,
                    )
                }
            }
        }

    }

}
