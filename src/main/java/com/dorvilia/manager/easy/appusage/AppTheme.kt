package com.dorvilia.manager.easy.appusage

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp as lerpColor
import com.dorvilia.manager.easy.device.StateItem

// The theme as this package's Java reads it: colours as packed longs (Color.value), boxed by box()
object AppTheme {
    object AppColors {
        @JvmField val colorSuccess = app.ui.theme.AppColors.ColorSuccess.value.toLong()
        @JvmField val colorBlack60 = app.ui.theme.AppColors.ColorBlack60.value.toLong()
        @JvmField val colorMuted = app.ui.theme.AppColors.ColorSecondary.value.toLong()
    }

    object AppFonts {
        @JvmField val boldFontFamily = app.ui.theme.AppFonts.BoldFontFamily
        @JvmField val mediumFontFamily = app.ui.theme.AppFonts.MediumFontFamily
    }

    @JvmField val white = Color.White.value.toLong()
    @JvmField val transparent = Color.Transparent.value.toLong()

    @JvmStatic fun box(color: Long): Any = Color(color.toULong())

    @JvmStatic fun lerp(start: Long, stop: Long, fraction: Float): Long =
        lerpColor(Color(start.toULong()), Color(stop.toULong()), fraction).value.toLong()

    @JvmStatic fun colorOf(item: StateItem): Long = item.color.value.toLong()
}
