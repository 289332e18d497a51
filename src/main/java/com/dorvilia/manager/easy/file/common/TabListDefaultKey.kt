/*
 * A key function that ignores its item and always returns null.
 */
package com.dorvilia.manager.easy.file.common

object TabListDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
