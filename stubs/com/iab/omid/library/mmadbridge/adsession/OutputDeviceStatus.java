// Stand-in for the OMID library inside the unserved Mintegral SDK: only the members the app calls.
package com.iab.omid.library.mmadbridge.adsession;

public enum OutputDeviceStatus {
    NOT_DETECTED,
    UNKNOWN
}
