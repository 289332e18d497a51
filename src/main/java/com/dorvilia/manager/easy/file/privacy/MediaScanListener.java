/*
 * Completion listener for media scans that does nothing, so the scanned path and the resulting Uri
 * are ignored.
 */
package com.dorvilia.manager.easy.file.privacy;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
