/*
 * Tracks the foreground activities and the event listeners already attached to their views, and
 * builds event parameters from a view tree. The no-argument constructor sets up the UI-thread
 * state. addActivity and removeActivity, called on the main thread, keep the activity set current
 * and save or restore the listener-name set keyed by each activity's hashCode. populateMatchers
 * then builds one ViewMatcher per activity, all sharing the handler and the current listener set.
 * The other constructors put unrelated objects in the same five slots (a persisted queue, resolver
 * parts, copied registry lists), so each method only works on an instance whose slots hold the
 * types it casts to.
 */
package codeless

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import codeless.EventBinding
import bindings.ViewHierarchy
import com.facebook.BmTvVXT38v0r50kW7i3zwhY01nc
import com.facebook.FacebookException
import codeless.CrashShieldState
import mapping.Mapper
import resolution.ResolverComponents
import codeless.TypeParameterResolver
import tasks.TaskRunnable
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.WeakHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.reflect.KClass

/**
 * Five untyped slots shared by several roles; each constructor decides what the slots hold.
 */
@Suppress("UNCHECKED_CAST")
class CodelessMatcher {
    /**
     * Typed Any? so each constructor can store different types; a method casting a slot to a type
     * its constructor did not store throws ClassCastException.
     */
    @JvmField
    val uiThreadHandler: Any?
    @JvmField
    val activitiesSet: Any?
    @JvmField
    val viewMatchers: Any?
    @JvmField
    var listenerSet: Any?
    @JvmField
    val listenerMap: Any?

    constructor(
        uiThreadHandler: Any?,
        activitiesSet: Any?,
        viewMatchers: Any?,
        listenerSet: Any?,
        listenerMap: Any?
    ) {
        this.uiThreadHandler = uiThreadHandler
        this.activitiesSet = activitiesSet
        this.viewMatchers = viewMatchers
        this.listenerSet = listenerSet
        this.listenerMap = listenerMap
    }

