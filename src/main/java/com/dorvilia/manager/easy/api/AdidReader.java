/*
 * Copies the device ID that the Adjust SDK delivers through this callback into AppGlobals.adid.
 */
package com.dorvilia.manager.easy.api;

import com.adjust.sdk.OnAdidReadListener;

public final class AdidReader implements OnAdidReadListener {
    @Override
    public final void onAdidRead(String adid) {
        AppGlobals.adid = adid;
    }
}
