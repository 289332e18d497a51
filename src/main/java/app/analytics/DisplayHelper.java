/*
 * Static wrappers that each make one platform call on a builder or on window layout params. They
 * set a job as important while in the foreground, choose how a window lays out around a display
 * cutout, and toggle fallback line spacing on a text layout builder.
 */
package app.analytics;

import android.app.job.JobInfo;
import android.text.StaticLayout;
import android.view.WindowManager;

public abstract class DisplayHelper {
    public static JobInfo.Builder markImportantWhileForeground(JobInfo.Builder builder) {
        return builder.setImportantWhileForeground(true);
    }

    public static void enableShortEdgeCutout(WindowManager.LayoutParams layoutParams) {
        // Mode 1 is the platform's short-edges cutout mode.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void applyFallbackLineSpacing(StaticLayout.Builder builder, boolean enabled) {
        builder.setUseLineSpacingFromFallbacks(enabled);
    }

    public static void enableAlwaysCutout(WindowManager.LayoutParams layoutParams) {
        // Mode 3 is the platform's always cutout mode.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }
}
