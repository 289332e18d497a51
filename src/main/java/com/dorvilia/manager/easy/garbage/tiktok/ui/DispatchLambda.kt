/*
 * Runs one of several small actions through a single zero-argument function, with an integer
 * selector choosing the body and three untyped captured values supplying its inputs. Each branch
 * casts the captures to the types it needs, so the selector and the captures must be created as a
 * matching set, or the cast throws ClassCastException. The two UI branches change view model state
 * and return Unit. The other branches run reflection or storage steps and return what they
 * compute.
 */
package com.dorvilia.manager.easy.garbage.tiktok.ui

import androidx.compose.runtime.MutableLongState
import com.dorvilia.manager.easy.R
import com.dorvilia.manager.easy.garbage.FileItem
import com.dorvilia.manager.easy.main.MainViewModel
import com.dorvilia.manager.easy.main.me.FunctionUsageStore
import com.dorvilia.manager.easy.garbage.tiktok.TiktokCleanViewModel
import java.io.ByteArrayInputStream
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.hQq8KqeDHcwd3wApgDvXSzfV6
import kotlin.reflect.jvm.internal.impl.descriptors.I7AQhY4Tjr4d
import kotlin.reflect.jvm.internal.impl.descriptors.OOpOeBcdycBJI0gKzlN2vc0Mfge
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.vid4lxo23Oxn7jTeO3CUc
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.sjPulcOpRxTpFmRwQxf4G9lXBu
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.JGB2QbuvmtjCswXrz
import kotlin.reflect.jvm.internal.impl.storage.rRKxjBHqD8R5dHOiX
import kotlin.reflect.jvm.internal.rgfJ54sC3Ggwo1IVla
import kotlin.reflect.jvm.internal.wa217de63TlBq312i3XKGQV