    // Queue persisted in shared preferences under a fixed key, items separated by commas.
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        // Starts empty; createQueue fills it from the stored string.
        listenerSet = ArrayDeque<String>()
        uiThreadHandler = preferences
        activitiesSet = "topic_operation_queue"
        viewMatchers = ","
        listenerMap = executor
    }

    constructor() {
        // Bound to the main looper, so anything posted here runs on the UI thread.
        uiThreadHandler = Handler(Looper.getMainLooper())
        // Weak keys let an activity be garbage collected even if removeActivity is never called
        // for it.
        activitiesSet = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())
        viewMatchers = HashSet<ViewMatcher>()
        listenerSet = HashSet<String>()
        // Maps an activity's hashCode to the listener set saved when that activity was removed.
        listenerMap = HashMap<Int, HashSet<String>>()
    }

    // The lazy delegate is kept twice: once as given and once for reading its value.
    constructor(
        components: ResolverComponents?,
        typeParameterResolver: TypeParameterResolver,
        delegate: kotlin.pnGXwbq1uk7FbAYafcdC7BYy?
    ) {
        this.uiThreadHandler = components
        activitiesSet = typeParameterResolver
        viewMatchers = delegate
        listenerSet = delegate
        // Built last, so the other four slots are already set when it receives this instance.
        listenerMap = BmTvVXT38v0r50kW7i3zwhY01nc(this, typeParameterResolver)
    }

    // Copies the five component lists of an existing registry into mutable lists.
    constructor(registry: coil.PflFVJIVWdDycUi) {
        // toMutableList returns a new ArrayList, which is what addListener and addMapper cast to,
        // so later adds leave the registry's own collections as they were.
        uiThreadHandler = (registry.hGATpvkd8bfuwpTkZIPTNTnZJpN as Collection<*>).toMutableList()
        activitiesSet = (registry.bGFhA0IcUfZVQe1 as Collection<*>).toMutableList()
        viewMatchers = (registry.YpIhK8WCiYUD as Collection<*>).toMutableList()
        listenerSet = (registry.jpu1v6KOUwV00rUnIJKIbU as Collection<*>).toMutableList()
        listenerMap = (registry.uV1BKdVPsbGkyvUPvPosAyASUF as Collection<*>).toMutableList()
    }

    fun addActivity(activity: Activity?) {
        if (CrashShieldState.disabledClasses.contains(this)) {
            return
        }
        try {
            // Thrown inside the try, so a call from a background thread goes to
            // CrashShieldState.handleThrowable instead of reaching the caller.
            if (Thread.currentThread() != Looper.getMainLooper().thread) {
                throw FacebookException("Can't add activity to CodelessMatcher on non-UI thread")
            }
            (activitiesSet as MutableSet<Activity?>).add(activity)
            (listenerSet as HashSet<*>).clear()
            val listeners = listenerMap as HashMap<Any?, Any?>
            // A null activity throws here, after it was added to the set, and the exception goes
            // to the handler.
            if (listeners.containsKey(activity!!.hashCode())) {
                listenerSet = listeners[activity.hashCode()] as HashSet<*>?
            }
            if (!CrashShieldState.disabledClasses.contains(this)) {
                try {
                    // On the main thread the matchers are built at once; otherwise a
                    // TaskRunnable(this, 7) is posted to the main handler.
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        populateMatchers()
                    } else {
                        (uiThreadHandler as Handler).post(TaskRunnable(this, 7))
                    }
                } catch (e: Throwable) {
                    CrashShieldState.handleThrowable(this, e)
                }
            }
        } catch (e: Throwable) {
            CrashShieldState.handleThrowable(this, e)
        }
    }

    /**
     * For each non-null activity, creates a ViewMatcher from its root view, the shared handler,
     * the current listener set and the activity's simple class name, and adds it to viewMatchers.
     * removeActivity clears viewMatchers.
     */
    fun populateMatchers() {
        if (CrashShieldState.disabledClasses.contains(this)) {
            return
        }
        try {
            for (activity in activitiesSet as Set<Activity?>) {
                if (activity != null) {
                    val rootView = com.facebook.appevents.internal.I7AQhY4Tjr4d.bGFhA0IcUfZVQe1(activity)
                    val activityName = activity.javaClass.simpleName
                    val matcher = ViewMatcher(
                        rootView,
                        uiThreadHandler as Handler,
                        listenerSet as HashSet<String>,
                        activityName
                    )
                    (viewMatchers as HashSet<ViewMatcher>).add(matcher)
                }
            }
        } catch (e: Throwable) {
            CrashShieldState.handleThrowable(this, e)
        }
    }

    /**
     * Saves a clone before clearing, so the saved copy survives the clear. Example: with listeners
     * {"a","b"} and activity hash 42, map[42] becomes {"a","b"} and listenerSet becomes empty. A
     * later addActivity of the same activity restores {"a","b"}.
     */
    fun removeActivity(activity: Activity?) {
        if (CrashShieldState.disabledClasses.contains(this)) {
            return
        }
        try {
            if (Thread.currentThread() != Looper.getMainLooper().thread) {
                throw FacebookException("Can't remove activity from CodelessMatcher on non-UI thread")
            }
            (activitiesSet as MutableSet<Activity?>).remove(activity)
            (viewMatchers as HashSet<*>).clear()
            (listenerMap as HashMap<Any?, Any?>)[activity!!.hashCode()] =
                (listenerSet as HashSet<*>).clone() as HashSet<*>
            (listenerSet as HashSet<*>).clear()
        } catch (e: Throwable) {
            CrashShieldState.handleThrowable(this, e)
        }
    }

    /**
     * Works only when listenerSet is an ArrayList, as set by the registry-copying constructor.
     */
    fun addListener(component: coil.fetch.dkvogiwGmiwLM?, type: Class<*>?) {
        (listenerSet as ArrayList<Any?>).add(Pair(component, type))
    }

    /**
     * Works only when activitiesSet is an ArrayList, as set by the registry-copying constructor.
     */
    fun addMapper(mapper: Mapper?, type: Class<*>?) {
        (activitiesSet as ArrayList<Any?>).add(Pair(mapper, type))
    }

    /**
     * Expects uiThreadHandler to hold a Map keyed by KClass, which only the five-argument
     * constructor can supply. An existing entry for kClass makes this throw ClassCastException.
     */
    fun checkContextual(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {
        if ((uiThreadHandler as Map<Any?, Any?>)[kClass] != null) {
            throw ClassCastException()
        }
    }

    companion object {
        @JvmField
        var instance: CodelessMatcher? = null

        /**
         * Creates the singleton lazily under the class lock. Returns null if the class is in
         * disabledClasses or if construction throws.
         */
        @JvmStatic
        fun getInstance(): CodelessMatcher? {
            synchronized(CodelessMatcher::class.java) {
                if (CrashShieldState.disabledClasses.contains(CodelessMatcher::class.java)) {
                    return null
                }
                try {
                    if (instance == null) {
                        instance = CodelessMatcher()
                    }
                    return instance
                } catch (e: Throwable) {
                    CrashShieldState.handleThrowable(CodelessMatcher::class.java, e)
                    return null
                }
            }
        }

        @JvmStatic
        fun checkContextualWithoutArguments(module: CodelessMatcher, kClass: KClass<*>) {
            module.checkContextual(kClass, emptyList<Any?>())
        }

        @JvmStatic
        fun createQueue(
            preferences: SharedPreferences,
            executor: ScheduledThreadPoolExecutor
        ): CodelessMatcher {
            val queue = CodelessMatcher(preferences, executor)
            val deque = queue.listenerSet as ArrayDeque<String>
            // Locks the deque so the clear and the reload are seen together by other code locking
            // on it.
            synchronized(deque) {
                (queue.listenerSet as ArrayDeque<String>).clear()
                val string = (queue.uiThreadHandler as SharedPreferences)
                    .getString(queue.activitiesSet as String, "")
                // Loads items only if the stored string contains the separator. Example: "a,b,"
                // splits into "a", "b" and "", the empty piece is skipped, and the deque holds [a,
                // b]; a stored "a" with no comma loads nothing.
                if (!TextUtils.isEmpty(string) && string!!.contains(queue.viewMatchers as String)) {
                    val parts = string.split(Regex(queue.viewMatchers as String))
                    for (s in parts) {
                        if (!TextUtils.isEmpty(s)) {
                            (queue.listenerSet as ArrayDeque<String>).add(s)
                        }
                    }
                }
            }
            return queue
        }

        /**
         * A null eventBinding yields an empty Bundle. The result is null if the class is disabled
         * or if any step throws.
         */
        @JvmStatic
        fun getParameters(
            eventBinding: EventBinding?, rootView: View?, hostView: View?
        ): Bundle? {
            if (CrashShieldState.disabledClasses.contains(CodelessMatcher::class.java)) {
                return null
            }
            try {
                val parameters = Bundle()
                if (eventBinding == null) {
                    return parameters
                }
                val pathMappings =
                    Collections.unmodifiableList(eventBinding.parameters)
                for (parameter in pathMappings) {
                    val key = parameter.name
                    // A non-empty literal value wins, and no view lookup is made for that key.
                    if (parameter.value != null && parameter.value.length > 0) {
                        parameters.putString(key, parameter.value)
                        continue
                    }
                    val path = parameter.path
                    // With an empty path and no value, the key is left out of the bundle.
                    if (path.size > 0) {
                        val matches: List<*>
                        // Only "relative" parameters are searched from hostView; every other type
                        // is searched from rootView. A null start view throws and makes the result
                        // null.
                        if (parameter.type.equals("relative")) {
                            matches = ViewMatcher.init(
                                hostView,
                                path, 0, -1, hostView!!.javaClass.simpleName
                            )
                        } else {
                            matches = ViewMatcher.init(
                                rootView,
                                path, 0, -1, rootView!!.javaClass.simpleName
                            )
                        }
                        for (item in matches) {
                            val match = item as MatchedView
                            if (match.getView() == null) {
                                continue
                            }
                            val text = ViewHierarchy.getTextOfView(match.getView())
                            // Takes the text of the first matched view whose text is non-empty;
                            // views with empty text are passed over.
                            if (text.length > 0) {
                                parameters.putString(key, text)
                                break
                            }
                        }
                    }
                }
                return parameters
            } catch (e: Throwable) {
                CrashShieldState.handleThrowable(CodelessMatcher::class.java, e)
                return null
            }
        }
    }
}
