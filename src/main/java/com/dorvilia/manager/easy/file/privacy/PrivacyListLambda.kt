/*
 * One function object serves two list callbacks of EasyFilePrivacyActivity, chosen by selector:
 * one fills a LazyListScope, the other rewrites every selection flag.
 */
package com.dorvilia.manager.easy.file.privacy

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// selector 0 builds the privacy list content; any other value toggles the selection of all items
class PrivacyListLambda(val activity: EasyFilePrivacyActivity, val selector: Int) :
  (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (selector) {
      0 -> {
        val list = activity.viewState.items
        (p1 as LazyListScope).itemsIndexed(list) { _, item ->
          PrivacyItemComposables.viewComposable(item, activity)
        }
        // After the cast above, p1 already counts as a LazyListScope; this adds one entry after
        // all rows.
        p1.item(content = PrivacyComposables.contentLambda as @Composable LazyItemScope.() -> Unit)
      }
      else -> {
        val checked = p1 as Boolean
        // The argument is stored inverted and read back, so checked true deselects every item and
        // its media.
        activity.viewState.isLoading.value = !checked
        val viewState = activity.viewState
        val selected = viewState.isLoading.value
        val array = mutableListOf<PrivacyItem>().apply { addAll(viewState.items) }.onEach {
          it.isSelected = selected
          it.mediaList.forEach {
            it.isSelected = selected
          }
        }
        // The copy lets the same items be cleared and re-added in order.
        viewState.items.clear()
        viewState.items.addAll(array)
      }
    }
    return Unit
  }
}
