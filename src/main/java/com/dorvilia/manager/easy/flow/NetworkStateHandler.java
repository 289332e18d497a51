/*
 * Reacts to a Boolean network signal for the flow activity. When it is true and the activity is
 * not recalled, it either loads view ads, whose callback sets flowFinished, or, if the checked
 * network state is false, sets flowFinished directly.
 */
package com.dorvilia.manager.easy.flow;

import com.dorvilia.manager.easy.util.FunctionEnum;

import kotlin.Unit;

public final class NetworkStateHandler implements FunctionTypes.OneArgFunction {
    public final EasyFlowActivity activity;

    public NetworkStateHandler(EasyFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object network) {
        // The argument must be a non-null Boolean; anything else fails at the cast or unboxing.
        boolean isOn = ((Boolean)network).booleanValue();
        int stability = EasyFlowActivity.$stable;
        if (isOn) {
            EasyFlowActivity activity = this.activity;
            if (!activity.isRecalled()) {
                Object isNetwork = activity.getFlowViewModel().getNetworkStateChecked().getValue();
                int step = 2;
                if (((Boolean)isNetwork).booleanValue()) {
                    FlowViewModel viewModel = this.activity.getFlowViewModel();
                    EasyFlowActivity host = this.activity;
                    // ViewModelInitAction with kind 1 is the completion callback that marks the
                    // flow finished.
                    viewModel.loadViewAds(host, FunctionEnum.USE_STATE_NETWORK, false, true, new ViewModelInitAction(host, 1));
                    return Unit.INSTANCE;
                }
                this.activity.getFlowViewModel().getFlowFinished().setValue(true);
            }
        }
        return Unit.INSTANCE;
    }
}
