/*
 * Two-argument callback that orders AppLockItem pairs by delegating to compareAppItems.
 */
package com.dorvilia.manager.easy.applock;

import java.util.ArrayList;

public final class AppSortComparator implements AppLockCallbacks.ComposableFunction2 {
    /**
     * Passed unchanged into every comparison alongside the two items.
     */
    public final ArrayList items;

    public AppSortComparator(ArrayList items) {
        this.items = items;
    }

    @Override public final Object invoke(Object p1, Object p2) {
        AppLockItem first = (AppLockItem) p1;
        AppLockItem second = (AppLockItem) p2;
        return AppLockViewModel$loadFirstGuideData$2.compareAppItems(items, first, second);
    }
}
