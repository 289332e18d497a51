package com.dorvilia.manager.easy.util


import android.content.SharedPreferences

import androidx.core.content.edit

import com.dorvilia.manager.easy.App

import kotlinx.coroutines.delay

suspend fun enterHomeDelayed(sp: SharedPreferences) {

        // If the caller is cancelled here, neither the check nor the flag write runs.
        delay(20000)

        // Only the first time: the flag is stored right after
        if (!sp.getBoolean(StringConstants.thirdConstant, false)) {
            App.instance
            if (!App.isAuditEnabled()) {
                SystemInfoUtil.cachedState?.invoke()
            }
        }
        // The flag is written on every call, so the check above passes only once.
        sp.edit { putBoolean(StringConstants.thirdConstant, true) }
}
