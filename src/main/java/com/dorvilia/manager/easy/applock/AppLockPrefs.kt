/*
 * Keeps app lock settings in a private SharedPreferences file named "app_lock". It stores a lock
 * flag per package, a password string, and four BooleanItem switches, and each call fetches the
 * file again through `getPrefs`.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object AppLockPrefs {

    private const val PRE_NAME = "app_lock"
    private const val KEY_PSW = "a_l_psw"
    private const val KEY_LOCK_ALL = "key_lock_all"
    private const val KEY_ENABLE = "key_enable"
    private const val KEY_STAY_UNLOCKED = "key_stay_unlocked"

    // "Turn on auto lock" switch.
    private const val KEY_AUTO_LOCK = "key_turn_on_auto_lock"

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE)


    @JvmStatic
    fun isAppLocked(context: Context, pkgName: String): Boolean {
        // A package's key is its name plus "_status", so "com.example.app" uses
        // "com.example.app_status". Packages never saved count as unlocked.
        return getPrefs(context).getBoolean("${pkgName}_status", false)
    }


    fun saveAppLocked(appItem: AppItem, context: Context) {
        // core-ktx `edit` applies asynchronously by default.
        getPrefs(context).edit {
            putBoolean("${appItem.pkgName}_status", appItem.isLock)
        }
    }

    @JvmStatic
    fun hasPassword(context: Context): Boolean =
        !getPrefs(context).getString(KEY_PSW, "").isNullOrEmpty()

    /**
     * Each switch pairs a key with its default; only `enable` defaults to true.
     */
    @JvmField
    val turnOnAutoLock =
        BooleanItem(KEY_AUTO_LOCK, false)
    @JvmField
    val lockAll =
        BooleanItem(KEY_LOCK_ALL, false)
    @JvmField
    val enable =
        BooleanItem(KEY_ENABLE, true)
    @JvmField
    val stayUnlocked =
        BooleanItem(KEY_STAY_UNLOCKED, false)

}
