package app.keyed;

// Sort key of SwitchComparator kind 2 (larger first, nulls first)
public final class LongKeyed {
    public Long loadViewAds;
}
