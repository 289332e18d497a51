package com.dorvilia.manager.easy.applock

class GroupAppItemAction(private val viewModel: AppLockViewModel) {
    /**
     * Appends to the existing lists without clearing them, so each call adds every selected item
     * again.
     */
    fun run() {
        val group = viewModel.selectedPackages.groupBy {
            it.isLock
        }
        viewModel.lockedPackages.addAll(group[true]?: emptyList())
        viewModel.unlockedPackages.addAll(group[false]?: emptyList())
    }

}
