/*
 * Immutable value holding a page name; equality and hashing use that name.
 */
package com.dorvilia.manager.easy.applock

data class BackStandaloneAd(val pageName: String)
