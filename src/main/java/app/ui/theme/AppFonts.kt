/*
 * Declares three Compose font families, each holding one font resource paired with the weight it
 * is registered under.
 */
package app.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.dorvilia.manager.easy.R

// Define font families
object AppFonts {
    val BoldFontFamily = FontFamily(
        Font(R.font.montserrat_bold, weight = FontWeight.Bold),
    )

    val MediumFontFamily = FontFamily(
        Font(R.font.montserrat_medium, weight = FontWeight.Medium),
    )

    /**
     * Uses a different typeface resource from the bold and medium families.
     */
    val RegularFontFamily = FontFamily(
        Font(R.font.ubuntu, weight = FontWeight.Normal),
    )
}
