package app.ordering;

// Sort key of SwitchComparator kind 1 (ascending)
public final class OrderedEntry {
    public int init;
}
