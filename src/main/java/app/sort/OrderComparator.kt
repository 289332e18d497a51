/*
 * Orders items in one of three ways selected by `id`, with `global` serving as the shared context
 * each way needs: a MaterialButtonToggleGroup for buttons, a uid-keyed LinkedHashMap for
 * PackageInfo entries, or a OneArgFunction whose results are compared as strings.
 */
package app.sort

import ComposeCallbacks.OneArgFunction
import android.content.pm.PackageInfo
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.util.Comparator
import java.util.LinkedHashMap

class OrderComparator(val global: Any, val id: Int) : Comparator<Any> {

    override fun compare(originalViewHolder: Any?, id1: Any?): Int {
        return when (id) {
            0 -> {
                var diff = 0
                val original = originalViewHolder as MaterialButton
                val target = id1 as MaterialButton
                // Boolean ordering puts false first, so unchecked buttons sort before checked
                // ones. Ties then fall to the pressed state, and finally to child position in the
                // group.
                val isVisibility = original.isChecked.compareTo(target.isChecked)
                if (isVisibility == 0) {
                    val isPressed = original.isPressed.compareTo(target.isPressed)
                    if (isPressed == 0) {
                        val originalIndex = (global as MaterialButtonToggleGroup).indexOfChild(original)
                        val targetIndex = global.indexOfChild(target)
                        diff = originalIndex.compareTo(targetIndex)
                    } else {
                        diff = isPressed
                    }
                } else {
                    diff = isVisibility
                }
                diff
            }

            1 -> {
                val original = originalViewHolder as PackageInfo
                val firstElement = global as LinkedHashMap<Int, Long>
                val second = id1 as PackageInfo
                // Uids missing from the map count as 0. Negating both values gives descending
                // order, so values 5 and 2 become -5 and -2, and the first package comes first. A
                // null applicationInfo throws.
                firstElement.getOrElse(original.applicationInfo!!.uid) { 0L }
                    .unaryMinus().compareTo(firstElement.getOrElse(second.applicationInfo!!.uid) { 0L }.unaryMinus())
            }

            else -> {
                val original = originalViewHolder
                val firstElement = global as OneArgFunction
                // The comparison is lexicographic, so "10" sorts before "9".
                firstElement.invoke(original).toString()
                    .compareTo(firstElement.invoke(id1).toString())
            }
        }
    }
}
