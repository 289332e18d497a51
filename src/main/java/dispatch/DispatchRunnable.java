/*
 * A Runnable that, when run, calls loadActivityAds on the stored DispatchTarget with the stored
 * DispatchSource. This lets the call be posted to a handler or executor and happen later on
 * another thread.
 */
package dispatch;

import ResultCallbacks.DispatchTarget;

public final class DispatchRunnable implements Runnable {

    /**
     * Chooses the branch in run, but mode 0 and all other values make the same call.
     */
    public final int mode;
    public final DispatchTarget dispatchTarget;
    public final requests.DispatchSource source;

    public DispatchRunnable(DispatchTarget dispatchTarget, requests.DispatchSource filearguments, int mode) {
        this.mode = mode;
        this.dispatchTarget = dispatchTarget;
        this.source = filearguments;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DispatchTarget obj = this.dispatchTarget;
                requests.DispatchSource iAdsRequestFilearguments = this.source;
                obj.loadActivityAds(iAdsRequestFilearguments);
                return;
            default:
                DispatchTarget obj2 = this.dispatchTarget;
                requests.DispatchSource iAdsRequestFilearguments2 = this.source;
                obj2.loadActivityAds(iAdsRequestFilearguments2);
                return;
        }
    }

}
