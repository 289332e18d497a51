package com.ellaria.tune.consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes with whether the privacy options form could be loaded (so its entry is shown). */
class ConsentLoadCallback(private val continuation: Continuation<Boolean>) :
    UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) = continuation.resume(true)
    override fun onConsentFormLoadFailure(formError: FormError) = continuation.resume(false)
}

/** A failed consent info update shows no privacy options entry. */
class ConsentInfoFailureCallback(private val continuation: Continuation<Boolean>) :
    ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) = continuation.resume(false)
}

/** Consent keys: the granted flag and its time are ConsentConstants' G and F. */
object ConsentKeys {
    val consentGrantedKey = lazy { ConsentConstants.KeyG }
    val consentSavedAtKey = lazy { ConsentConstants.KeyF }
    val consentStatusKey = lazy(com.ellaria.tune.ads.IndexedStringSupplier(36))
    val timestampKey = lazy(com.ellaria.tune.ads.IndexedStringSupplier(37))
    val errorCodeKey = lazy(com.ellaria.tune.ads.IndexedStringSupplier(38))
    val errorMessageKey = lazy(com.ellaria.tune.ads.IndexedStringSupplier(39))
    val consentFlagsKey = lazy(com.ellaria.tune.ads.IndexedStringSupplier(40))
}

typealias ValueSupplier = ConsentValueSupplier

/** The default holders ConsentValueSupplier hands out at 9 and 10. */
object ValueFactory {
    class DefaultHolder
    class DefaultListHolder
}
