// Stand-in for the unserved Mintegral SDK: only the members the app calls; no network.
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {
    public void setDoNotTrackStatus(Context context, boolean status) {
    }

    public void setUserPrivateInfoType(Context context, String key, int type) {
    }

    public void setConsentStatus(Context context, int status) {
    }
}
