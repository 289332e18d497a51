/*
 * Strips location data from an image's EXIF block in place by setting each GPS tag in gpsTagNames
 * to null and saving the file, then asks the media scanner to scan the file again.
 */
package com.dorvilia.manager.easy.file.privacy;

import android.content.Context;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;

import java.io.IOException;
import java.util.List;

import kotlin.collections.ArraysKt;

public abstract class GpsExifTags {
    public static final List<String> gpsTagNames = ArraysKt.asList(new String[]{"GPSVersionID", "GPSLatitude", "GPSLatitudeRef", "GPSLongitudeRef", "GPSLongitude", "GPSAltitude", "GPSAltitudeRef", "GPSTimeStamp", "GPSDateStamp", "GPSProcessingMethod", "GPSSpeed", "GPSSatellites", "GPSStatus", "GPSSpeedRef", "GPSTrack", "GPSTrackRef", "GPSDOP", "GPSAreaInformation", "GPSMapDatum", "GPSImgDirection", "GPSDestLatitudeRef", "GPSImgDirectionRef", "GPSDestLongitude", "GPSDestLongitudeRef", "GPSDestLatitude", "GPSDestBearingRef", "GPSDestBearing", "GPSDestDistance", "GPSDestDistanceRef", "GPSDestDistance", "GPSDifferential"});

    /**
     * Clears every GPS tag of the image at path, then has the media scanner read the file again.
     */
    public static void removeGps(Context context, String path) throws IOException {
        // If the file cannot be read, the ExifInterface constructor throws IOException and the
        // file is left unchanged.
        ExifInterface exif = new ExifInterface(path);
        for (String tag : gpsTagNames) {
            // A tag set to null is removed from the metadata, but nothing is written to the file
            // until saveAttributes runs.
            exif.setAttribute(tag, null);
        }
        exif.saveAttributes();
        // MediaScanListener does nothing when the scan completes, so its outcome is ignored.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanListener());
    }
}
