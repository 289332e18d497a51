/*
 * Implements one `(Any?) -> Any?` function whose body is chosen by `switchIndex`, so a single
 * class serves as many callbacks. These include kotlinx.serialization descriptor-builder blocks,
 * Compose drawing, layout and lazy-list content blocks, and checkbox and completion handlers for
 * several screens. It also holds `toString` helpers for collections, map entries and type
 * projections. Each instance fixes `capturedValue` and `switchIndex` once, and `invoke` casts both
 * `p1` and `capturedValue` to the types its branch expects, so a wrong pairing fails with
 * `ClassCastException` only when called. Side-effect branches return `Unit`, while the formatting
 * branches return a `String`.
 */
package app.serial

import com.dorvilia.manager.easy.dialog.FunctionEvents.Mapper as FunctionEvents
import android.graphics.drawable.Drawable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.drawable.updateBounds
import app.action.ActionDispatcher as IndexedCallback
import com.dorvilia.manager.easy.device.DeviceCallbacks
import com.dorvilia.manager.easy.device.DeviceViewModel
import com.dorvilia.manager.easy.device.EasyDxdgeActivity
import com.dorvilia.manager.easy.file.TabItem
import com.dorvilia.manager.easy.file.audio.AudioFilterState
import com.dorvilia.manager.easy.file.download.DownloadItem
import com.dorvilia.manager.easy.file.download.EasyFileDownloadActivity
import com.dorvilia.manager.easy.file.duplicate.DuplicateItem
import com.dorvilia.manager.easy.file.duplicate.EasyFileDuplicateActivity
import com.dorvilia.manager.easy.file.similar.SimilarGroup
import com.dorvilia.manager.easy.file.similar.SimilarViewModel
import com.dorvilia.manager.easy.garbage.GarbageGroup
import com.dorvilia.manager.easy.garbage.all.EasyGiudaActivity
import com.dorvilia.manager.easy.garbage.all.GarbageAllActions
import com.dorvilia.manager.easy.garbage.GcBaseViewModel
import com.dorvilia.manager.easy.garbage.baseui.GarbageItem
import com.dorvilia.manager.easy.garbage.complete.EasyBacddActivity
import androidx.compose.ui.Modifier
import com.dorvilia.manager.easy.garbage.tiktok.ui.VideoItem
import com.dorvilia.manager.easy.garbage.whatsapp.EasyWonxActivity
import com.dorvilia.manager.easy.garbage.whatsapp.WhatsAppActivityAction
import com.dorvilia.manager.easy.main.settings.permissions.EasyPermissionManageActivity
import com.dorvilia.manager.easy.main.settings.record.RecordViewModel
import com.dorvilia.manager.easy.main.settings.record.UsageRecordItem
import com.dorvilia.manager.easy.util.FunctionEnum
import com.ellaria.tune.ads.ViewAdsInterface
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as DescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import events.EventParams
import kotlinx.serialization.json.JsonElement as TreeNode
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KVariance
import kotlin.reflect.KTypeProjection
import kotlin.text.MatchGroupCollection
import kotlinx.serialization.json.JsonEncoder
import java.lang.Math as Rounding
import permissionui.PermissionSection
import app.ui.theme.AppColors
import app.analytics.AnalyticsTracker as EventTracker

