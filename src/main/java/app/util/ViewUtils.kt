package app.util

import app.attributes.AttributeBuilder
import app.attributes.BooleanValue
import app.attributes.NullValue
import app.attributes.ValueFactory
import app.crashshield.CrashShield
import codeless.CodelessMatcher
import app.serial.AdRewardCallback
import app.serial.IndexedThunk
import app.serial.Serializer
import app.serial.SortOrders
import app.serialization.empty.ClassUtils
import app.serializers.JsonListUtils
import app.views.ViewHelper
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.unit.Dp
import com.facebook.appevents.ml.pnGXwbq1uk7FbAYafcdC7BYy
import com.dorvilia.manager.easy.network.EasyNetworkDevicesActivity
import com.dorvilia.manager.easy.util.AppConfig
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.impl.descriptors.BoEAAXgUZHCcVe2s2y7DYrk
import okio.FileSystem
import okio.Path
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale

abstract class ViewUtils {

    abstract val label: String

    companion object {

        @JvmStatic
        fun createType(module: CodelessMatcher, type: KType, strict: Boolean): Serializer<*>? {
            val rawType = ClassUtils.erasure(type)
            val nullable = type.isMarkedNullable
            val typeArguments = type.arguments.map {
                // A star projection has no concrete type, so no argument serializer could be built
                // for it.
                requireNotNull(it.type) { "Star projections in type arguments are not allowed, but had ${it.type}" }
            }
            // The cached lookup comes first, and the nullable and non-nullable forms are looked up
            // in separate tables.
            val i = if (typeArguments.isEmpty()) {
                if (ClassUtils.isSerializable(rawType)) module.checkKClassNotRegistered(rawType)
                if (!nullable)  SortOrders.ascendingOrder.get(rawType)
                else SortOrders.descendingOrder.get(rawType)
            } else {
                (if (!nullable) SortOrders.ascendingByDate.serializerFor(rawType, typeArguments)
                else SortOrders.descendingByDate.serializerFor(rawType, typeArguments)).getOrNull()
            }
            if (i != null) {
                return i
            } else {
                val conditionalOptionMatchers = if (typeArguments.isEmpty()) {
                    var opt = JsonListUtils.builtinSerializer(rawType)
                    if (opt == null) {
                        module.checkKClassNotRegistered(rawType)
                        if (ClassUtils.isSerializable(rawType)) {
                            opt = AdRewardCallback(rawType)
                        }
                    }
                    opt
                } else {
                    // If any argument serializer cannot be built, the whole type gets none.
                    val argSerializers = JsonListUtils.argumentSerializers(module, typeArguments, strict) ?: return null
                    var opt = JsonListUtils.createGeneric(rawType, argSerializers, IndexedThunk(typeArguments, 1))
                    if (opt == null) {
                        module.checkNotRegistered(rawType, argSerializers)
                        if (ClassUtils.isSerializable(rawType)) {
                            opt = AdRewardCallback(rawType)
                        }
                    }
                    opt
                }

                if (conditionalOptionMatchers == null) {
                    return null
                } else {
                    // Only a freshly built serializer is wrapped here; a cached hit above is
                    // returned exactly as stored.
                    return if (nullable) pnGXwbq1uk7FbAYafcdC7BYy.CVsOvojHkOkqeUj(conditionalOptionMatchers) else conditionalOptionMatchers
                }
            }
        }

        @JvmStatic
        fun hasNoGetter(descriptor: BoEAAXgUZHCcVe2s2y7DYrk): Boolean {
            return descriptor.getter == null
        }

        @JvmStatic
        fun startNetworkDevicesActivity(context: Context, list: ArrayList<out Parcelable>) {
            // The key must be a String, or the cast throws ClassCastException.
            context.startActivity(Intent(context, EasyNetworkDevicesActivity::class.java)
                    .putParcelableArrayListExtra(AppConfig.networkDevicesExtraKey.value as String, list))
        }

        @JvmStatic
        fun collectViewKeywords(view: View): ArrayList<String>? {
            // skipped once this class has been marked as crashing
            if (CrashShield.crashingClasses.contains(ViewUtils::class.java)) {
                return null
            }
            try {
                val keywords = ArrayList<String>()
                keywords.add(ViewHelper.viewType(view))
                val tag = view.tag
                if (tag != null) {
                    keywords.add(tag.toString())
                }
                val contentDesc = view.contentDescription
                if (contentDesc != null) {
                    keywords.add(contentDesc.toString())
                }
                try {
                    // 0xffffffff.toInt() is -1, the value View.NO_ID holds.
                    if (view.id != 0xffffffff.toInt()) { //android resources set this when no id is set
                        val resourceName = view.resources.getResourceName(view.id)
                        // For example, "pkg:id/button_ok" splits into two parts and keeps
                        // "button_ok"; a name with no slash or several slashes adds nothing.
                        val split = resourceName.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (split.size == 2) {
                            keywords.add(split[1])
                        }
                    }
                } catch (_: Resources.NotFoundException) {
                    //not found resource or not set id
                }
                val filteredKeywords = ArrayList<String>()
                for (i in keywords) {
                    // Strings of 1 to 100 characters are kept, while collectViewText keeps only 1
                    // to 99.
                    if (i.isEmpty() || i.length > 100) {
                        continue
                    }
                    // The default locale is used, so the result can differ by device language.
                    filteredKeywords.add(i.lowercase(Locale.getDefault()))
                }
                return filteredKeywords
            } catch (e: Throwable) {
                // Any failure is reported and makes the result null, never a partial list.
                CrashShield.handleThrowable(ViewUtils::class.java, e)
            }
            return null
        }

        @JvmStatic
        fun collectViewText(view: View): ArrayList<String>? {
            if (CrashShield.crashingClasses.contains(ViewUtils::class.java)) {
                return null
            }
            try {
                val strings = ArrayList<String>()
                if (view is EditText) {
                    // This must be checked before TextView because EditText is a TextView, so
                    // typed input is never collected.
                    return strings // don't deep search in edit text
                } else if (view is TextView) {
                    val string = view.text.toString()
                    if (string.isNotEmpty() && string.length < 100) {
                        strings.add(string.lowercase(Locale.getDefault()))
                    }
                    return strings  //don't deep search in text view
                }

                for (v in ViewHelper.childViews(view)) {
                    // A child returns null only when skipped or failing; the !! then throws, and
                    // the catch below makes this call return null too.
                    strings.addAll(collectViewText(v)!!)
                }
                return strings
            } catch (e: Throwable) {
                CrashShield.handleThrowable(ViewUtils::class.java, e)
            }
            return null
        }

        @JvmStatic
        fun containsAny(list: ArrayList<String>, tokenList: ArrayList<String>): Boolean {
            if (CrashShield.crashingClasses.contains(ViewUtils::class.java)) {
                return false
            }
            try {
                for (i in list) {
                    // This is re-checked per element, so if the class gets marked during the loop,
                    // the remaining elements are skipped and false is returned.
                    if (CrashShield.crashingClasses.contains(ViewUtils::class.java)) {
                        continue
                    }
                    try {
                        for (u in tokenList) {
                            // The match is a case-sensitive substring test. An empty token matches
                            // every element, and an empty list gives false.
                            if (i.contains(u)) {
                                return true
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ViewUtils::class.java, e)
                    }
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(ViewUtils::class.java, e)
            }
            return false
        }

        @JvmStatic
        fun putBoolean(builder: AttributeBuilder, key: String, b: Boolean?) {
            // A null is stored as NullValue rather than leaving the key out.
            builder.put(key, if (b == null) NullValue else BooleanValue(b, false, null))
        }

        @JvmStatic
        fun containsLetters(s: String): Boolean {
            // Any character with code 128 or above counts, so "12€" gives true and "123" gives
            // false.
            return s.any { it.code >= 128 || it.isLetter() }
        }

        /**
         * Posts a runnable to the main thread.
         */
        @JvmStatic
        fun postToMainThread(runnable: Runnable) {
            // Even with zero delay, the runnable is queued and never runs inline, including when
            // called on the main thread.
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0)
        }

        /**
         * Throws an [IllegalArgumentException] with the given [message] if the provided [value] is null.
         *
         * @param value the value to be checked.
         * @param message the message to be included in the exception if [value] is null.
         * @throws IllegalArgumentException if [value] is null.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            requireNotNull(value) { message }
        }

        /**
         * Compares two nullable values; null sorts before any non-null value.
         */
        @JvmStatic
        fun <T : Comparable<T>?> compareNullable(a: T, b: T): Int {
            // This identity test also covers two nulls.
            if (a === b){
                return 0
            }
            if (a == null){
                return -1
            }
            if (b == null) {
                return 1
            }
            return a.compareTo(b)
        }

        /**
         * Returns the maximum of two [Dp] values.
         *
         * @param a the first [Dp] value.
         * @param b the second [Dp] value.
         * @return the maximum of [a] and [b].
         */
        @JvmStatic
        fun max(a: Dp, b: Dp): Dp {
            // When the values are equal, a is returned.
            return if (a < b) b else a
        }

        /**
         * Puts a string value into an [AttributeBuilder].
         *
         * @param builder the builder to put the string value into.
         * @param key the key for the value.
         * @param value the string value to be put.
         */
        @JvmStatic
        fun putString(builder: AttributeBuilder, key: String, value: String?) {
            builder.put(key, ValueFactory.of(value))
        }

        /**
         * Deletes all contents of a directory recursively from a
         * [FileSystem]; the directory itself is kept.
         *
         * @param fileSystem the [FileSystem] from which to delete.
         * @param directory the [Path] whose contents are deleted.
         */
        @JvmStatic
        fun deleteRecursively(fileSystem: FileSystem, directory: Path) {
            val contents: List<Path>
            try {
                // Only a missing directory is ignored; other I/O errors propagate.
                contents = fileSystem.list(directory)
            } catch (_: FileNotFoundException) {
                // If a directory does not exist, there is nothing to delete
                return
            }
            var exception: IOException? = null
            for (child in contents) {
                try {
                    if (fileSystem.metadata(child).isDirectory) {
                        // A subdirectory is emptied first, so delete sees an empty directory.
                        deleteRecursively(fileSystem, child)
                    }
                    fileSystem.delete(child)
                } catch (newException: IOException) {
                    // Only the first failure is kept. The other children are still attempted, and
                    // that first failure is thrown at the end.
                    if (exception == null) {
                        exception = newException
                    }
                }
            }
            if (exception != null) {
                throw exception
            }
        }
    }
}
