package com.dorvilia.manager.easy.applock

class LockChecker {
    // What the usage monitor's checks report to: the lock manager that owns it.
    class LockCheckTask(@JvmField val lockManager: AppLockManager, @JvmField val id: Int)
}
