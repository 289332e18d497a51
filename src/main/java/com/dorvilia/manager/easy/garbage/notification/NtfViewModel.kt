/*
 * Keeps the screen state for clearing notifications and builds the list of dismissable ones from
 * the listener service. Compose state and LiveData carry flags that the screen reads and sets.
 * loadNotifications filters the service's active notifications, formats each post time, resolves
 * the app label and replaces notificationItems in one assignment. startScan runs
 * startScanCoroutine in viewModelScope, so the work is cancelled when the view model is cleared.
 */
package com.dorvilia.manager.easy.garbage.notification

import android.app.Notification
import android.content.pm.PackageManager
import android.os.UserHandle
import android.service.notification.StatusBarNotification
import android.text.format.DateUtils
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.notification.service.EasyNtfService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import notificationaccess.isNtfServiceEnabled
import kotlinx.coroutines.launch

class NotificationViewModel : ViewModel() {
    val scanDone = MutableLiveData(false)

    val isLoading = mutableStateOf(true)

    @JvmField
    var recallHandled = false

    var scanPending = false

    @JvmField
    val isEmptyState = mutableStateOf(false)

    @JvmField
    val isCleaning = mutableStateOf(false)

    val isDeleting = mutableStateOf(false)

    @JvmField
    val isSelectAll = mutableStateOf(false)

    // Set to false by the guide page's buttons
    val isGuidePage = MutableLiveData(true)

    /**
     * Chosen once per view model instance, uniformly from 120000 to 130000 inclusive.
     */
    val randomSeed = mutableIntStateOf((120000..130000).random())

    // Ten placeholder entries
    val notifications = mutableStateOf(mutableListOf<NtfMessage>().apply {
        // These entries share a blank Notification and dummy ids, and they are kept apart from
        // notificationItems, which only loadNotifications fills.
        repeat(10) {
            add(NtfMessage("1 day ago", "AppName",
                StatusBarNotification("xxx", "xxx", 0, "xx",
                    0, 0, 0, Notification(), 
                    UserHandle.getUserHandleForUid(123), 0))
            )
        }
    })


    val notificationItems = mutableStateOf(listOf<NtfMessage>())


    fun startScan(activity: ComponentActivity) {
        viewModelScope.launch {
            startScanCoroutine(activity)
        }

    }

    // Whether listener access was on at the last check
    val stateFlow = lazy { mutableStateOf(isNtfServiceEnabled(App.instance)) }

    fun loadNotifications() {
        println("loadNtfList: ${EasyNtfService.instance == null} ")
        // When the service is not connected the instance is null, and notificationItems keeps its
        // previous value.
        EasyNtfService.instance?.apply {
            notificationItems.value =
            activeNotifications
                .filter {
                    // Drops ongoing notifications and those the system marks as not clearable, so
                    // only ones the user could dismiss remain.
                    !it.isOngoing && it.isClearable && it.notification != null
                }
                .toList()
                .filter {
                    it.packageName != App.instance.packageName
                }
                .map {
                    val time = it.postTime
                    val date = Date().apply { setTime(time) }
                    // Subtracts whole-day counts since the epoch. For example, now on day 19002
                    // and a post on day 19000 gives 2. Days turn at UTC midnight, and a post time
                    // in the future gives zero or less.
                    val ntfDay = (Calendar.getInstance().timeInMillis / DateUtils.DAY_IN_MILLIS - date.time / DateUtils.DAY_IN_MILLIS).toInt()
                    val time2: String = if (ntfDay <= 0) {
                        if (time != 0L) {
                            //对时间进行格式化为HH：mm
                            try {
                                SimpleDateFormat("HH:mm",Locale.US).format(Date(time))
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                        } else {
                            ""
                        }
                    } else {
                        // Older posts show the fa string with the day count, such as "2", as its
                        // argument.
                        App.instance.getString(R.string.fa,ntfDay.toString())
                    }

                    // A package that can't be found gives an empty label instead of aborting the
                    // whole list.
                    val app = try {
                        val packageManager = App.instance.packageManager
                        val appInfo = packageManager.getPackageInfo(it.packageName, 0)
                        packageManager.getApplicationLabel(appInfo.applicationInfo!!).toString()
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        ""
                    }
                    NtfMessage(time2, app, it)
                }
        }
    }
}
