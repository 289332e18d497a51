package app.sortable;

// Sort key of SwitchComparator's default kind (larger first, nulls first)
public final class SortableHolder {
    public Long sortKey;
}
