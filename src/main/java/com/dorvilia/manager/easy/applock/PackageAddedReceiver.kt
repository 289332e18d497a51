/*
 * Marks each newly installed app as locked when the auto-lock preference is on. execute() must run
 * first. It registers this receiver on the App for the package-added action with the package data
 * scheme. onReceive then stores true under the package name plus "_status".
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.util.PackageName

internal class PackageAddedReceiver(app: App) : BaseAppReceiver(app) {

  val packageFilter: IntentFilter = IntentFilter().apply {
    addAction("android.intent.action.PACKAGE_ADDED")
    addDataScheme("package")
  }

  override fun execute() {
          val packageFilter = this@PackageAddedReceiver.packageFilter
                app.registerReceiver(this@PackageAddedReceiver, packageFilter)
  }

            override fun onReceive(context: Context?, intent: Intent?) {
                    if((intent == null)|| (context ==         null)) return
                    // For data package:com.example.app the scheme-specific part is
                    // com.example.app, so the key becomes com.example.app_status.
                    val packageName = intent.data?.schemeSpecificPart
                    if(packageName == null) return
                    val action = intent.action
                    if(action != "android.intent.action.PACKAGE_ADDED") return
                    val prefs = AppLockPrefs.getPrefs(context)
                    val key = AppLockPrefs.turnOnAutoLock
                    // Uses the key's own default when the preference has never been written.
                    val turnOnAutoLock = prefs.getBoolean(key.key, key.defValue)
                    if(!turnOnAutoLock) return
                    PackageName(packageName)
                    val keyPkg = "${packageName}_status"
                    AppLockPrefs.getPrefs(context).edit().putBoolean(keyPkg, true)
                        .apply()
          }

    }
