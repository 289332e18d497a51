/*
 * Shows a loaded Mintegral splash ad inside the host activity, using the activity and ad holder
 * inherited from the app-open base class, which receives the mediation configuration and load
 * callback.
 */
package app.ads2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.mbridge.msdk.out.MBSplashHandler;

public final class MintegralSplashAdapter extends app.appopen.BaseAppOpenAd {
    public MintegralSplashAdapter(MediationAppOpenAdConfiguration mediationAppOpenAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback) {
        super(mediationAppOpenAdConfiguration, mediationAdLoadCallback);
    }

    @Override
    public final void showAd(Context context) {
        // Nothing is shown when no ad holder is set. The container is attached to the activity's
        // content view before the splash handler is checked, so it stays attached even when that
        // handler is null.
        if (adHolder != null) {
            RelativeLayout relativeLayout = new RelativeLayout(hostActivity);
            ((ViewGroup) hostActivity.getWindow().getDecorView().findViewById(android.R.id.content)).addView(relativeLayout);
            app.splash.SplashAdHolder holder = adHolder;
            holder.getClass();
            MBSplashHandler splashHandler = (MBSplashHandler) holder.splashHandler;
            if (splashHandler != null) {
                splashHandler.show(relativeLayout);
            }
        }
    }
}
