/*
 * Key function that returns null for any item, so items get no explicit key.
 */
package com.dorvilia.manager.easy.appusage

import callbacks.OneArgFunction
import kotlin.jvm.internal.Lambda

object ContentChartCardItemsDefaultKey : Lambda<Void?>(1), OneArgFunction<Any?, Void?> {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
