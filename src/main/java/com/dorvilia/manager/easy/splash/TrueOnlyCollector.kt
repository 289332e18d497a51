/*
 * Wraps a Boolean FlowCollector, forwards only true values to downstream and silently drops every
 * false one.
 */
package com.dorvilia.manager.easy.splash

import kotlinx.coroutines.flow.FlowCollector

/**
 * 只传 true
 */
class TrueOnlyCollector(
    val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
