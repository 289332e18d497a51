// Stand-in for the unserved Vungle (Liftoff) SDK: only the members the app calls; no network. Initialisation completes.
package com.vungle.ads

import android.content.Context

object VungleAds {
    enum class WrapperFramework { admob }

    private var initialized = false

    @JvmStatic
    fun setIntegrationName(wrapperFramework: WrapperFramework, wrapperFrameworkVersion: String) {
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    fun init(context: Context, appId: String, callback: InitializationListener) {
        initialized = true
        callback.onSuccess()
    }
}

interface InitializationListener {
    fun onSuccess()
    fun onError(vungleError: VungleError)
}

class VungleError(val code: Int, val errorMessage: String)
