package app.analytics;

import app.foreground.ForegroundTracker;
import app.push.base.BasePushSender;
import app.push.base.PushPayload;
import app.sheet.ComposeScreens;
import app.tracking.TrackerHolder;
import app.widget.ActiveCallHolder;
import app.widget.ActivityCallback;

import com.dorvilia.manager.easy.config.RemoteConfigKeys;
import com.dorvilia.manager.easy.config.RemoteConfigPages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.customview.widget.ViewDragHelper;
import androidx.room.InvalidationTracker;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustInstance;
import com.airbnb.lottie.vid4lxo23Oxn7jTeO3CUc;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.exoplayer2.ui.b;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.sdk.f;
import com.applovin.impl.sdk.k;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.view.ScarBannerContainer;

import java.util.Iterator;

/**
 * Runs one of many small actions, chosen by taskId, against target. Each case casts target to its
 * own type, so a mismatched pair throws ClassCastException.
 */
public final class TaskRunner implements Runnable {
    public final int taskId;
    public final Object target;

    public TaskRunner(Object object, int i) {
        this.taskId = i;
        this.target = object;
    }

    @Override
    public final void run() {
        // Any id not matched below, including negative ones and 29 or higher, falls through to the
        // ScarBannerContainer default.
        switch (this.taskId) {
            case 0:
                ActivityLifecycleTracker lifecycleTracker = (ActivityLifecycleTracker) this.target;
                // No resumed activity means the app has paused. This is recorded before the stop
                // check so both can fire in one run.
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                }
                // The stop event is logged only once no activity is started and a pause has
                // already been recorded.
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    lifecycleTracker.analyticsTracker.logEvent("event_app_stop", null);
                    lifecycleTracker.stopSent = true;
                }
                return;
            case 1:
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.target;
                TrackerHolder holder = analyticsTracker.holder;
                // The first-open event is sent only once per install.
                if (!((AnalyticsTracker) holder.tracker).context
                        .getSharedPreferences("snowball_tracker", 0).getBoolean("has_send_first_open_event", false)) {
                    analyticsTracker.logEvent("se_first_open", null);
                    // The flag is written only after the event is logged. apply() saves it
                    // asynchronously, so the flag may not be on disk yet.
                    SharedPreferences.Editor editor = ((AnalyticsTracker) holder.tracker).context
                            .getSharedPreferences("snowball_tracker", 0).edit();
                    editor.putBoolean("has_send_first_open_event", true);
                    editor.apply();
                }
                return;
            case 2:
                ((ActivityCallback) this.target).animateIcon(true);
                return;
            case 3:
                ActiveCallHolder activeCallHolder = (ActiveCallHolder) this.target;
                // The popup state is stored as well as applied, so later code can compare against
                // it.
                boolean popupShowing = activeCallHolder.popupWindow.isPopupShowing();
                activeCallHolder.setVisible(popupShowing);
                activeCallHolder.wasPopupShowing = popupShowing;
                return;
            case 4:
                ((TextInputLayout) this.target).DfJsMEruKdwb0zSIYCb.requestLayout();
                return;
            case 5:
                BasePushSender basePushSender = (BasePushSender) this.target;
                // Draining the queue and setting started happen under the same lock on started.
                // Pending items are dispatched in iteration order and cleared only after all are
                // sent.
                synchronized (basePushSender.started) {
                    if (basePushSender.pending.size() > 0) {
                        Iterator<PushPayload> it = basePushSender.pending.iterator();
                        while (it.hasNext()) {
                            PushPayload next = it.next();
                            basePushSender.dispatch(next.message, next.data);
                        }
                        basePushSender.pending.clear();
                    }
                    basePushSender.started.set(true);
                }
                return;
            case 6:
                ForegroundTracker foregroundTracker = (ForegroundTracker) this.target;
                if (foregroundTracker.currentComponent != null) {
                    // The first run after the flag is set only clears the flag. The relaunch check
                    // happens on a later run.
                    if (foregroundTracker.isForeground) {
                        foregroundTracker.isForeground = false;
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Relaunch the splash screen once the configured interval has passed.
                        if (Math.abs(currentTimeMillis - foregroundTracker.lastEventTime) >= RemoteConfigPages.INSTANCE.getPage((String) RemoteConfigKeys.hotSplashPageKey.getValue()).getIntervalMillis((String) RemoteConfigKeys.hotSplashIntervalKey.getValue(), 30000L)) {
                            // Components in componentNames never trigger the relaunch.
                            if (foregroundTracker.componentNames.contains(foregroundTracker.currentComponent)) {
                                return;
                            }
                            if (foregroundTracker.currentComponent.equals(null)) {
                                return;
                            }
                            // The time is stamped before launching, so a failed start still waits
                            // a full interval before retrying.
                            foregroundTracker.lastEventTime = currentTimeMillis;
                            Context context = foregroundTracker.application;
                            try {
                                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                Intent intent = new Intent(launchIntentForPackage);
                                intent.putExtra("intent_key_hot_splash", true);
                                intent.setAction("android.intent.action.VIEW");
                                // 268435456 is FLAG_ACTIVITY_NEW_TASK. It is required because
                                // startActivity is called on the application context, not on an
                                // activity.
                                intent.setFlags(268435456);
                                context.startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                return;
            case 7:
                ComposeScreens composeScreens = (ComposeScreens) this.target;
                // Cleared first so that settleTo can schedule this task again while the drag
                // helper is still moving.
                composeScreens.settling = false;
                SideSheetBehavior sideSheet = (SideSheetBehavior) composeScreens.sheet;
                ViewDragHelper dragHelper = sideSheet.GnRtzkRyP8QfTO5n4uE4TiGpAys;
                // While the drag helper reports more motion, settling continues toward the same
                // targetState.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    composeScreens.settleTo(composeScreens.targetState);
                } else if (sideSheet.DfJsMEruKdwb0zSIYCb == 2) {
                    // 2 is the settling state.
                    sideSheet.hGATpvkd8bfuwpTkZIPTNTnZJpN(composeScreens.targetState);
                }
                return;
            case 8:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 9:
                RippleHostView.hGATpvkd8bfuwpTkZIPTNTnZJpN((RippleHostView) this.target);
                return;
            case 10:
                AndroidContentCaptureManager.hGATpvkd8bfuwpTkZIPTNTnZJpN((AndroidContentCaptureManager) this.target);
                return;
            case 11:
                TextInputServiceAndroid.hGATpvkd8bfuwpTkZIPTNTnZJpN((TextInputServiceAndroid) this.target);
                return;
            case 12:
                InvalidationTracker.hGATpvkd8bfuwpTkZIPTNTnZJpN((InvalidationTracker) this.target);
                return;
            case 13:
                ActivityHandler.bGFhA0IcUfZVQe1((ActivityHandler) this.target);
                return;
            case 14:
                AdjustInstance.hGATpvkd8bfuwpTkZIPTNTnZJpN((Context) this.target);
                return;
            case 15:
                ((vid4lxo23Oxn7jTeO3CUc) this.target).YpIhK8WCiYUD();
                return;
            case 16:
                AppLovinFullscreenActivity.hGATpvkd8bfuwpTkZIPTNTnZJpN((AppLovinFullscreenActivity) this.target);
                return;
            case 17:
                b.bGFhA0IcUfZVQe1((b) this.target);
                return;
            case 18:
                MessagingServiceImpl.bGFhA0IcUfZVQe1((AppLovinCommunicatorMessage) this.target);
                return;
            case 19:
                com.applovin.impl.sdk.b.hGATpvkd8bfuwpTkZIPTNTnZJpN((com.applovin.impl.sdk.b) this.target);
                return;
            case 20:
                f.hGATpvkd8bfuwpTkZIPTNTnZJpN((f) this.target);
                return;
            case 21:
                k.bGFhA0IcUfZVQe1((k) this.target);
                return;
            case 22:
                MaxNativeAdView.bGFhA0IcUfZVQe1((MaxNativeAdView) this.target);
                return;
            case 23:
                MaxAdPlacer.YpIhK8WCiYUD((MaxAdPlacer) this.target);
                return;
            case 24:
                ((com.google.android.material.timepicker.I7AQhY4Tjr4d) this.target).hGATpvkd8bfuwpTkZIPTNTnZJpN();
                return;
            case 25:
                UnityAdsImplementation.bGFhA0IcUfZVQe1((IUnityAdsTokenListener) this.target);
                return;
            case 26:
                BiddingBaseManager.YpIhK8WCiYUD((BiddingBaseManager) this.target);
                return;
            case 27:
                ShowOperationState.hGATpvkd8bfuwpTkZIPTNTnZJpN((ShowOperationState) this.target);
                return;
            case 28:
                BannerView.hGATpvkd8bfuwpTkZIPTNTnZJpN((BannerView) this.target);
                return;
            default:
                ScarBannerContainer.hGATpvkd8bfuwpTkZIPTNTnZJpN((ScarBannerContainer) this.target);
                return;
        }
    }
}
