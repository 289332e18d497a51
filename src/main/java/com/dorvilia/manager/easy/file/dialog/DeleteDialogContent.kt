/*
 * Renders the body of a delete-confirmation dialog inside the caller's column: a title built from
 * the item count, a message, a confirm button and a cancel button. The confirm button stays grey
 * and ignores taps during a five-second countdown, until a countdown has finished once on the
 * current local day. That finish time is stored in shared preferences. After that, or after a
 * countdown finishes, the button shows a gradient and forwards taps to onConfirmClick, while
 * cancel always calls onCancelClick.
 */
package com.dorvilia.manager.easy.file.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.clickableScaled
import java.util.Calendar
import kotlinx.coroutines.delay

/**
 * Declared on ColumnScope so it can be placed straight into a dialog's column; the two callbacks
 * are the only way a choice leaves this composable.
 */
@Composable
fun ColumnScope.DeleteDialogContent(
    count: Int,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    val context = LocalContext.current
    // Shared by both buttons so they get the same 4 dp inset, full width and 40 dp height, applied
    // after each button's own top padding.
    val commonModifier = Modifier
        .padding(horizontal = 4.dp)
        .fillMaxWidth()
        .height(40.dp)

    Column(
        modifier = Modifier
            .background(AppColors.ColorWhite)
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // count is passed as the format argument of the title string.
        Text(
            text = stringResource(R.string.fh, count),
            color = AppColors.ColorBlackStrong,
            fontSize = 18.sp,
            fontFamily = AppFonts.BoldFontFamily,
            lineHeight = 26.sp,
        )
        Text(
            text = stringResource(R.string.fg),
            modifier = Modifier.padding(top = 12.dp),
            color = AppColors.ColorBlackStrong,
            fontSize = 14.sp,
            fontFamily = AppFonts.RegularFontFamily,
            lineHeight = 20.sp,
        )

        val manageFileList = FileManageUtils.selectedItems
        // Read on every recomposition, so once the countdown writes its timestamp, the next
        // recomposition sees today's value and isCountdownFirstTime becomes false.
        val prefs = context.getSharedPreferences("file_manage_params", Context.MODE_PRIVATE)
        val showCountDown = prefs.getLong("showCountDown", 0L)
        // Current local time truncated to 00:00:00.000 gives today's midnight in epoch
        // milliseconds; a timestamp saved at 23:00 the previous evening is below it, so the
        // countdown runs again.
        val cal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val localTodayZero = cal.timeInMillis
        // The countdown applies unless it was already recorded since today's midnight
        val isCountdownFirstTime = showCountDown == 0L || showCountDown < localTodayZero
        // Remembered so the remaining seconds survive recomposition; it restarts at 5 each time
        // the dialog enters composition.
        var showCountDownState by remember { mutableLongStateOf(5L) }
        // The constant key launches the effect once per entry into composition, not on each
        // recomposition. If the dialog leaves composition mid-count, the coroutine is cancelled
        // before the write, so nothing is saved and the next opening counts down again.
        LaunchedEffect(key1 = 5L) {
            if (isCountdownFirstTime) {
                // Five one-second delays take the state 5, 4, 3, 2, 1, 0, and each decrement
                // recomposes the label.
                while (showCountDownState > 0L) {
                    delay(1000L)
                    showCountDownState -= 1
                }
                // Saves the completion time rather than the start, so only a finished countdown
                // exempts the rest of the day.
                prefs.edit().putLong("showCountDown", System.currentTimeMillis()).apply()
            }
        }

        Box(
            modifier = Modifier
                .padding(top = 30.dp)
                .then(commonModifier)
                .background(
                    if (!isCountdownFirstTime || showCountDownState == 0L) {
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFFF6417),
                                Color(0xFFFF2549)
                            )
                        )
                    } else {
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFE8EAEF),
                                Color(0xFFE8EAEF)
                            )
                        )
                    },
                    shape = RoundedCornerShape(20.dp)
                )
                .clickableScaled {
                    // Taps during the countdown still reach clickableScaled but are dropped here.
                    if (!isCountdownFirstTime || showCountDownState == 0L) {
                        onConfirmClick()
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            if (!isCountdownFirstTime || showCountDownState == 0L) {
                Text(
                    text = stringResource(R.string.hp),
                    color = AppColors.ColorWhite,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.BoldFontFamily,
                )
            } else {
                // The remaining seconds fill the label's format argument.
                Text(
                    text = stringResource(R.string.ff, showCountDownState),
                    color = AppColors.ColorGrey4,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.BoldFontFamily,
                )
            }
        }

        // Cancel has no countdown gate and works from the first frame.
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .then(commonModifier)
                .border(
                    width = 1.dp,
                    color = AppColors.ColorBlack30,
                    shape = RoundedCornerShape(20.dp)
                )
                .background(AppColors.ColorWhite, RoundedCornerShape(12.dp))
                .clickableScaled { onCancelClick() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.fe),
                color = AppColors.ColorSurface,
                fontSize = 14.sp,
                fontFamily = AppFonts.BoldFontFamily,
            )
        }
    }
}
