// Stand-in for the unserved Google Mobile Ads SDK (play-services-ads): only the members the app calls; no network.
package com.google.android.gms.ads;

// A plain ad has no mediation details: no adapter response, no adapter class.
public final class ResponseInfo {
    private final String responseId = java.util.UUID.randomUUID().toString();

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return null;
    }

    public String getMediationAdapterClassName() {
        return null;
    }

    public String getResponseId() {
        return responseId;
    }
}
