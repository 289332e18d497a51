package tracking;

/**
 * Screen state for the ads' viewability measurement: whether the screen is off, whether the app is
 * in the background, and whether the ads count as inactive (either of the two).
 */
public final class ScreenStateTracker {
    public static final ScreenStateTracker instance = new ScreenStateTracker();
    // The app is in the background.
    public boolean loadViewAds;
    // The screen is off.
    public boolean loadFragmentAds;
    public boolean inactive;

    public final void loadActivityAds(boolean screenOff, boolean background) {
        inactive = screenOff || background;
    }
}
