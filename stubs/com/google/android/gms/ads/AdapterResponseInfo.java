// Stand-in for the unserved Google Mobile Ads SDK (play-services-ads): only the members the app calls; no network.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdapterResponseInfo {
    public String getAdSourceId() {
        return "";
    }

    public String getAdapterClassName() {
        return "";
    }

    public Bundle getCredentials() {
        return new Bundle();
    }
}
