/*
 * Wraps a one-argument lambda as a LiveData Observer that passes each new value to it, and
 * implements FunctionAdapter to expose that lambda. Equality and hashCode are taken from the
 * wrapped lambda, so two adapters built around the same lambda count as the same observer in
 * equality-based collections. kind only chooses which cast is applied before the call, so a kind
 * that does not match the wrapped type throws when the adapter is used.
 */
package com.dorvilia.manager.easy.appusage

import androidx.lifecycle.Observer
import com.dorvilia.manager.easy.battery.BatteryScanCallback
import com.dorvilia.manager.easy.flow.NetworkStateHandler
import com.dorvilia.manager.easy.garbage.notification.RecallCheckAction
import com.dorvilia.manager.easy.network.EasyNetworkLambda
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped lambda; kind tells which lambda type is wrapped
class ObserverAdapter(val wrapped: Function1<Any?, Any?>, val kind: Int) : Observer<Any?>, FunctionAdapter {
    /**
     * Kinds 2, 4 and 6 apply the same cast, and kind 7 calls the lambda without one. Kind 5 also
     * casts the value to Boolean, so a null or non-Boolean value throws there.
     */
    override fun onChanged(p0: Any?) {
        when (kind) {
            0 -> (wrapped as AppUsageLambda).invoke(p0)
            1 -> (wrapped as BatteryScanCallback).invoke(p0)
            2 -> (wrapped as DigestFormatter.MultiLambda).invoke(p0)
            3 -> (wrapped as NetworkStateHandler).invoke(p0)
            4 -> (wrapped as DigestFormatter.MultiLambda).invoke(p0)
            5 -> (wrapped as RecallCheckAction).invoke(p0 as Boolean)
            6 -> (wrapped as DigestFormatter.MultiLambda).invoke(p0)
            7 -> wrapped.invoke(p0)
            else -> (wrapped as EasyNetworkLambda).invoke(p0)
        }
    }
    /**
     * The other object's kind is never compared, only its delegate, so adapters of kind 2 and kind
     * 4 around the same lambda are equal.
     */
    override fun equals(p0: Any?) = when (kind) {
        0 -> p0 is Observer<*> && p0 is FunctionAdapter && (wrapped as AppUsageLambda) == p0.functionDelegate
        1 -> p0 is Observer<*> && p0 is FunctionAdapter && (wrapped as BatteryScanCallback) == p0.functionDelegate
        2 -> p0 is Observer<*> && p0 is FunctionAdapter && (wrapped as DigestFormatter.MultiLambda) == p0.functionDelegate
        3 -> p0 is Observer<*> && p0 is FunctionAdapter && (wrapped as NetworkStateHandler) == p0.functionDelegate
        4 -> p0 is Observer<*> && p0 is FunctionAdapter && (wrapped as DigestFormatter.MultiLambda) == p0.functionDelegate
        5 -> p0 is Observer<*> && p0 is FunctionAdapter && (wrapped as RecallCheckAction) == p0.functionDelegate
        6 -> p0 is Observer<*> && p0 is FunctionAdapter && (wrapped as DigestFormatter.MultiLambda) == p0.functionDelegate
        7 -> p0 is Observer<*> && p0 is FunctionAdapter && wrapped == p0.functionDelegate
        else -> p0 is Observer<*> && p0 is FunctionAdapter && (wrapped as EasyNetworkLambda) == p0.functionDelegate
    }
    /**
     * Every branch returns the same wrapped object, so the per-kind cast only checks its type.
     */
    override fun getFunctionDelegate() = when (kind) {
        0 -> wrapped as AppUsageLambda
        1 -> wrapped as BatteryScanCallback
        2 -> wrapped as DigestFormatter.MultiLambda
        3 -> wrapped as NetworkStateHandler
        4 -> wrapped as DigestFormatter.MultiLambda
        5 -> wrapped as RecallCheckAction
        6 -> wrapped as DigestFormatter.MultiLambda
        7 -> wrapped
        else -> wrapped as EasyNetworkLambda
    } as kotlin.Function<*>
    /**
     * The hash is the wrapped lambda's hash, which keeps it consistent with equals.
     */
    override fun hashCode() = when (kind) {
        0 -> (wrapped as AppUsageLambda).hashCode()
        1 -> (wrapped as BatteryScanCallback).hashCode()
        2 -> (wrapped as DigestFormatter.MultiLambda).hashCode()
        3 -> (wrapped as NetworkStateHandler).hashCode()
        4 -> (wrapped as DigestFormatter.MultiLambda).hashCode()
        5 -> (wrapped as RecallCheckAction).hashCode()
        6 -> (wrapped as DigestFormatter.MultiLambda).hashCode()
        7 -> wrapped.hashCode()
        else -> (wrapped as EasyNetworkLambda).hashCode()
    }
}
