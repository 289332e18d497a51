/*
 * Builds a dialog body as a Compose layout: a full-width white box holds a clickable image in its
 * top-end corner and a padded column of text and rows underneath it. Neither callback is called
 * during composition. onSettingsClick runs only when that corner image is tapped, and
 * onDismissClick runs only when the gradient button at the bottom is tapped. All strings, icons,
 * colours and fonts come from app resources and theme objects, so the layout itself holds no text.
 */
package com.dorvilia.manager.easy.file.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.R

/**
 * The ColumnScope receiver means this can only be called inside a Column's content, where the Box
 * becomes one more child of that column.
 */
@Composable
fun ColumnScope.PermissionContent(
    onSettingsClick: () -> Unit,
    onDismissClick: () -> Unit
) {
    // Box draws its children in order, so the corner image is drawn first and the column after it,
    // on top wherever the two overlap.
    Box(
        Modifier
        .fillMaxWidth()
            .background(AppColors.ColorWhite),
        contentAlignment = Alignment.TopStart
    ) {

        // Aligned to TopEnd and inset 10dp from the top and end edges, independent of the column's
        // 24dp side padding.
        Image(
            painterResource(R.drawable.ip),
        contentDescription = "",
        modifier = Modifier.align(alignment = Alignment.TopEnd).padding(top = 10.dp, end = 10.dp)
        .clickable {
            onSettingsClick()
        }
    )

    // Padding is applied twice: 24dp on both sides first, then 32dp top and 24dp bottom inside
    // that.
    Column(
    modifier = Modifier
        .padding(horizontal = 24.dp)
        .padding(top = 32.dp, bottom = 24.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
    ) {
    Text(
        text = stringResource(R.string.qm),
            color = AppColors.ColorBlackStrong,
            fontSize = 18.sp,
            fontFamily = AppFonts.BoldFontFamily,
            lineHeight = 26.sp
        )


        // The 8dp top padding separates this smaller, lighter line from the title above it.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(R.string.qi),
            color = AppColors.ColorBlack60,
            fontSize = 12.sp,
            fontFamily = AppFonts.RegularFontFamily,
            lineHeight = 14.sp
        )


        // Each icon row puts a 16dp image before an accent-coloured text, with 8dp between them;
        // it is top-aligned so multi-line text hangs from the icon's top edge.
        Row(
            Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painterResource(R.drawable.nv),
            contentDescription = "",
            modifier = Modifier
                .align(alignment = Alignment.Top)
                .size(16.dp)
        )
        Text(
        modifier = Modifier.padding(start = 8.dp),
        text = stringResource(R.string.qh),
            color = AppColors.ColorAccent,
            fontSize = 14.sp,
            fontFamily = AppFonts.MediumFontFamily,
            lineHeight = 16.sp
        )
    }

    // Same layout as the row above, with 8dp less spacing above it so the two rows sit close
    // together.
    Row(
        Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painterResource(R.drawable.o2),
        contentDescription = "",
        modifier = Modifier
        .align(alignment = Alignment.Top)
        .size(16.dp)
        )
        Text(
        modifier = Modifier.padding(start = 8.dp),
            text = stringResource(R.string.qk),
            color = AppColors.ColorAccent,
            fontSize = 14.sp,
            fontFamily = AppFonts.MediumFontFamily,
            lineHeight = 16.sp
        )
    }


    // The 48dp height with a 24dp corner radius gives fully rounded ends, filled by a horizontal
    // gradient between two theme colours.
    Box(modifier = Modifier
        .padding(top = 32.dp)
        .fillMaxWidth()
        .height(48.dp)
        .background(
            brush = Brush.horizontalGradient(
                colors = listOf(
                    AppColors.ColorDanger,
                    AppColors.ColorNegative
                )
            ),
            shape = RoundedCornerShape(24.dp)
        )
        .clickable {
            onDismissClick()
        }, contentAlignment = Alignment.Center)
    {
        // Centred by the Box's contentAlignment, in white over the gradient.
        Text(
            text = stringResource(R.string.qg),
            color = AppColors.ColorWhite,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.BoldFontFamily,
        )
    }
    }
    }
    }
