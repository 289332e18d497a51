/*
 * Supplies storage labels and dialog toggles, picking the action by kind and reading or writing
 * one untyped MutableState. Kinds 0 and 1 read a StorageUseState and build text. Kind 2 reaches
 * through a DeviceInfoViewModel to hide its dialog. Kind 12 sets the state to true, and every
 * other kind sets it to false. Each reading branch casts the state, so it must hold that type or a
 * ClassCastException is thrown.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme
import com.dorvilia.manager.easy.device.DeviceInfoViewModel
import com.dorvilia.manager.easy.device.EasyDxdgeActivity
import com.dorvilia.manager.easy.file.audio.EasyFileAudioActivity
import com.dorvilia.manager.easy.main.settings.toolbar.EasyNotificationToolBarActivity
import com.dorvilia.manager.easy.util.StorageUseState
import ComposeCallbacks.ValueSupplier

// Label texts and dialog state callbacks; kind selects which one runs.
internal class MeterLabelLambda(
    @JvmField val kind: Int,
    @JvmField val state: MutableState<Any?>
) : ValueSupplier {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Joins the formatted used and total sizes with a slash, giving text in the form
                // used/total.
                val storageUse = (state.value as StorageUseState).use.formatText()
                val storageTotal = (state.value as StorageUseState).total.formatText()
                return "$storageUse/$storageTotal"
            }

            1 -> {
                // Builds two spans: the first element of formatMsg in large bold type and the
                // second in small medium type, so the leading part stands out.
                return buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            fontSize = 32.sp,
                            fontFamily = AppTheme.AppFonts.BoldFontFamily
                        )
                    ) {
                        append((state.value as StorageUseState).use.formatMsg.first)
                    }
                    withStyle(
                        SpanStyle(
                            fontSize = 14.sp,
                            fontFamily = AppTheme.AppFonts.MediumFontFamily
                        )
                    ) {
                        append((state.value as StorageUseState).use.formatMsg.second)
                    }
                }
            }

            // In this branch the state holds a view model instead of a flag, and the flag that is
            // cleared lives inside it.
            2 -> {
                (state.value as DeviceInfoViewModel).showDialogState.value = false
                return Unit
            }

            3 -> {
                // Kinds 3 to 11, 13, 14 and the default all write false to the flag this instance
                // was built with.
                state.value = false
                return Unit
            }

            4 -> {
                state.value = false
                return Unit
            }

            5 -> {
                state.value = false
                return Unit
            }

            6 -> {
                state.value = false
                return Unit
            }

            7 -> {
                state.value = false
                return Unit
            }

            8 -> {
                state.value = false
                return Unit
            }

            9 -> {
                state.value = false
                return Unit
            }

            10 -> {
                state.value = false
                return Unit
            }

            11 -> {
                state.value = false
                return Unit
            }

            12 -> {
                // This is the only branch that writes true, so a kind 12 instance opens what the
                // other kinds close.
                state.value = true
                return Unit
            }

            13 -> {
                state.value = false
                return Unit
            }

            14 -> {
                state.value = false
                return Unit
            }

            else -> {
                // Reached by any kind not listed above, including negative values; it behaves like
                // kinds 3 to 14 apart from 12.
                state.value = false
                return Unit
            }
        }
    }
}