/** Shared body of several small lambdas; [selector] picks which one runs on the captured values. */
class DispatchLambda(
    val firstCapture: Any?,
    val selector: Int,
    val secondCapture: Any?,
    val thirdCapture: Any?,
) : () -> Any? {

    /**
     * Selector 5 matches no explicit case, so objects built here always take the else branch. That
     * branch reads the owner from thirdCapture, the storage from firstCapture and the descriptor
     * from secondCapture, matching the order passed to the primary constructor.
     */
    constructor(
        owner: tWSSDPfddNTo3muQX.PQpeFF01O3H3LFXyMU,
        storage: rRKxjBHqD8R5dHOiX,
        descriptor: OOpOeBcdycBJI0gKzlN2vc0Mfge,
    ) : this(storage, 5, descriptor, owner)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                val owner = secondCapture as TiktokCleanViewModel
                val lastClickTime = firstCapture as MutableLongState
                val item = thirdCapture as FileItem
                // Example: if the last handled click was at 10000, a click at 10300 gives 9900 <
                // 10000 and is dropped. A click at 10400 gives 10000, which is not less, so it is
                // handled.
                val currentTime = System.currentTimeMillis()
                // Ignore clicks that arrive within 400 ms of the last handled one
                if (currentTime - 400 < lastClickTime.longValue) return Unit
                // The original item is still used below to find its group and position, so only
                // the copy carries the flipped flag.
                val updatedItem = item.copy(selected = !item.selected)
                val list = owner.init
                // Groups are matched by equality with the original item, and indexOf takes the
                // first match. If no group holds the item, the list is left unchanged.
                val group = list.firstOrNull { it.fileItems.contains(item) }
                if (group != null) {
                    val groupIndex = list.indexOf(group)
                    val itemIndex = group.fileItems.indexOf(item)
                    group.fileItems[itemIndex] = updatedItem
                    // Storing a copied group puts a new element into the outer list, instead of
                    // changing only the group's inner list.
                    list[groupIndex] = group.copy()
                }
                // The time is recorded even when no group matched, so every click that passes the
                // check starts a new 400 ms window.
                lastClickTime.longValue = currentTime
                Unit
            }
            1 -> {
                val lang = secondCapture as Pair<Int, Boolean>
                val selectedId = lang.first
                val mainViewModel = firstCapture as MainViewModel
                // is_c is true only when the chosen id is R.string.sr.
                val isC = selectedId == R.string.sr
                FunctionUsageStore.init().edit().putBoolean("is_c", isC).apply()
                // Every entry is rebuilt so that only entries whose first equals the selected id
                // are marked true. For example, (A,true),(B,false) becomes (A,false),(B,true) when
                // B is selected. The contents are then swapped by clear and addAll, keeping the
                // same list object.
                val updated = mutableListOf<Pair<Int, Boolean>>()
                mainViewModel.coroutineScope.value.forEach { item ->
                    updated.add(item.copy(second = item.first == selectedId))
                }
                mainViewModel.coroutineScope.value.clear()
                mainViewModel.coroutineScope.value.addAll(updated)
                (thirdCapture as (Int) -> Unit).invoke(lang.first)
                Unit
            }
            // Resolves the Java generic type for a supertype. A direct superclass returns
            // genericSuperclass. Otherwise the position in interfaces picks the entry in
            // genericInterfaces, because Java keeps both arrays in declaration order.
            2 -> {
                val superClass = (firstCapture as kotlin.reflect.jvm.internal.impl.types.OMn5yKmnidztoFCon)
                    .cXxzNVuF4x7().bGFhA0IcUfZVQe1()
                if (superClass !is I7AQhY4Tjr4d) {
                    throw KotlinReflectionInternalError("Supertype not a class: $superClass")
                }
                val superJavaClass = wa217de63TlBq312i3XKGQV.n3RUBySSmqV34RBzPzbNYGs0nCw(superClass)
                val holder = secondCapture as hQq8KqeDHcwd3wApgDvXSzfV6
                // Throws if the supertype class has no Java class counterpart. It also throws
                // below if that class is neither the superclass nor one of the interfaces.
                if (superJavaClass == null) {
                    throw KotlinReflectionInternalError("Unsupported superclass of $holder: $superClass")
                }
                val reflectedClass = thirdCapture as rgfJ54sC3Ggwo1IVla
                val jClass = reflectedClass.GssnnADg77O5zvZwvwitsLIbAJE
                if (jClass.superclass == superJavaClass) {
                    jClass.genericSuperclass!!
                } else {
                    val index = jClass.interfaces.indexOf(superJavaClass)
                    if (index < 0) {
                        throw KotlinReflectionInternalError("No superclass of $holder in Java reflection for $superClass")
                    }
                    jClass.genericInterfaces[index]!!
                }
            }
            // Builds a computation from the descriptor and the other two captures, then wraps it
            // with the storage manager read through the descriptor's nested fields.
            3 -> {
                val descriptor = firstCapture as sjPulcOpRxTpFmRwQxf4G9lXBu
                val storageManager = (descriptor.bGFhA0IcUfZVQe1.hGATpvkd8bfuwpTkZIPTNTnZJpN
                        as B0Vk0kCGDLmB0LhCHWmkDruK0.PflFVJIVWdDycUi).hGATpvkd8bfuwpTkZIPTNTnZJpN
                val computation = B0Vk0kCGDLmB0LhCHWmkDruK0.Lr4TN9oDlQg9xUGTB(
                    descriptor,
                    secondCapture as vid4lxo23Oxn7jTeO3CUc,
                    thirdCapture as Ref.ObjectRef<*>,
                )
                kotlin.reflect.jvm.internal.impl.storage.PQpeFF01O3H3LFXyMU(storageManager, computation)
            }
            // Takes the extension registry from the third capture's nested fields, and returns
            // what YpIhK8WCiYUD yields for the byte stream with that registry.
            4 -> {
                val extensionRegistry = ((thirdCapture as JGB2QbuvmtjCswXrz).bGFhA0IcUfZVQe1.hGATpvkd8bfuwpTkZIPTNTnZJpN
                        as kotlin.reflect.jvm.internal.impl.serialization.deserialization.zY8w6ZnXZjRDtaEt2cLeTrE0kUYwk)
                    .btSr10WvcpdekN0Q
                (firstCapture as kotlin.reflect.jvm.internal.impl.protobuf.o5SiGjQWxnDqoOtyB98XzC)
                    .YpIhK8WCiYUD(secondCapture as ByteArrayInputStream, extensionRegistry)
            }
            else -> tWSSDPfddNTo3muQX.pnGXwbq1uk7FbAYafcdC7BYy(
                thirdCapture as tWSSDPfddNTo3muQX.PQpeFF01O3H3LFXyMU,
                firstCapture as rRKxjBHqD8R5dHOiX,
                secondCapture as OOpOeBcdycBJI0gKzlN2vc0Mfge,
            )
        }
    }
}
