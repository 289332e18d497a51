/*
 * A single ValueSupplier whose invoke dispatches on kind and reinterprets first, second and third
 * for each branch. Kind 0 passes a file and two LongRef counters to readCpuPercent and returns its
 * result. Other kinds run the device-info action and return Unit. The casts are unchecked, so
 * arguments of the wrong type for a kind throw ClassCastException.
 */
package com.dorvilia.manager.easy.device

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorvilia.manager.easy.util.FunctionEnum
import callbacks.ValueSupplier
import java.io.File
import kotlin.jvm.internal.Ref.LongRef

class DeviceInfoAction(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?,
) : ValueSupplier<Any?> {
    // Kind 0 reads the CPU usage; any other kind handles the device-info action.
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return readCpuPercent(
                    first as File,
                    second as LongRef,
                    third as LongRef,
                )
            }

            else -> {
                val activity = first as EasyDxdgeActivity
                val viewModel = activity.viewModelLazy.value as DeviceInfoViewModel
                // The running check reads the activity's own view model, while the later steps act
                // on the view model held in third.
                if (viewModel.isRunning.value as Boolean) {
                    return Unit
                }
                val shouldFinish = (second as State<*>).value as Boolean
                val viewModelState = third as MutableState<*>
                // When second's state is true, only isProcessing is set and runFunctionWithAd is
                // skipped.
                if (shouldFinish) {
                    (viewModelState.value as DeviceInfoViewModel).isProcessing.value = true
                    return Unit
                }
                (viewModelState.value as DeviceInfoViewModel).runFunctionWithAd(
                    activity,
                    FunctionEnum.DEVICE_INFO,
                    true,
                    onFinish = ActivityCallback(activity, 0),
                )
                // Every non-zero kind returns Unit, so only kind 0 yields a meaningful value.
                return Unit
            }
        }
    }
}
