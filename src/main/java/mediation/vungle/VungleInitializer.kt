package mediation.vungle

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import com.vungle.ads.VunglePrivacySettings
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/** An initializer for the Vungle SDK that takes care of completing the asynchronous SDK setup.  */
object VungleInitializer : InitializationListener {
    init {
        // Report the AdMob wrapper and its version to Vungle.
        VungleAds.setIntegrationName(
            VungleAds.WrapperFramework.admob, "7.4.3.0".replace('.', '_')
        )
    }

    // Keep track of whether the initializer is currently waiting for Vungle's asynchronous
    // initialization callback or not.
    val initializing = AtomicBoolean(false)

    // Maintain a queue of ad load callbacks to be executed on SDK initialization.
    val pendingCallbacks = ArrayList<AdLoadCallback>()

    // Sets the COPPA status for Vungle SDK.
    fun setCoppaStatus(taggedForChildDirectedTreatment: Int) {
        // Any other value leaves Vungle's COPPA setting as it was.
        when (taggedForChildDirectedTreatment) {
            RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE -> VunglePrivacySettings.setCOPPAStatus(false)
            RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE -> VunglePrivacySettings.setCOPPAStatus(true)
        }
    }

    // Initialize the Vungle SDK.
    fun init(appId: String, context: Context, loadCallback: AdLoadCallback) {
        // Vungle SDK has already been fully initialized so call ad load.
        if (VungleAds.isInitialized()) {
            loadCallback.loadAd()
            return
        }

        // Check to see if Vungle SDK is currently being initialized.
        val startedInit = initializing.getAndSet(true)
        // Only the first caller starts initialization; later callers wait in the queue and load
        // when it finishes.
        if (startedInit) {
            // Initialization request is in process, add the ad load request in the waiting queue.
            pendingCallbacks.add(loadCallback)
            return
        }

        // Look up and set the COPPA status before initializing the Vungle SDK.
        val taggedForChildDirectedTreatment =
            MobileAds.getRequestConfiguration().tagForChildDirectedTreatment
        // Set before VungleAds.init so the status applies from the start.
        setCoppaStatus(taggedForChildDirectedTreatment)

        // Request Vungle SDK initialization.
        VungleAds.init(context, appId, this)
        pendingCallbacks.add(loadCallback)
    }

    /** @see com.vungle.ads.InitializationListener.onSuccess */
    override fun onSuccess() {
        // Every queued request loads exactly once, then the queue is emptied.
        for (cb in pendingCallbacks) {
            cb.loadAd()
        }

        pendingCallbacks.clear()
        // Resetting the flag lets a later init call start over.
        initializing.set(false)
    }

    /**
     * @see com.vungle.ads.InitializationListener.onError
     */
    override fun onError(error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        for (cb in pendingCallbacks) {
            // Every waiting request gets the same error, so none is left waiting.
            cb.onAdFailed(adError)
        }
        pendingCallbacks.clear()
        initializing.set(false)
    }
}
