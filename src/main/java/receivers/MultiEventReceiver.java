/*
 * Receives Android broadcasts and picks its handling from an integer mode fixed when the receiver
 * is built. Modes 0, 1 and 5 turn an HDMI audio plug state into a device status and store it in a
 * different static holder for each mode. Modes 2 and 3 pass the intent to SummonNotifyManager, and
 * mode 2 also cancels a notification. Mode 4 and any other mode switch the ad-loading flags of a
 * shared screen-state object when the screen turns off or on.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.iab.omid.library.mmadbridge.adsession.OutputDeviceStatus;

import com.dorvilia.manager.easy.summon.notify.SummonNotifyManager;

import screen.ScreenStateController;

import tracking.ScreenStateTracker;

import audio.AudioStatusHolder;

import video.VideoStatusHolder;

public final class MultiEventReceiver extends BroadcastReceiver {
    /**
     * Fixed for the life of the receiver; values 0 to 5 each have their own branch, and any other
     * value goes to the default branch.
     */
    private final int mode;

    public MultiEventReceiver(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {


        switch (this.mode) {
            case 0:
                // Broadcasts with any other action are ignored and leave the status as it was.
                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    OutputDeviceStatus status;
                    // A missing extra gives -1, which matches neither 0 nor 1, so the method
                    // returns without changing the status; 0 maps to NOT_DETECTED and 1 maps to
                    // UNKNOWN.
                    int state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (state == 0) {
                        status = OutputDeviceStatus.NOT_DETECTED;
                    } else if (state == 1) {
                        status = OutputDeviceStatus.UNKNOWN;
                    } else {
                        return;
                    }
                    // Written only when the state is 0 or 1, so the static field keeps its last
                    // valid value.
                    HdmiAudioState.currentStatus = status;
                }

                return;

            case 1:
                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    // Same mapping as mode 0, but it uses this library's own OutputDeviceStatus
                    // type and stores the result in AudioStatusHolder.
                    com.iab.omid.library.unity3d.adsession.OutputDeviceStatus status;
                    int state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (state == 0) {
                        status = com.iab.omid.library.unity3d.adsession.OutputDeviceStatus.NOT_DETECTED;
                    } else if (state == 1) {
                        status = com.iab.omid.library.unity3d.adsession.OutputDeviceStatus.UNKNOWN;
                    } else {
                        return;
                    }
                    AudioStatusHolder.currentStatus = status;
                }
                return;
            case 5:

                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    // Same mapping again with this library's status type; the result goes to
                    // VideoStatusHolder.
                    com.iab.omid.library.vungle.adsession.OutputDeviceStatus status;
                    int state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (state == 0) {
                        status = com.iab.omid.library.vungle.adsession.OutputDeviceStatus.NOT_DETECTED;
                    } else if (state == 1) {
                        status = com.iab.omid.library.vungle.adsession.OutputDeviceStatus.UNKNOWN;
                    } else {
                        return;
                    }
                    VideoStatusHolder.currentStatus = status;
                }

                return;

            case 2:

                // Both are needed here because the context is used below to reach the notification
                // manager.
                if (intent == null || context == null) return;

                // Pass the intent on and cancel the notification given by notifyId
                int notifyId = intent.getIntExtra("notifyId", -1);

                Object cancelAction = SummonNotifyManager.Companion.getCancelAction();
                // The intent is passed on only when a manager instance exists; otherwise this step
                // is skipped.
                if (SummonNotifyManager.Companion.getInstance() != null) {
                    SummonNotifyManager.Companion.handleIntent(intent);
                }

                // -1 is the default for a missing extra, so a cancel happens only when a real id
                // was sent; for example, notifyId 7 cancels notification 7.
                if (notifyId != -1) {
                    // If specific notifyId is provided
                    NotificationManagerCompat.from(context).cancel(notifyId);
                }
                return;

            case 3:

                // Unlike mode 2, no context is needed, because this mode only passes the intent on
                // and cancels nothing.
                if (intent == null) return;

                Object action = SummonNotifyManager.Companion.getCancelAction();
                if (SummonNotifyManager.Companion.getInstance() != null) {
                    SummonNotifyManager.Companion.handleIntent(intent);
                }

                return;


            case 4: {


// Update screenOff state based on current action

                boolean screenOff = intent.getAction().equals(Intent.ACTION_SCREEN_OFF);
                ScreenStateController controller = ScreenStateController.instance;
                if (screenOff) {
                    // Screen off sets the activity flag to true, keeps the current view flag and
                    // sets the fragment flag to true; screen on resets both to false, and any
                    // other action changes nothing.
                    controller.loadActivityAds(true, controller.loadViewAds);
                    controller.loadFragmentAds = true;
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    controller.loadActivityAds(false, controller.loadViewAds);
                    controller.loadFragmentAds = false;
                }


                return;
            }
            default: {
                // Update the tracker when the screen turns off or on
                boolean screenOff = intent.getAction().equals(Intent.ACTION_SCREEN_OFF);
                // Same on/off logic as mode 4, applied to the ScreenStateTracker singleton.
                ScreenStateTracker tracker = ScreenStateTracker.instance;
                if (screenOff) {
                    tracker.loadActivityAds(true, tracker.loadViewAds);
                    tracker.loadFragmentAds = true;
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    tracker.loadActivityAds(false, tracker.loadViewAds);
                    tracker.loadFragmentAds = false;
                }

                return;
            }

        }
    }
}
