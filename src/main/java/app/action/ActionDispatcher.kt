/*
 * Runs one of many small screen callbacks, chosen by the integer selector fixed at construction.
 * invoke branches on selector, casts the untyped receiver and argument to the types that branch
 * expects, and then writes state, logs analytics, navigates or calls a nested callback. Every
 * branch returns Unit except selector 1, which returns a map. Each selector must be built with a
 * receiver and argument of the matching types, or the casts throw when invoke runs.
 */
package app.action

import navigation.ActivityNavigator
import ComposeCallbacks.OneArgFunction
import ComposeCallbacks.ValueSupplier
import app.analytics.AnalyticsTracker as AnalyticsLogger
import com.dorvilia.manager.easy.App
import eventkeys.AnalyticsParams
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants
import serial.AppOpenAdLoadListener
import app.serialization.empty.EnumStateMap
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.appusage.AppUsageAction
import com.dorvilia.manager.easy.appusage.AppUsageViewModel
import com.dorvilia.manager.easy.appusage.EasyApptfsagsActivity
import com.dorvilia.manager.easy.battery.BrifjkgViewModel
import com.dorvilia.manager.easy.battery.EasyBrifjkgActivity
import com.dorvilia.manager.easy.device.ActivityActionSupplier
import com.dorvilia.manager.easy.device.DeviceInfoViewModel
import com.dorvilia.manager.easy.device.EasyDxdgeActivity
import com.dorvilia.manager.easy.file.audio.AudioFilterState
import com.dorvilia.manager.easy.file.audio.EasyFileAudioActivity
import com.dorvilia.manager.easy.file.common.FileManageUtils
import com.dorvilia.manager.easy.file.common.FileType
import com.dorvilia.manager.easy.file.download.EasyFileDownloadActivity
import com.dorvilia.manager.easy.file.image.EasyFileImageActivity
import com.dorvilia.manager.easy.file.image.FileImageViewModel
import com.dorvilia.manager.easy.file.privacy.EasyFilePrivacyActivity
import com.dorvilia.manager.easy.file.scan.EasyFileNacsActivity
import com.dorvilia.manager.easy.file.scan.FileScanViewModel
import com.dorvilia.manager.easy.flow.FlowViewModel
import com.dorvilia.manager.easy.garbage.GcBaseViewModel
import com.dorvilia.manager.easy.garbage.all.EasyGiudaActivity
import com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity
import com.dorvilia.manager.easy.garbage.notification.EasyNtfActivity
import com.dorvilia.manager.easy.garbage.notification.NotificationViewModel
import com.dorvilia.manager.easy.garbage.notification.service.EasyNtfService
import com.dorvilia.manager.easy.garbage.tiktok.TiktokCleanViewModel
import com.dorvilia.manager.easy.garbage.whatsapp.EasyWonxActivity
import com.dorvilia.manager.easy.network.NetworkScanViewModel
import com.dorvilia.manager.easy.util.FunctionEnum
import com.dorvilia.manager.easy.util.FunctionLauncher

/**
 * Shared callback for the screens: [selector] picks the action, which works on
 * [receiver] and [argument].
 */
