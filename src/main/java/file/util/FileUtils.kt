/*
 * Collects standalone helpers: opening the web view screen, measuring local files and Storage
 * Access Framework documents, ASCII string transforms, argument and overflow checks, and bridges
 * from Play services Tasks to coroutines. Both size walkers are breadth-first, using a LinkedList
 * as a FIFO queue instead of recursion, so deep trees never grow the call stack. getDocumentSize
 * asks the provider for metadata first and falls back to getDocumentTreeSize. The Task bridges
 * settle an already finished task at once; otherwise they register a listener on a direct
 * executor, so the outcome is delivered on whichever thread completes the task.
 */
@file:JvmName("FileUtils")

package file.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.text.TextUtils
import androidx.documentfile.provider.DocumentFile
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature
import com.file.scanner.sdk.FileTypeMap
import com.dorvilia.manager.easy.App
import com.dorvilia.manager.easy.webview.EasyNormalWebViewActivity
import com.google.android.gms.tasks.Task
import java.io.File
import java.lang.reflect.Method
import java.util.LinkedList
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Deferred
import com.google.common.util.concurrent.MoreExecutors

fun openWebView(context: Context, url: String?, title: String?) {
    val intent = Intent(context, EasyNormalWebViewActivity::class.java).apply {
        putExtra("url_key", url)
        putExtra("title_key", title)
        // NEW_TASK lets a non-Activity context, such as the application, start the screen;
        // CLEAR_TOP removes activities above an existing instance of it.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    context.startActivity(intent)
}

/**
 * The caller does the multiplication and passes the result of its own overflow test; value only
 * appears in the message.
 */
fun checkMultiplyNoOverflow(value: Long, noOverflow: Boolean) {
    if (!noOverflow) {
        throw ArithmeticException("overflow: checkedMultiply($value, 64)")
    }
}

fun getExtensionWeight(fileName: String): Long {
    var extension = ""
    if (!TextUtils.isEmpty(fileName)) {
        // lastIndexOf takes the final dot, so "a.tar.GZ" yields "gz"; "name." or a name without a
        // dot leaves the extension empty.
        val dotIndex = fileName.lastIndexOf(".")
        if (dotIndex != -1) {
            extension = fileName.substring(dotIndex + 1).trim().lowercase(Locale.getDefault())
        }
    }
    // Extensions missing from the map, including the empty one, get weight 1.
    return (FileTypeMap.extensionCategories[extension] ?: 1L) as Long
}

fun getDirectorySize(file: File): Long {
    if (!file.isDirectory()) {
        // Plain files return their own length; File.length() is 0 for a path that does not exist.
        return file.length()
    }
    val allFiles = file.listFiles()
    // listFiles returns null when the directory cannot be read, which is treated the same as
    // empty: size 0.
    if (allFiles.isNullOrEmpty()) {
        return 0L
    }
    var totalSize = 0L
    val files = allFiles.toMutableList()

    // The first level is summed here and subdirectories are queued. Example: root holds a.txt (10
    // bytes) and sub/ holding b (5 bytes), giving 10 here and 5 in the loop, 15 in total.
    val folders = LinkedList<File>()
    for (childFile in files) {
        if (childFile.isDirectory()) {
            folders.add(childFile)
        } else {
            totalSize += childFile.length()
        }
    }

    while (folders.isNotEmpty()) {
        val folder = folders.removeFirst()
        // An unreadable subdirectory is skipped, so the total is still returned.
        val childFiles = folder.listFiles() ?: continue

        for (childFile in childFiles) {
            if (childFile.isDirectory()) {
                folders.addLast(childFile)
            } else {
                totalSize += childFile.length()
            }
        }
    }
    return totalSize
}

/**
 * 通过 uri like this:
 * uri=content://com.android.externalstorage.documents/tree/primary%3ATest
 * @param context context
 * */
fun getDocumentSize(context: App, uri: Uri): Long {
    val defaultValue = 0L
    // -1 means "size unknown" throughout; if it is still -1 at the end, 0 is returned.
    var treeSize = -1L
    try {
        // getDocumentMetadata exists only from Android Q, so older versions always take the manual
        // walk.
        val metadata = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            DocumentsContract.getDocumentMetadata(context.contentResolver, uri)
        } else {
            null
        }
        // Providers that do not report a tree size leave the -1 default, which triggers the
        // fallback.
        treeSize = metadata?.getLong("android:metadataTreeSize", -1) ?: -1
        uri.toString()

        if (treeSize == -1L) {
            // A URI naming one document is checked for being a file first; anything else is opened
            // as a tree.
            if (android.provider.DocumentsContract.isDocumentUri(context, uri)) {
                var documentFile = DocumentFile.fromSingleUri(context, uri)
                if (documentFile == null) return 0
                if (documentFile.isFile) {
                    return documentFile.length()
                } else {
                    // The directory is reopened as a tree so that listFiles can enumerate its
                    // children.
                    documentFile = DocumentFile.fromTreeUri(context, uri)
                    return getDocumentTreeSize(documentFile)
                }
            } else {
                val documentFile = DocumentFile.fromTreeUri(context, uri)
                treeSize = getDocumentTreeSize(documentFile)
                uri.toString()
            }
        }
    } catch (_: Exception) {
    }
    // Exceptions from the provider are swallowed, so a failure reports 0, just like an unknown
    // size.
    return if (treeSize == -1L) {
        defaultValue
    } else treeSize
}


