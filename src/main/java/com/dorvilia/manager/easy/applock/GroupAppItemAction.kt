package com.dorvilia.manager.easy.applock

class GroupAppItemAction(private val viewModel: AppLockViewModel) {
    /**
     * Clears the lists first, so a second call, as when onCreate runs again with the same view
     * model, adds no duplicates.
     */
    fun run() {
        val group = viewModel.selectedPackages.groupBy {
            it.isLock
        }
        viewModel.lockedPackages.clear()
        viewModel.lockedPackages.addAll(group[true]?: emptyList())
        viewModel.unlockedPackages.clear()
        viewModel.unlockedPackages.addAll(group[false]?: emptyList())
    }

}
