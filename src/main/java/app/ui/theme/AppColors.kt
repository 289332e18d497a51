/*
 * Holds the app's Compose colour constants as properties of a single object, created once on first
 * access. Values are either ARGB hex literals or alpha-adjusted copies of Color.Black and
 * Color.White. The init blocks build colours that are never stored.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object AppColors {

    // Palette entries that are evaluated during initialization but not kept.
    init {
        Color(0xFFD0BCFF)
        Color(0xFFCCC2DC)
        Color(0xFFEFB8C8)
        Color(0xFF6650A4)
        Color(0xFF625B71)
        Color(0xFF7D5260)
        Color(0x4D000000)
    }

    val ColorPrimary = Color(0xFF040A33)
    /**
     * In ARGB the first byte is alpha: 0x9A is 154 of 255, about 60% opacity over 0x222222.
     */
    val ColorSecondary = Color(0x9A222222)

    /**
     * Same colour as ColorShadowFaint, black at 5% alpha, but built from float components rather
     * than copy.
     */
    val ColorShadowLight = Color(0f, 0f, 0f, 0.05f)

    init {
        Color(0xFFD6DEFF)
        Color(0xFFFAFBFE)
    }

    val ColorError = Color(0xFFFF5040)

    val ColorPanel = Color(0xFFF1F2F7)

    val ColorWhite = Color(0xFFFFFFFF)
    val ColorSuccess = Color(0xFF00BF79)

    val ColorDanger = Color(0xFFFF6417)
    val ColorNegative = Color(0xFFFF2549)

    val ColorInfo = Color(0xFF1A93FF)
    val ColorAccent = Color(0xFF2045FF)
    val ColorGrey7 = Color(0xFF333333)
    val ColorBackground = Color(0xFFF3F4F5)

    val ColorBrand = Color(0xFF043FFF)

    val ColorGrey8 = Color(0xFF222222)
    val ColorGrey4 = Color(0xFFB9B9B9)
    val ColorGrey5 = Color(0xFFA9A9A9)
    val ColorGrey6 = Color(0xFF8A8A8A)
    val ColorGrey2 = Color(0xFFE8EAEF)
    /**
     * Alpha 0xB3 is 179 of 255, about 70% opacity, over the same 0x222222 used by ColorGrey8.
     */
    val ColorOverlay = Color(0xB3222222)
    val ColorSurface = Color(0xFF08101E)
    val ColorPositive = Color(0xFF00DFA4)
    val ColorHighlight = Color(0xFF05B7FB)
    val ColorTransparent = Color.Transparent
    /**
     * copy keeps white's RGB and replaces only alpha, giving white at 40% opacity; the Black
     * entries below follow the same pattern.
     */
    val ColorWhiteHalf = Color.White.copy(alpha = 0.4f)
    val ColorWhiteFaint = Color.White.copy(alpha = 0.2f)
    val ColorBlackStrong = Color.Black.copy(alpha = 0.8f)
    val ColorBlack70 = Color.Black.copy(alpha = 0.7f)
    val ColorBlack60 = Color.Black.copy(alpha = 0.6f)
    val ColorBlack50 = Color.Black.copy(alpha = 0.5f)
    val ColorBlack40 = Color.Black.copy(alpha = 0.4f)
    val ColorBlack35 = Color.Black.copy(alpha = 0.35f)
    val ColorBlack30 = Color.Black.copy(alpha = 0.3f)
    val ColorShadowFaint = Color.Black.copy(alpha = 0.05f)
    val ColorShadowSoft = Color.Black.copy(alpha = 0.1f)
}
