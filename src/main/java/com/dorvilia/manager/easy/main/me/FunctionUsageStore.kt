/*
 * Keeps per-function usage counts and an install timestamp in SharedPreferences, which
 * preferencesLazy creates on first access. Each FunctionEnum's entries are keyed by its id plus a
 * suffix from AppConfig, so every function gets its own count and last-used entries.
 */
package com.dorvilia.manager.easy.main.me

import android.content.SharedPreferences
import com.dorvilia.manager.easy.garbage.notification.ValueSupplier
import com.dorvilia.manager.easy.util.AppConfig
import com.dorvilia.manager.easy.util.FunctionEnum
import java.util.concurrent.TimeUnit

object FunctionUsageStore {
    val preferencesLazy = lazy(ValueSupplier(4))

    fun getPreferences(): SharedPreferences = preferencesLazy.value as SharedPreferences

    fun init(): SharedPreferences = getPreferences()

    fun initInstallTime() {
        val preferences = getPreferences()
        val installTimeKey = AppConfig.installTimeKey
        // A stored 0 means no install time has been saved yet, so only the first call writes and
        // later calls keep the original timestamp.
        if (preferences.getLong(installTimeKey, 0L) == 0L) {
            getPreferences().edit().putLong(installTimeKey, System.currentTimeMillis()).apply()
        }
    }

    fun getUsageCount(functionEnum: FunctionEnum): Int {
        return getPreferences().getInt(functionEnum.id + AppConfig.cipherTextB, 0)
    }

    fun getLastUsedTime(functionEnum: FunctionEnum): Long {
        return getPreferences().getLong(functionEnum.id + AppConfig.cipherTextA, 0L)
    }

    fun incrementUsageCount(functionEnum: FunctionEnum) {
        val preferences = getPreferences()
        val id = functionEnum.id
        val s = AppConfig.cipherTextB
        // A missing count reads as 0, so the first increment stores 1; apply() saves the new value
        // asynchronously.
        val i = preferences.getInt(id + s, 0)
        getPreferences().edit().putInt(functionEnum.id + s, i + 1).apply()
    }

    // Whole days since the stored install time, never less than 1.
    fun getDaysSinceInstall(): Int {
        val l = getPreferences().getLong(AppConfig.installTimeKey, System.currentTimeMillis())
        // abs keeps a clock set backwards from giving a negative span; for example 36 hours gives
        // 1 day, while 3 hours gives 0, which is raised to 1.
        return TimeUnit.MILLISECONDS.toDays(Math.abs(System.currentTimeMillis() - l)).coerceAtLeast(1L).toString().toInt()
    }
}
