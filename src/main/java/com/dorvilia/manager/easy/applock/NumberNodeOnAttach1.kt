package com.dorvilia.manager.easy.applock

// Body of the coroutine launched from NumberNode.onAttach
internal suspend fun numberNodeOnAttach1(node: NumberNode) {
	// Runs for as long as the launching coroutine lives, and each interaction is handed to
	// AdEventCollector.
	node.interactionSource.interactions.collect(AdEventCollector(node, 0))
}
