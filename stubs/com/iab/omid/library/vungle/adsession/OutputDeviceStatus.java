// Stand-in for the OMID library inside the unserved Vungle SDK: only the members the app calls.
package com.iab.omid.library.vungle.adsession;

public enum OutputDeviceStatus {
    NOT_DETECTED,
    UNKNOWN
}
