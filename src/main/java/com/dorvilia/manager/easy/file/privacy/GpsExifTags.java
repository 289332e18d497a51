package com.dorvilia.manager.easy.file.privacy;

import java.util.List;

import kotlin.collections.ArraysKt;

public abstract class GpsExifTags {
    /**
     * GPS-group EXIF tag names; any match against these must use the exact spelling and case.
     */
    public static final List<String> gpsTagNames = ArraysKt.asList(new String[]{"GPSVersionID", "GPSLatitude", "GPSLatitudeRef", "GPSLongitudeRef", "GPSLongitude", "GPSAltitude", "GPSAltitudeRef", "GPSTimeStamp", "GPSDateStamp", "GPSProcessingMethod", "GPSSpeed", "GPSSatellites", "GPSStatus", "GPSSpeedRef", "GPSTrack", "GPSTrackRef", "GPSDOP", "GPSAreaInformation", "GPSMapDatum", "GPSImgDirection", "GPSDestLatitudeRef", "GPSImgDirectionRef", "GPSDestLongitude", "GPSDestLongitudeRef", "GPSDestLatitude", "GPSDestBearingRef", "GPSDestBearing", "GPSDestDistance", "GPSDestDistanceRef", "GPSDestDistance", "GPSDifferential"});
}
