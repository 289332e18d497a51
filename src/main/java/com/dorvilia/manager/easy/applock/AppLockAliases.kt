package com.dorvilia.manager.easy.applock

import com.dorvilia.manager.easy.ads.AdStateHolder

// Names the app-lock files use for one another's classes.
typealias AppLockItem = AppItem
typealias LockAppItem = AppItem
typealias AppLockSearchViewModel = AppLockViewModel
typealias AppLockPermissionViewModel = AppLockViewModel
typealias PermissionGuideState = AppLockViewModel
typealias EasyInitAppLockBox = AppLockViewModel
typealias AppLockListModel = ActivityHost
typealias SimilarViewModel = AppLockPasswordViewModel
typealias AppLockPswViewModel = AppLockPasswordViewModel
typealias PswUiState = AppLockPasswordViewModel
typealias PinDigit = IntValueHolder
typealias EmptyKey = PlaceholderActionA
typealias DeleteKey = PlaceholderActionB
typealias PasswordInput = PlaceholderActionB
typealias NumberIndication = ClickIndicationFactory
typealias DeleteClickIndication = DefaultIndicationNodeFactory
typealias ClickIndicationNode = NumberNode
typealias DeleteIconNode = PressIconNode
typealias AppGroupItems = AppGroupItemContent
typealias AppGroupKeys = AppGroupItemTypeCallback
typealias FirstGuideItemKey = FirstGuideItemTypeCallback
typealias ResultViewItemKey = FirstGuideItemTypeCallback
typealias AppLockToggleAction2 = Ad
typealias AppLockStateProbe = SwitchStateDerivation
typealias AppLockRowAction = AppLockNavigation
typealias ComposeAdViewContainer = AdStateHolder
typealias LockCheckTask = LockChecker.LockCheckTask

val AppItem.packageName get() = pkgName
val AppItem.isSelected get() = isLock
val AppItem.isLocked get() = isLock
