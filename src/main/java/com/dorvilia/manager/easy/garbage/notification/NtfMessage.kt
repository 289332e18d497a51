/*
 * Holds one captured notification: its time and app name as text, plus the StatusBarNotification
 * it came from.
 */
package com.dorvilia.manager.easy.garbage.notification

import android.service.notification.StatusBarNotification

data class NtfMessage(val time:String,
                      val appName:String,
                      val originData: StatusBarNotification)
