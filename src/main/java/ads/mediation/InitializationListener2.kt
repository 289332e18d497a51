/*
 * Reports that Mobile Ads initialization has finished, in one of two ways chosen by kind.
 */
package ads.mediation

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class InitializationListener2(
    val callback: Any?,
    val kind: Int,
) : OnInitializationCompleteListener {
    /**
     * Kind 0 notifies an optional InitializationCompleteCallback and does nothing when it is null;
     * any other kind resumes a continuation with success(true). Both paths ignore
     * initializationStatus.
     */
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        when (kind) {
            0 -> {
                (callback as InitializationCompleteCallback?)?.onInitializationSucceeded()
            }
            else -> {
                (callback as Continuation<Result<Boolean>>).resume(
                    value = Result.success(true)
                )
            }
        }
    }

}
