// Stand-in for the unserved User Messaging Platform SDK (UMP): answers as for a user who needs no consent form.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