class ActionDispatcher(
    val selector: Int,
    val receiver: Any?,
    val argument: Any?,
) : ValueSupplier {

    /**
     * Generic casts such as MutableState<Boolean> are erased at runtime, so only the outer type is
     * checked. A wrong value type surfaces later, where the value is read.
     */
    override fun invoke(): Any? {
        // Any selector outside 0 to 28 falls into the else branch. That branch assumes a
        // NetworkScanViewModel receiver, so an unexpected selector fails on that cast instead of
        // doing nothing.
        when (selector) {
            0 -> {
                // The function is read from the State's value at call time, so it is whatever the
                // State holds now, not what it held when this dispatcher was built.
                val fn = (receiver as State<*>).value as (FunctionEnum) -> Any?
                fn.invoke(argument as FunctionEnum)
                return Unit
            }

            1 -> {
                // Uses the preset map if there is one, else builds one from the enum values.
                val wrapper = receiver as AppOpenAdLoadListener
                // A preset map is returned as it is. A built map is never stored back on the
                // wrapper, so each call with no preset builds a fresh one.
                var map = wrapper.presetMap
                if (map == null) {
                    val states = wrapper.values
                    // For an enum with three values, the map is built with the argument string and
                    // a size of 3, then gets three entries keyed by value name, each set to false.
                    map = EnumStateMap(argument as String, states.size)
                    for (state in states) {
                        map.addEntry(state.name, false)
                    }
                }
                return map
            }

            // Like branches 5, 7, 18, 19, 20, 25, 28 and else, this clears a flag first and only
            // then runs the continuation in argument. The continuation therefore already sees the
            // flag as false.
            2 -> {
                (receiver as AppUsageViewModel).isAdShowing.value = false
                (argument as ValueSupplier).invoke()
                return Unit
            }

            // Shows the dialog by setting the shared state to true, then logs the dialog event
            // with no parameters.
            3 -> {
                (argument as MutableState<Boolean>).value = true
                AnalyticsLogger.getInstance().logEvent(StringConstants.APP_USAGE_DIALOG, null)
                return Unit
            }

            4 -> {
                // Marks the scan as finished and hides the dialog before the permission request
                // starts. The request is given an AppUsageAction built with the same activity as
                // its finish callback.
                val activity = receiver as EasyApptfsagsActivity
                activity.scanFinished = true
                val viewModel = argument as AppUsageViewModel
                (viewModel.dialogVisible as MutableState<Boolean>).value = false
                viewModel.requestPermission(
                    activity,
                    FunctionEnum.USE_STATE_APP,
                    true,
                    onFinish = AppUsageAction(activity, 2),
                )
                return Unit
            }

            5 -> {
                (receiver as BrifjkgViewModel).adLoaded.value = false
                (argument as ValueSupplier).invoke()
                return Unit
            }

            // The pending-result flag and the view model's resumed flag are both set before main
            // is opened with the values 1 and false.
            6 -> {
                val activity = receiver as EasyBrifjkgActivity
                activity.hasPendingResult = true
                (argument as BrifjkgViewModel).isResumed.value = false
                ActivityNavigator.openMain(activity, 1, false)
                // This guard skips finish when the activity is already finishing or destroyed.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.finish()
                }
                return Unit
            }

            7 -> {
                (receiver as DeviceInfoViewModel).isRunning.value = false
                (argument as ValueSupplier).invoke()
                return Unit
            }

            // isRecommend is set before the function runs, and the dialog's processing flag is
            // cleared on the view model the state holds at this moment.
            8 -> {
                val activity = receiver as EasyDxdgeActivity
                activity.isRecommend = true
                val viewModelState = argument as MutableState<DeviceInfoViewModel>
                (viewModelState.value.isProcessing as MutableState<Boolean>).value = false
                viewModelState.value.runFunctionWithAd(
                    activity,
                    FunctionEnum.DEVICE_INFO,
                    true,
                    onFinish = ActivityActionSupplier(activity, 0),
                )
                return Unit
            }

            // Dismisses the dialog, then reloads the images on the audio activity.
            9 -> {
                (receiver as MutableState<Boolean>).value = false
                (argument as EasyFileAudioActivity).loadImages()
                return Unit
            }

            // The nullable cast lets argument be null. The event is then logged with a null file
            // type, and the filter menu still opens.
            10 -> {
                AnalyticsLogger.getInstance().logEvent(
                    StringConstants.FILE_FILTER_CLICK,
                    buildMap {
                        put(AnalyticsParams.FILE_TYPE, (argument as FileType?)?.name)
                    },
                )
                (receiver as AudioFilterState).showFilterMenu.value = true
                return Unit
            }

            11 -> {
                AnalyticsLogger.getInstance().logEvent(
                    StringConstants.FILE_ACTION_CLICK,
                    buildMap {
                        put(AnalyticsParams.FILE_TYPE, (argument as FileType?)?.name)
                    },
                )
                // The timestamp is saved under the key showCountDown before the receiver callback
                // runs, so the callback can already read it.
                FileManageUtils.saveTimestamp(App.instance, "showCountDown")
                (receiver as ValueSupplier).invoke()
                return Unit
            }

            // Same logging as branch 10, but here the download activity's view model popup flag is
            // what opens.
            12 -> {
                AnalyticsLogger.getInstance().logEvent(
                    StringConstants.FILE_FILTER_CLICK,
                    buildMap {
                        put(AnalyticsParams.FILE_TYPE, (argument as FileType?)?.name)
                    },
                )
                (receiver as EasyFileDownloadActivity).viewModel.showPopup.value = true
                return Unit
            }

            // Branches 13, 15, 16 and 17 share one shape: clear the dialog flag, then start that
            // screen's permission or access request.
            13 -> {
                (receiver as MutableState<Boolean>).value = false
                EasyFileDownloadActivity.requestManageImages(argument as EasyFileDownloadActivity)
                return Unit
            }

            // Unlike branches 10 to 12, the cast here is non-null, so a null argument throws
            // before anything is logged.
            14 -> {
                AnalyticsLogger.getInstance().logEvent(
                    StringConstants.FILE_FILTER_CLICK,
                    buildMap {
                        put(AnalyticsParams.FILE_TYPE, (argument as FileType).name)
                    },
                )
                (receiver as FileImageViewModel).selectionMode.value = true
                return Unit
            }

            15 -> {
                (receiver as MutableState<Boolean>).value = false
                EasyFileImageActivity.requestManageImages(argument as EasyFileImageActivity)
                return Unit
            }

            16 -> {
                (receiver as MutableState<Boolean>).value = false
                EasyFilePrivacyActivity.requestImageAccess(argument as EasyFilePrivacyActivity)
                return Unit
            }

            17 -> {
                (receiver as MutableState<Boolean>).value = false
                (argument as EasyFileNacsActivity).requestPermission()
                return Unit
            }

            18 -> {
                (receiver as FileScanViewModel).adReady.value = false
                (argument as ValueSupplier).invoke()
                return Unit
            }

            19 -> {
                (receiver as FlowViewModel).adLoading.value = false
                (argument as ValueSupplier).invoke()
                return Unit
            }

            20 -> {
                (receiver as EasyGiudaActivity).viewModel.isResultShown.value = false
                (argument as ValueSupplier).invoke()
                return Unit
            }

            // The analytics values are read before cleanSelectedGarbage runs. After the first
            // cast, receiver is smart-cast, so isRecommend and isRecall are read directly.
            21 -> {
                AnalyticsLogger.getInstance().logEvent(
                    StringConstants.CLEAN_FINISH,
                    mapOf(
                        Pair(AnalyticsParams.FUNCTION, com.dorvilia.manager.easy.dialog.getFunctionLabel((receiver as GcBaseViewModel).functionEnum.value as FunctionEnum)),
                        Pair(AnalyticsParams.IS_RECOMMEND, receiver.isRecommend),
                        Pair(AnalyticsParams.IS_RECALL, receiver.isRecall),
                    ),
                )
                val viewModel = receiver as GcBaseViewModel
                viewModel.cleanSelectedGarbage()
                val functionEnum = viewModel.functionEnum.value as FunctionEnum
                // functionEnum and canClean are read after cleaning, so the cleaning screen gets
                // the values as they stand once cleaning has run.
                val canClean = viewModel.canClean.value as String
                val context = argument as Context
                val cleaned = context.getString(R.string.`is`)
                com.dorvilia.manager.easy.garbage.cleaning.EasySybhuActivity.start(
                    context,
                    functionEnum,
                    canClean,
                    cleaned,
                    viewModel.isRecall,
                    viewModel.isRecommend,
                )
                (context as? Activity)?.finish()
                return Unit
            }

            // Unlike the other continuation branches, argument here is a plain Kotlin function
            // type, not a ValueSupplier.
            22 -> {
                (receiver as EasyBacddActivity)
                    .getViewModel()
                    .isScanning
                    .value = false
                (argument as () -> Any?).invoke()
                return Unit
            }

            23 -> {
                val activity = receiver as EasyBacddActivity
                // A missing intent or a missing extra both count as false.
                val isRecall = activity.intent?.getBooleanExtra("key_is_recall", false)
                    ?: false
                // When recall is set, navigateTo runs before the function launches, and both run
                // before this activity finishes.
                if (isRecall) {
                    navigation.ActivityNavigator.navigateTo(activity)
                }
                val isRecommend = activity.intent?.getBooleanExtra(
                    "key_is_recommend",
                    false,
                ) ?: false
                FunctionLauncher.launchFunction(
                    activity,
                    argument as FunctionEnum,
                    isRecall,
                    isRecommend,
                )
                // extraText is set before finish, so anything that reads it while the activity
                // closes sees recommend_jump.
                activity.extraText = "recommend_jump"
                activity.finish()
                return Unit
            }

            24 -> {
                // When receiver is null, nothing runs and argument is not even cast. Otherwise
                // only the pair's first element is passed on, and the second is ignored.
                val callback = receiver as ((Any?) -> Any?)?
                if (callback != null) {
                    val pair = argument as Pair<*, *>
                    callback.invoke(pair.first)
                }
                return Unit
            }

            25 -> {
                (receiver as EasyNtfActivity).viewModel.isCleaning.value = false
                (argument as ValueSupplier).invoke()
                return Unit
            }

            // The recommend and recall parameters come from scanPending and recallHandled on the
            // notification view model.
            26 -> {
                AnalyticsLogger.getInstance().logEvent(
                    StringConstants.CLEAN_FINISH,
                    mapOf(
                        Pair(AnalyticsParams.FUNCTION, com.dorvilia.manager.easy.dialog.getFunctionLabel(FunctionEnum.REMOVE_NOTIFICATION_MSG)),
                        Pair(AnalyticsParams.IS_RECOMMEND, (receiver as NotificationViewModel).scanPending),
                        Pair(AnalyticsParams.IS_RECALL, receiver.recallHandled),
                    ),
                )
                val viewModel = receiver as NotificationViewModel
                // With four items in the list, count is 4, and it is passed as the format argument
                // of the message string.
                val count = (viewModel.notificationItems.value as List<*>).size
                val context = argument as Context
                val message = context.getString(R.string.s_, count)
                val deleted = context.getString(R.string.ig)
                com.dorvilia.manager.easy.garbage.cleaning.EasySybhuActivity.start(
                    context,
                    FunctionEnum.REMOVE_NOTIFICATION_MSG,
                    message,
                    deleted,
                    viewModel.recallHandled,
                    viewModel.scanPending,
                )
                // The cleaning screen is started before notifications are cancelled. With no
                // service instance, cancelling is skipped, but the screen still opens and the
                // activity still finishes.
                EasyNtfService.instance?.let { service ->
                    for (item in service.activeNotifications) {
                        service.cancelNotification(item.key)
                    }
                }
                (context as? Activity)?.finish()
                return Unit
            }

            // Runs the same clean, start and finish sequence as branch 21, but logs no analytics
            // and calls the shorter start overload with a fixed function value.
            27 -> {
                val viewModel = receiver as TiktokCleanViewModel
                viewModel.cleanSelectedGarbage()
                val context = argument as Context
                com.dorvilia.manager.easy.garbage.cleaning.EasySybhuActivity.start(
                    context,
                    FunctionEnum.CLEANER_TIKTOK,
                    viewModel.canClean.value as String,
                    context.getString(R.string.`is`),
                )
                (context as? Activity)?.finish()
                return Unit
            }

            // Hides the result on the activity's view model before running the continuation.
            28 -> {
                (receiver as EasyWonxActivity)
                    .viewModel
                    .isResultShown
                    .value = false
                (argument as ValueSupplier).invoke()
                return Unit
            }

            else -> {
                (receiver as NetworkScanViewModel).isNetworkAvailable.value = false
                (argument as ValueSupplier).invoke()
                return Unit
            }
        }
    }
}