fun getDocumentTreeSize(documentFile: androidx.documentfile.provider.DocumentFile?): Long {
    if (documentFile == null) {
        return 0
    }
    // -1 marks a failure before the walk begins; once the queue is set up it becomes 0 and
    // accumulates, so an exception partway through returns the partial sum.
    var defaultValue = -1L
    try {
        documentFile.toString()
        Objects.toString(documentFile.uri)
        documentFile.isFile
        // Files and other non-directories return their length directly.
        if (!documentFile.isDirectory) {
            return documentFile.length()
        }
        val folders = java.util.LinkedList<androidx.documentfile.provider.DocumentFile>()
        // Unlike getDirectorySize, this walk queues the root itself.
        folders.add(documentFile)
        defaultValue = 0L

        while (folders.isNotEmpty()) {
            val folder = folders.removeFirst()
            val childFiles = folder.listFiles()
            for (childFile in childFiles) {
                if (childFile.isDirectory) {
                    folders.addLast(childFile)
                } else {
                    defaultValue += childFile.length()
                }
            }
        }
    } catch (_: Exception) {
    }
    if (defaultValue == -1L) {
        return 0
    }
    return defaultValue
}

/** Merges two strings character by character; the first may be at most one character longer. */
fun interleave(first: String, second: String): String {
    // Example: "abc" and "xy" give a difference of 1 and the result "axbycz"; "ab" and "abc" give
    // -1 and are rejected.
    val difference = first.length - second.length
    if (difference < 0 || difference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    // The loop runs over first, so first's extra character, if any, ends up last.
    for (index in first.indices) {
        builder.append(first[index])
        if (second.length > index) {
            builder.append(second[index])
        }
    }
    return builder.toString()
}

fun String.capitalizeAscii(): String {
    if (isEmpty()) {
        return this
    }
    val firstChar = this[0]
    // Only an ASCII a–z first letter changes; "émile" and "" are returned as the same instance.
    if (firstChar in 'a'..'z') {
        return StringBuilder(length).append(Character.toUpperCase(firstChar)).append(this, 1, length).toString()
    }
    return this
}

/**
 * Picks one qualifier: when covariant, the first of [low] and [high] found in the set unless [own] overrides it;
 * otherwise the set together with [own] is reduced to a single value.
 */
fun select(qualifiers: Set<Enum<*>>, low: Enum<*>, high: Enum<*>, own: Enum<*>?, isCovariant: Boolean): Any? {
    if (isCovariant) {
        // In covariant mode low takes priority: the set {low, high} with own null yields low.
        val supertypeQualifier = if (qualifiers.contains(low)) {
            low
        } else if (qualifiers.contains(high)) {
            high
        } else {
            null
        }
        // own equal to high conflicts with a set that chose low, so nothing is selected.
        return if (supertypeQualifier == low && own == high) {
            null
        } else {
            own ?: supertypeQualifier
        }
    }
    var effectiveSet: Set<*> = qualifiers
    if (own != null) {
        // Non-covariant: own joins the set, and a value is returned only if exactly one element
        // remains. {A} with own A gives A; {A} with own B, or an empty set, gives null.
        val withOwn: Set<*>? = (qualifiers + own).toSet()
        if (withOwn != null) {
            effectiveSet = withOwn
        }
    }
    return (effectiveSet as Iterable<*>).singleOrNull()
}

fun checkNoOverflow(first: Int, second: Int, operation: String, noOverflow: Boolean) {
    if (!noOverflow) {
        // operation and both operands go only into the message; the caller computes the flag.
        throw ArithmeticException("overflow: $operation($first, $second)")
    }
}

fun toMemberSignature(member: JvmMemberSignature): MemberSignature {
    // Method and field signatures are each rebuilt from their name and descriptor; any other
    // subtype throws.
    return when (member) {
        is JvmMemberSignature.Method -> MemberSignatures.method(member.name, member.desc)
        is JvmMemberSignature.Field -> MemberSignatures.field(member.name, member.desc)
        else -> throw NoWhenBranchMatchedException()
    }
}

fun Task<*>.asDeferred(): Deferred<Any?> {
    val deferred = CompletableDeferred<Any?>()
    // An exception is checked before isCanceled, and result is read only when neither applies,
    // because reading the result of a failed Task throws.
    if (isComplete) {
        val taskException = exception
        if (taskException == null) {
            if (isCanceled) {
                deferred.cancel(null)
            } else {
                deferred.complete(result)
            }
        } else {
            deferred.completeExceptionally(taskException)
        }
    } else {
        // directExecutor runs the listener on the thread that completes the task, with no extra
        // dispatch.
        addOnCompleteListener(MoreExecutors.directExecutor()) { completedTask ->
            val completedException = completedTask.exception
            if (completedException == null) {
                if (completedTask.isCanceled) {
                    deferred.cancel(null)
                } else {
                    deferred.complete(completedTask.result)
                }
            } else {
                deferred.completeExceptionally(completedException)
            }
        }
    }
    return deferred
}

/** Builds a JVM method signature: name, parameter descriptors in parentheses, then the return type descriptor. */
fun methodSignature(method: Method): String {
    val name = method.name
    // Parameter descriptors are joined with no separator, so run(int) returning void gives
    // "run(I)V".
    val parameters = method.parameterTypes.joinToString("", "(", ")") { ReflectClassUtilKt.getDesc(it) }
    val returnType = method.returnType
    return name + parameters + ReflectClassUtilKt.getDesc(returnType)
}

fun isAsciiUpperCase(index: Int, text: String): Boolean {
    // index must lie within text or the access throws; only A–Z counts as upper case.
    val char = text[index]
    return char in 'A'..'Z'
}

fun checkArgumentNotNull(value: Any?, message: String?) {
    if (value == null) {
        // A null message produces an exception with no message.
        throw IllegalArgumentException(message)
    }
}

suspend fun <T> Task<T>.await(): T {
    // A finished task is settled without suspending, using the same order of checks as asDeferred.
    if (isComplete) {
        val taskException = exception
        if (taskException != null) {
            throw taskException
        }
        if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return result
    }
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(MoreExecutors.directExecutor()) { completedTask ->
            val completedException = completedTask.exception
            if (completedException == null) {
                if (completedTask.isCanceled) {
                    // Cancelling the continuation makes the suspended caller receive a
                    // CancellationException, just as in the synchronous path.
                    continuation.cancel()
                } else {
                    continuation.resume(completedTask.result)
                }
            } else {
                continuation.resumeWithException(completedException)
            }
        }
    }
}

fun String.lowercaseAscii(): String {
    val builder = StringBuilder(length)
    for (index in 0 until length) {
        var char = this[index]
        // Only A–Z are lowered, whatever the default locale, so "ÀB" becomes "Àb".
        if (char in 'A'..'Z') {
            char = Character.toLowerCase(char)
        }
        builder.append(char)
    }
    return builder.toString()
}

fun checkToIndex(toIndex: Int, size: Int) {
    // toIndex equal to size is allowed because it is an exclusive end; only the upper bound is
    // checked here.
    if (toIndex > size) {
        throw IndexOutOfBoundsException(
            "toIndex ($toIndex) is greater than size ($size)."
        )
    }
}
