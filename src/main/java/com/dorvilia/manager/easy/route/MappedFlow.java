/*
 * Flow whose collect behaviour depends on index. For 0 and 1 it collects the source Flow through a
 * BooleanFilterCollector or TrueOnlyCollector wrapped around the downstream collector; for any
 * other index it emits the source itself once, as a SharingCommand.
 */
package com.dorvilia.manager.easy.route;

import com.dorvilia.manager.easy.splash.TrueOnlyCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharingCommand;

public final class MappedFlow implements Flow {
    public final int index;
    public final Object source;

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.index) {
            case 0:
                Object objCollect = ((Flow) this.source).collect(new BooleanFilterCollector(flowCollector), continuation);
                // Passing COROUTINE_SUSPENDED through lets the caller suspend; any other
                // completion maps to Unit.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
            case 1:
                Object objCollect2 = ((Flow) this.source).collect(new TrueOnlyCollector(flowCollector), continuation);
                return objCollect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect2 : Unit.INSTANCE;
            default:
                // source must be a SharingCommand here and a Flow for index 0 and 1, or the cast
                // throws ClassCastException.
                Object objEmit = flowCollector.emit((SharingCommand) this.source, continuation);
                return objEmit == CoroutineSingletons.COROUTINE_SUSPENDED ? objEmit : Unit.INSTANCE;
        }
    }

    public MappedFlow(Object obj, int i) {
        this.index = i;
        this.source = obj;
    }
}
