/*
 * Extends AdComponent with one accessor that returns the Android View holding the ad.
 */
package com.ellaria.tune.ads;

import android.view.View;

public interface AdViewProvider extends AdComponent {
    View getAdView();
}
