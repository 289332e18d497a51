/*
 * Callback for scan outcomes: a result list, a per-file error, or cancellation.
 */
package com.file.scanner.sdk;

import java.util.List;

public interface ScanCallback {
    void onResult(List<ScanFile> result);
    void onError(ScanFile file);
    void onCancel();
}
