/*
 * Draws one lazy-list item holding two labelled switch rows, a caption under the first row, and a
 * hint at the end that appears only under a condition. Each switch reads its checked value from a
 * holder in the current AppLockViewModel. It gets its action from AppLockToggleAction2, which
 * receives the context, the state and the activity, with a different trailing number per row. The
 * hint's visibility comes from a derived state computed by AppLockStateProbe over the same
 * view-model state.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvilia.manager.easy.R
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

class LockSettingsItem(
    private val context: Context,
    private val state: MutableState<AppLockViewModel>,
    private val activity: EasyAppKcolActivity,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override operator fun invoke(scope: LazyItemScope) {

        Row(
            Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            Text(stringResource(id = R.string.cc), Modifier.weight(1f),
                style = TextStyle(color = AppColors.ColorBlackStrong,
                    fontSize = 16.sp, fontFamily = AppFonts.MediumFontFamily))

            // Because remember has no keys, the holder is taken from the view model at first
            // composition and kept even if state.value is later replaced.
            val searchQueryState = remember { state.value.searchQuery }
            val booleanState = searchQueryState.value

            // Keyed on state, context and activity, so the action is rebuilt only when one of
            // these changes. The trailing 2 sets this row's action apart from the second row's,
            // which passes 0.
            val toggleAction = remember(state, context, activity) {
                AppLockToggleAction2(context, state, activity, 2)
            }

            // The switch gets a null first argument, the remembered action and the checked value
            // read just above.
            activity.SettingSwitch(null, toggleAction, booleanState)
        }

        // This caption sits under the first row, with 25dp of bottom padding that separates it
        // from the next row.
        Text(stringResource(id = R.string.cd),
            Modifier.fillMaxWidth()
                .background(AppColors.ColorBackground)
                .padding(horizontal = 20.dp)
                .padding(top = 8.dp, bottom = 25.dp),
            style = TextStyle(color = AppColors.ColorBlack50,
                fontSize = 12.sp, fontFamily = AppFonts.MediumFontFamily))

        Row(
            Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            Text(stringResource(id = R.string.bx), Modifier.weight(1f),
                style = TextStyle(color = AppColors.ColorBlackStrong,
                    fontSize = 16.sp, fontFamily = AppFonts.MediumFontFamily))

            // Same capture rule as the first row: the holder stays fixed to the view model present
            // at first composition.
            val secondSwitchState = remember { state.value.secondSwitchChecked }
            val secondChecked = secondSwitchState.value

            val secondToggleAction = remember(state, context, activity) {
                AppLockToggleAction2(context, state, activity, 0)
            }

            // The second switch is wired the same way, with its own action and checked value.
            activity.SettingSwitch(null, secondToggleAction, secondChecked)
        }

        // The closing hint is only shown while the probed lock state holds
        val showHint = remember { derivedStateOf(AppLockStateProbe(3, state)) }

        // The derived state is remembered with no keys, so one probe over state lasts across
        // recompositions. The cast assumes the probe produces a Boolean.
        if (showHint.value as Boolean) {

            // The hint mirrors the caption's padding, with 25dp on top and 8dp below, because it
            // follows a row instead of preceding one.
            val res = stringResource(R.string.bz)
            Text(res,
                Modifier.fillMaxWidth()
                    .background(AppColors.ColorBackground)
                    .padding(horizontal = 20.dp)
                    .padding(top = 25.dp, bottom = 8.dp),
                style = TextStyle(color = AppColors.ColorBlack50,
                    fontSize = 12.sp, fontFamily = AppFonts.MediumFontFamily))

        }
    }
}
