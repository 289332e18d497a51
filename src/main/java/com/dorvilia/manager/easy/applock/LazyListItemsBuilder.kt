/*
 * Lambda that fills a lazy list with one row per entry of a snapshot-state list, in one of two
 * modes chosen by type. Type 0 builds first-guide rows, which needs an EasyAppKcolActivity and an
 * extra that is a State. Any other type builds result rows, which needs an
 * EasyAppLockSearchActivity and an extra that is a Context. The activity and extra are cast only
 * when invoked, so a mismatched pair fails the cast at that point.
 */
package com.dorvilia.manager.easy.applock

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import coil.ImageLoader

class LazyListItemsBuilder(
    private val items: SnapshotStateList<Any>,
    private val activity: ActivityHost,
    private val imageLoader: ImageLoader,
    private val state: MutableState<EasyInitAppLockBox?>,
    private val extra: Any?,
    private val type: Int,
) : (Any) -> Unit {
    override fun invoke(p0: Any) {
        when {
            type == 0 -> {
                // The argument must be a LazyListScope, or this cast throws.
                val scope = p0 as LazyListScope
                // The positional arguments are the row count, taken from items at call time, then
                // a null key, so rows are identified by index. FirstGuideItemKey is passed as the
                // content-type factory.
                scope.items(
                    items.size,
                    null,
                    FirstGuideItemKey(items),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        FirstGuideItemContent(
                            items,
                            activity as EasyAppKcolActivity,
                            imageLoader,
                            state,
                            extra as androidx.compose.runtime.State<Int>,
                        ),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }

            else -> {
                val scope = p0 as LazyListScope
                // Same arguments as the type 0 branch, but the row content is a plain lambda. It
                // builds a ResultViewItemContent on every row composition and forwards the item
                // scope and index to it.
                scope.items(
                    items.size,
                    null,
                    ResultViewItemKey(items),
                ) { ResultViewItemContent(
                            items,
                            activity as EasyAppLockSearchActivity,
                            imageLoader,
                            state,
                            extra as Context,
                        )(this, it) }
            }
        }
    }
}
