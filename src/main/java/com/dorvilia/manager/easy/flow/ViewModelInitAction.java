/*
 * Producer for the flow activity with two roles picked by kind: a nonzero kind marks the flow
 * finished, and zero resolves the activity's FlowViewModel.
 */
package com.dorvilia.manager.easy.flow;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Unit;

public final class ViewModelInitAction implements FunctionTypes.Producer {
    public final int kind;
    public final EasyFlowActivity activity;

    public ViewModelInitAction(EasyFlowActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        EasyFlowActivity activity = this.activity;

        if (this.kind != 0) {
            int stability = EasyFlowActivity.$stable;
            activity.getFlowViewModel().getFlowFinished().setValue(true);
            return Unit.INSTANCE;
        }

        int stability = EasyFlowActivity.$stable;
        ViewModelStoreOwner storeOwner = activity;
        // The provider uses the activity's ViewModelStore, so repeated calls return the same
        // FlowViewModel instance while that store is kept.
        ViewModelProvider provider = new ViewModelProvider(storeOwner);

        Class<FlowViewModel> clz = FlowViewModel.class;
        return provider.get(clz);
    }
}