/**
 * One-argument function whose behaviour is picked by [switchIndex];
 * [capturedValue] is the value the picked branch works on.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class MultiLambda(
    @JvmField val capturedValue: Any?,
    @JvmField val switchIndex: Int
) : (Any?) -> Any? {

    /**
     * Dispatches on `switchIndex` with no state of its own: every result comes from `p1` and the
     * captured object. Any index outside 0 to 28, negatives included, falls to the `else` branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (switchIndex) {
            0 -> {
                val builder = p1 as DescriptorBuilder
                // Clears the annotations on the descriptor being built, so the result carries
                // none.
                builder.annotations = emptyList()
                Unit
            }
            1 -> {
                val builder = p1 as DescriptorBuilder
                // Builds the two-element shape of a polymorphic value: a string "type"
                // discriminator, then a contextual "value" slot.
                builder.element("type", String.serializer().descriptor)
                val serializer = capturedValue as PolymorphicSerializer<*>
                // The inner descriptor's name embeds the base class's simple name. For a base
                // class `Shape` it is "kotlinx.serialization.Polymorphic<Shape>", and it has no
                // elements of its own.
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        *emptyArray<SerialDescriptor>()
                    )
                )
                // Copies the annotations from the captured serializer's own descriptor onto the
                // new one.
                builder.annotations = serializer.descriptor.annotations
                Unit
            }
            2 -> {
                val scope = p1 as DrawScope
                // The background ring is a full 360-degree arc starting at the top (-90 degrees),
                // stroked 12 dp wide with round caps.
                val stroke = Stroke(width = with(scope) { Dp(12f).toPx() }, cap = StrokeCap.Round)
                scope.drawArc(
                    color = AppColors.ColorPanel,
                    startAngle = -90f,
                    sweepAngle = 360f,
                    useCenter = false,
                    style = stroke
                )
                val progressStroke = Stroke(width = with(scope) { Dp(12f).toPx() }, cap = StrokeCap.Round)
                // A second full ring is drawn over the first, and only its colour depends on the
                // captured view model.
                val stats = capturedValue as GcBaseViewModel
                // Under 200 MB the ring uses the "small" colour
                scope.drawArc(
                    color = if (((stats.isAllSelected.value as Number).toLong().toDouble() / 1000000).toInt() < 200)
                        AppColors.ColorHighlight
                    else
                        AppColors.ColorDanger,
                    startAngle = -90f,
                    sweepAngle = 360f,
                    useCenter = false,
                    style = progressStroke
                )
                Unit
            }
            3 -> {
                val builder = p1 as DescriptorBuilder
                // Sets the new descriptor's annotations to those of the captured serializer's
                // descriptor.
                builder.annotations = (capturedValue as KSerializer<*>).descriptor.annotations
                Unit
            }
            4 -> {
                val index = p1 as Int
                val generated = capturedValue as SerialDescriptor
                // Formats one element of the captured descriptor as "name: serialName". An index
                // outside the descriptor's element range makes these calls throw.
                generated.getElementName(index) + ": " + generated.getElementDescriptor(index).serialName
            }
            5 -> {
                val builder = p1 as DescriptorBuilder
                val serializer = capturedValue as KSerializer<*>
                // Reads elements 0, 1 and 2 of the captured serializer's descriptor, so that
                // descriptor needs at least three elements. The names "first", "second" and
                // "third" come from this branch, not from the source.
                builder.element("first", serializer.descriptor.getElementDescriptor(0))
                builder.element("second", serializer.descriptor.getElementDescriptor(1))
                builder.element("third", serializer.descriptor.getElementDescriptor(2))
                Unit
            }
            6 -> {
                val index = p1 as Int
                val built = capturedValue as SerialDescriptor
                // Same "name: serialName" format as branch 4, here applied to the captured
                // descriptor.
                built.getElementName(index) + ": " + built.getElementDescriptor(index).serialName
            }
            // Ignores `p1` and returns the captured object's `view`.
            7 -> (capturedValue as ViewAdsInterface).view
            8 -> {
                val finished = p1 as Boolean
                // Acts only when the flag is true and the activity is not yet handled; otherwise
                // nothing happens.
                if (finished) {
                    val activity = capturedValue as EasyDxdgeActivity
                    if (!activity.isHandled) {
                        val recall = activity.isRecall
                        val lazyViewModel = activity.lazyViewModel
                        // A recall starts the `DEVICE_INFO` function with loading shown and
                        // `DeviceCallbacks(activity, 2)` as the finish callback. Otherwise the
                        // view model's stage is simply set to 2.
                        if (recall) {
                            (lazyViewModel.value as DeviceViewModel).startFunction(
                                activity,
                                FunctionEnum.DEVICE_INFO,
                                showLoading = true,
                                onFinish = DeviceCallbacks(activity, 2)
                            )
                        } else {
                            (lazyViewModel.value as DeviceViewModel).stage.intValue = 2
                        }
                    }
                }
                Unit
            }
            9 -> {
                val function = p1 as FunctionEnum
                (capturedValue as (FunctionEnum) -> Unit).invoke(function)
                Unit
            }
            10 -> {
                val item = p1 as TabItem
                (capturedValue as AudioFilterState).selectTab(item)
                Unit
            }
            11 -> {
                val checked = p1 as Boolean
                val activity = capturedValue as EasyFileDownloadActivity
                // The new select-all value is the inverse of the incoming checked flag, stored in
                // `isLoading` and then read back as the flag to apply.
                activity.viewModel.isLoading.value = !checked
                val model = activity.viewModel
                val selectAll = model.isLoading.value as Boolean
                val files = ArrayList<DownloadItem>()
                val list = model.items
                files.addAll(list)
                // Every item gets the same `isSelected` value. The list is then cleared and
                // refilled with the same item objects in the same order.
                files.map { it.isSelected = selectAll }
                list.clear()
                list.addAll(files)
                Unit
            }
            12 -> {
                val checked = p1 as Boolean
                val activity = capturedValue as EasyFileDuplicateActivity
                // Same pattern as branch 11: the inverse of `checked` goes into `isScanning`, then
                // onto every duplicate item.
                activity.uiState.isScanning.value = !checked
                val model = activity.uiState
                val selectAll = model.isScanning.value as Boolean
                val groups = ArrayList<DuplicateItem>()
                val list = model.items
                groups.addAll(list)
                groups.map { it.isSelected = selectAll }
                list.clear()
                list.addAll(groups)
                Unit
            }
            13 -> {
                val checked = p1 as Boolean
                val model = capturedValue as SimilarViewModel
                val toggled = !checked
                val allSelected = model.isAllSelected
                // The toggle is written to `isAllSelected` first, and the stored value is what
                // gets applied to the groups and images.
                allSelected.value = toggled
                val selectAll = allSelected.value as Boolean
                val groups = ArrayList<SimilarGroup>()
                val list = model.similarGroups
                groups.addAll(list)
                // Each group takes the new flag, then each image inside it is updated as well.
                groups.map { group ->
                    group.isSelected = selectAll
                    group.entityList.map { image ->
                        // Kept images stay unselected when everything is selected
                        if (!image.isBest || !selectAll) {
                            // When deselecting, every image is cleared, including best ones. When
                            // selecting, best images keep whatever state they had.
                            image.isSelected = selectAll
                        }
                    }
                }
                // The group list is cleared and refilled with the same group objects in their
                // original order.
                list.clear()
                list.addAll(groups)
                Unit
            }
            14 -> {
                val finished = p1 as Boolean
                if (finished) {
                    val activity = capturedValue as EasyGiudaActivity
                    val intent = activity.intent
                    // A missing intent counts the same as a false "key_is_recall" extra: only the
                    // clean event is tracked.
                    if (intent == null || !intent.getBooleanExtra("key_is_recall", false)) {
                        activity.viewModel.trackCleanEvent()
                    } else {
                        // For a recall, the ad is shown for the view model's current function as a
                        // scan-clean flow, with `GarbageAllActions(activity, 1)` run on result.
                        activity.showAd(
                            activity,
                            activity.viewModel.functionEnum.value as FunctionEnum,
                            isScanClean = true,
                            onResultInvoked = GarbageAllActions(activity, 1) as () -> Unit
                        )
                    }
                }
                Unit
            }
            15 -> {
                val scope = p1 as LazyGridScope
                val items = (capturedValue as GarbageGroup).fileItems
                // Adds one grid cell per file item of the captured group, in list order.
                scope.itemsIndexed(items) { _, item -> GarbageItem(item) }
                Unit
            }
            16 -> {
                val function = p1 as FunctionEnum
                val eventName = FunctionEvents.eventFor(function)
                // The analytics event is logged with status "finish" only when the function has a
                // mapped event name. `preDoFun` below runs either way.
                if (eventName != null) {
                    val tracker = EventTracker.getInstance()
                    val statusKey = EventParams.STATUS
                    tracker.logEvent(eventName, mapOf(statusKey to "finish"))
                }
                val activity = capturedValue as EasyBacddActivity
                // Continues to the chosen function with an ad, and `ActionDispatcher(23, activity,
                // function)` is the follow-up action.
                activity.preDoFun(
                    activity,
                    function,
                    showAd = true,
                    onAction = IndexedCallback(23, activity, function) as () -> Unit
                )
                Unit
            }
            17 -> {
                val scope = p1 as LazyGridScope
                val files = (capturedValue as GarbageGroup).fileItems
                // Same grid pattern as branch 15, but each file is shown as a video cell with an
                // empty `Modifier`.
                scope.itemsIndexed(files) { _, item -> VideoItem(Modifier, item) }
                Unit
            }
            18 -> {
                val finished = p1 as Boolean
                if (finished) {
                    val activity = capturedValue as EasyWonxActivity
                    val intent = activity.intent
                    // Same recall test as branch 14: no intent or a false extra only tracks the
                    // clean event.
                    if (intent == null || !intent.getBooleanExtra("key_is_recall", false)) {
                        activity.viewModel.trackCleanEvent()
                    } else {
                        // For a recall, the current function is launched as a recommendation, with
                        // `WhatsAppActivityAction(activity, 1)` as the continuation.
                        activity.launchFunction(
                            activity,
                            activity.viewModel.functionEnum.value as FunctionEnum,
                            isRecommend = true,
                            onContinue = WhatsAppActivityAction(activity, 1) as () -> Unit
                        )
                    }
                }
                Unit
            }
            19 -> {
                val scope = p1 as LazyListScope
                val records = (capturedValue as RecordViewModel).items
                // Adds one list item per usage record from the captured view model.
                scope.itemsIndexed(records) { _, record -> UsageRecordItem(record) }
                Unit
            }
            20 -> {
                val scope = p1 as DrawScope
                // `Math.round` turns the float draw size into whole pixels; for example, a 100.4
                // by 50.6 area gives bounds 100 by 51.
                val width = Rounding.round(scope.size.width)
                val height = Rounding.round(scope.size.height)
                val drawable = capturedValue as Drawable
                drawable.updateBounds(0, 0, width, height)
                // The drawable is painted onto the Android canvas behind the Compose draw scope,
                // filling the bounds just set.
                drawable.draw(scope.drawContext.canvas.nativeCanvas)
                Unit
            }
            21 -> {
                val coordinates = p1 as LayoutCoordinates
                // The captured `State` holds a `MutableState<Boolean>`, and the result is written
                // into that inner state.
                val overlapState = (capturedValue as State<*>).value as MutableState<Boolean>
                val parentCoordinates = coordinates.parentLayoutCoordinates
                // The flag becomes true only when the node has a parent and the two window-space
                // rectangles intersect. A node with no parent always gives false.
                overlapState.value = if (parentCoordinates != null)
                    parentCoordinates.boundsInWindow().overlaps(coordinates.boundsInWindow())
                else
                    false
                Unit
            }
            // Substitutes a marker when a collection contains itself, so building its string does
            // not recurse back into the same collection.
            22 -> if (p1 === capturedValue) "(this Collection)" else p1.toString()
            23 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = capturedValue
                val builder = StringBuilder()
                val key = entry.key
                // Produces "key=value", replacing the key or the value with "(this Map)" when it
                // is the captured map itself. A null key or value prints as "null".
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            24 -> {
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                // A null variance is the star projection, rendered as "*".
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    val reference = type as? TypeReference
                    val text = reference?.toString() ?: type.toString()
                    // The variance becomes a prefix; for example, an OUT projection of a type
                    // whose text is `T` renders as "out T", and INVARIANT adds no prefix.
                    when (variance) {
                        KVariance.INVARIANT -> text
                        KVariance.IN -> "in $text"
                        KVariance.OUT -> "out $text"
                    }
                }
            }
            // Ignores `p1` and returns whatever the captured no-argument function returns.
            25 -> (capturedValue as () -> Any?).invoke()
            26 -> {
                val index = p1 as Int
                (capturedValue as MatchGroupCollection).get(index)
            }
            27 -> {
                val node = p1 as TreeNode
                val encoder = capturedValue as JsonEncoder
                // Writes the JSON tree straight through the captured encoder.
                encoder.encodeJsonElement(node)
                Unit
            }
            28 -> {
                val node = p1 as TreeNode
                (capturedValue as Ref.ObjectRef<TreeNode>).element = node
                Unit
            }
            else -> {
                val scope = p1 as LazyListScope
                val activity = capturedValue as EasyPermissionManageActivity
                // Adds three items, one for each permission section 0, 1 and 2, in that order.
                scope.item { PermissionSection(activity, 0).Content() }
                scope.item { PermissionSection(activity, 1).Content() }
                scope.item { PermissionSection(activity, 2).Content() }
                Unit
            }
        }
    }
}
