// Stand-in for the OMID library inside the unserved Unity Ads SDK: only the members the app calls.
package com.iab.omid.library.unity3d.adsession;

public enum OutputDeviceStatus {
    NOT_DETECTED,
    UNKNOWN
}
