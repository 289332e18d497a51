package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** Callers reach the palette and the fonts through AppTheme.AppColors and AppTheme.AppFonts. */
object AppTheme {
    val AppColors = app.ui.theme.AppColors
    val AppFonts = app.ui.theme.AppFonts
}

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
