/*
 * Runs a download and an upload measurement through VelocityUtil, stores their averages in the
 * view model and, after a one-second pause, hands off to viewModel.startFunction for
 * SPEED_OF_NETWORK. When onAdFinished fires, openResultPage builds a NetSpeedResultHeader from the
 * stored speeds and replaces this activity with EasyBacddActivity. startSpeed wraps the action as
 * a coroutine block for launching.
 */
package com.dorvilia.manager.easy.speed

import android.content.Intent
import com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity
import com.dorvilia.manager.easy.garbage.complete.header.NetSpeedResultHeader
import com.dorvilia.manager.easy.util.FunctionEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class StartSpeedAction(
    private val viewModel: SpeedViewModel, private val activity: EasyNtezdgsActivity
) {
    suspend operator fun invoke() {
        // A null result from either measurement falls back to 0, so the flow goes on with zero
        // speeds.
        val downloadSpeedAverage = VelocityUtil.download(
            800L, TimeUnit.SECONDS.toMillis(8L)
        )?.average ?: 0f
        val uploadSpeedAverage = VelocityUtil.upload(
            800L, TimeUnit.SECONDS.toMillis(8L)
        )?.average ?: 0f
        // This check runs only after both measurements finish, so stopping during them discards
        // the results without touching the progress values.
        if (!viewModel.isRunning.value) {
            return
        }
        viewModel.progressValue.floatValue = downloadSpeedAverage.toFloat()
        viewModel.secondaryProgress.floatValue = uploadSpeedAverage.toFloat()
        delay(1000)
        viewModel.startFunction(
            activity,
            FunctionEnum.SPEED_OF_NETWORK,
            firstLabelFlag = true,
            onAdFinished = { openResultPage(viewModel, activity) },
        )
    }

    companion object {
        // The coroutine that SpeedToggleAction launches
        @JvmStatic
        fun startSpeed(viewModel: SpeedViewModel, activity: EasyNtezdgsActivity): suspend CoroutineScope.() -> Unit =
            { StartSpeedAction(viewModel, activity)() }

        fun openResultPage(
            viewModel: SpeedViewModel, activity: EasyNtezdgsActivity
        ) {
            // A finishing activity skips this, so a late callback does not open a second result
            // screen.
            if (activity.isFinishing) {
                return
            }
            viewModel.isFinished.value = false
            viewModel.isLoading.value = false
            val functionId = FunctionEnum.SPEED_OF_NETWORK
            val header = NetSpeedResultHeader(
                downloadSpeed = viewModel.progressValue.floatValue,
                uploadSpeed = viewModel.secondaryProgress.floatValue
            )
            val intent = Intent(activity, EasyBacddActivity::class.java)
            intent.putExtra("function_id_key", functionId.id)
            intent.putExtra("key_complete_need_animation", false)
            // The header carries the speeds read above, so progressValue and secondaryProgress
            // must be set before this runs.
            intent.putExtra("key_header_view", header)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
