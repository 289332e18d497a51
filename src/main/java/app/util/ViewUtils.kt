package app.util

import app.attributes.AttributeBuilder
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
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.dorvilia.manager.easy.network.EasyNetworkDevicesActivity
import com.dorvilia.manager.easy.util.AppConfig
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import okio.FileSystem
import okio.Path
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale

abstract class ViewUtils {

    abstract val label: String

    companion object {

        @JvmStatic
        fun hasNoGetter(descriptor: PropertyDescriptor): Boolean {
            return descriptor.getter == null
        }

        @JvmStatic
        fun openNetworkDevices(context: Context, list: ArrayList<out Parcelable>) {
            // The key must be a String, or the cast throws ClassCastException.
            context.startActivity(Intent(context, EasyNetworkDevicesActivity::class.java)
                    .putParcelableArrayListExtra(AppConfig.NETWORK_ARRAY, list))
        }

        @JvmStatic
        fun collectViewKeywords(view: View): ArrayList<String>? {
            // skipped once this class has been marked as crashing
            if (CrashShieldHandler.isObjectCrashing(ViewUtils::class.java)) {
                return null
            }
            try {
                val keywords = ArrayList<String>()
                keywords.add(ViewHierarchy.getHintOfView(view))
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
                CrashShieldHandler.handleThrowable(e, ViewUtils::class.java)
            }
            return null
        }

        @JvmStatic
        fun collectViewText(view: View): ArrayList<String>? {
            if (CrashShieldHandler.isObjectCrashing(ViewUtils::class.java)) {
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

                for (v in ViewHierarchy.getChildrenOfView(view)) {
                    // A child returns null only when skipped or failing; the !! then throws, and
                    // the catch below makes this call return null too.
                    strings.addAll(collectViewText(v)!!)
                }
                return strings
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, ViewUtils::class.java)
            }
            return null
        }

        @JvmStatic
        fun containsAny(list: ArrayList<String>, tokenList: ArrayList<String>): Boolean {
            if (CrashShieldHandler.isObjectCrashing(ViewUtils::class.java)) {
                return false
            }
            try {
                for (i in list) {
                    // This is re-checked per element, so if the class gets marked during the loop,
                    // the remaining elements are skipped and false is returned.
                    if (CrashShieldHandler.isObjectCrashing(ViewUtils::class.java)) {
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
                        CrashShieldHandler.handleThrowable(e, ViewUtils::class.java)
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, ViewUtils::class.java)
            }
            return false
        }

        @JvmStatic
        fun putBoolean(builder: AttributeBuilder, key: String, b: Boolean?) {
            // A null is stored as NullValue rather than leaving the key out.
            builder.put(key, if (b == null) JsonNull else JsonPrimitive(b))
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
            builder.put(key, JsonPrimitive(value))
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
