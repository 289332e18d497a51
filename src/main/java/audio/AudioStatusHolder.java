package audio;

import com.iab.omid.library.unity3d.adsession.OutputDeviceStatus;

/**
 * The latest HDMI audio output status, for the Unity Ads measurement.
 */
public abstract class AudioStatusHolder {
    public static OutputDeviceStatus currentStatus = OutputDeviceStatus.UNKNOWN;
}
