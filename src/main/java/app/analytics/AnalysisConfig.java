/*
 * Holds one shared PrefsHelper built with the name "snow_analysis" and mode 0.
 */
package app.analytics;

import util.PrefsHelper;

public abstract class AnalysisConfig {
    public static final PrefsHelper ANALYSIS_TAG = new PrefsHelper("snow_analysis", 0);
}
