package video;

import com.iab.omid.library.vungle.adsession.OutputDeviceStatus;

/**
 * The latest HDMI audio output status, for the Vungle measurement.
 */
public abstract class VideoStatusHolder {
    public static OutputDeviceStatus currentStatus = OutputDeviceStatus.UNKNOWN;
}
