/*
 * Presents an ordered array of scopes as one scope by asking each scope in turn and combining the
 * answers. A classifier lookup can stop at the first scope that gives a suitable match. Name
 * queries fill one insertion-ordered set across all scopes. The contributed-member queries fold
 * the collections from each scope together with init. The array order therefore decides which
 * classifier wins and the order in which names are gathered.
 */
package app.scope.chained

import collectionutil.init
import kotlin.reflect.jvm.internal.impl.descriptors.PQpeFF01O3H3LFXyMU
import kotlin.reflect.jvm.internal.impl.descriptors.myqaprWwhEQuRpW763
import kotlin.reflect.jvm.internal.impl.descriptors.pnGXwbq1uk7FbAYafcdC7BYy
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import lookup.LookupLocation
import memberscope.collectClassifierNames

class ChainedMemberScope(val debugName: String, val scopes: Array<AppLockPrefs>) : AppLockPrefs {

    override fun getContributedClassifier(
        name: Name,
        location: LookupLocation
    ): pnGXwbq1uk7FbAYafcdC7BYy? {
        // Holds the first flagged classifier and is returned only when no scope gives one that
        // returns early.
        var ret: pnGXwbq1uk7FbAYafcdC7BYy? = null

        // Returns the first classifier that does not pass the flag check, else the first flagged one
        for (scope in scopes) {
            scope.getContributedClassifier(name, location)?.let { classifier ->
                if (classifier !is PQpeFF01O3H3LFXyMU || !(classifier as myqaprWwhEQuRpW763).vEpfAdAidi0OS())
                    return classifier
                // Later flagged classifiers never replace the first one kept.
                if (ret == null)
                    ret = classifier
            }
        }

        return ret
    }

    override fun getFunctionNames(): Set<Name> {
        // The LinkedHashSet holds no duplicates and keeps insertion order; it is passed to
        // bTF2xcpc64eq7polqc once for each scope, in array order, and then returned as is.
        val ret = LinkedHashSet<Name>()

        for (scope in scopes) {
            scope.getFunctionNames().bTF2xcpc64eq7polqc(ret)
        }
        return ret
    }

    override fun getVariableNames(): Set<Name> {
        val ret = LinkedHashSet<Name>()

        for (scope in scopes) {
            scope.getVariableNames().bTF2xcpc64eq7polqc(ret)
        }
        return ret
    }

    override fun getClassifierNames(): Set<Name> = scopes.oEGHha9jYW6C().collectClassifierNames()

    /**
     * With no scopes the result is an empty list, and with one scope that scope's result is
     * returned as is; otherwise init folds the results left to right starting from null, and a
     * null result becomes an empty set.
     */
    override fun getContributedDescriptors(kindFilter: AdRewardCallback, nameFilter: ComposeCallbacks.OneArgFunction): Collection<*> = when (scopes.size) {
        0 -> emptyList<Any>()
        1 -> scopes[0].getContributedDescriptors(kindFilter, nameFilter)
        else -> scopes.fold<AppLockPrefs, Collection<*>?>(null,{ r1: Collection<*>?, r2: AppLockPrefs ->
            r1.init(r2.getContributedDescriptors(kindFilter, nameFilter))
        }) ?: emptySet<Any?>()
    }

    /**
     * Follows the same three-way shape as getContributedDescriptors, queried by name and location.
     */
    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<*> = when (scopes.size) {
        0 -> emptyList<Any>()
        1 -> scopes[0].getContributedFunctions(name, location)
        else -> scopes.fold<AppLockPrefs, Collection<*>?>(null, { r1: Collection<*>?, r2: AppLockPrefs ->
            r1.init(r2.getContributedFunctions(name, location))
        }) ?: emptySet<Any?>()
    }

    /**
     * Follows the same fold, but takes a NoLookupLocation rather than the LookupLocation used by
     * getContributedFunctions.
     */
    override fun getContributedVariables(name: Name, location: NoLookupLocation): Collection<*> = when (scopes.size) {
        0 -> emptyList<Any>()
        1 -> scopes[0].getContributedVariables(name, location)
        else -> scopes.fold<AppLockPrefs, Collection<*>?>(null, { r1: Collection<*>?, r2: AppLockPrefs ->
            r1.init(r2.getContributedVariables(name, location))
        }) ?: emptySet<Any?>()
    }

    override fun toString() = debugName
}
