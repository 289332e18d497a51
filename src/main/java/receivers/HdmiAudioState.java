package receivers;

import com.iab.omid.library.mmadbridge.adsession.OutputDeviceStatus;

/**
 * This class represents the current status of the HDMI audio output device.
 * <p>
 * It holds the status of the output device for HDMI audio and allows updating the status at runtime.
 */
public abstract class HdmiAudioState {

    // The status of the current HDMI audio output device.
    public static OutputDeviceStatus currentStatus = OutputDeviceStatus.UNKNOWN;


}
