package com.dorvilia.manager.easy.applock

// Body of the coroutine launched from DeleteIconNode.onAttach
internal suspend fun deleteIconNodeOnAttach1(node: DeleteIconNode) {
	// Runs for as long as the launching coroutine lives, and each interaction is handed to
	// PressIconCollector.
	node.interactionSource.interactions.collect(PressIconCollector(node))
}
