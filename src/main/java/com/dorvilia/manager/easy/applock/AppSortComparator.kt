/*
 * Orders app lock items by delegating each comparison to InitAction.compareAppItems.
 */
package com.dorvilia.manager.easy.applock

class AppSortComparator(val items: List<String>) : Comparator<AppLockItem> {
    override fun compare(o1: AppLockItem, o2: AppLockItem): Int {
        return InitAction.compareAppItems(items, o1, o2)
    }
}
