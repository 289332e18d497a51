package app.image;

// Sort key of SwitchComparator kind 0 (larger first)
public final class ImageFeatures {
    public long loadViewAds;
}
