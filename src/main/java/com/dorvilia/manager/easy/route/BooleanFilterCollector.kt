/*
 * Forwards each true value downstream and drops false; a non-Boolean value fails the cast.
 */
package com.dorvilia.manager.easy.route

import kotlinx.coroutines.flow.FlowCollector

class BooleanFilterCollector(val downstream: FlowCollector<Boolean>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value as Boolean) downstream.emit(true)
    }
}
