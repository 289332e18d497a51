/*
 * Answers questions about a DeviceInfoViewModel's step, or stops it, as one supplier chosen by
 * kind.
 */
package com.dorvilia.manager.easy.device;

import ComposeCallbacks.ValueSupplier;

import kotlin.Unit;

// kind 0-2 check the view model's current step; any other kind stops it running
public final class DeviceFlagSupplier implements ValueSupplier {
    public final int kind;
    public final DeviceInfoViewModel owner;

    public DeviceFlagSupplier(DeviceInfoViewModel owner, int kind) {
        this.kind = kind; this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return owner.currentStep.getIntValue() == 1;
            // Kinds 1 and 2 are exact complements: with step 2, kind 1 gives true and kind 2
            // false; with step 1, kinds 0 and 2 give true.
            case 1: return owner.currentStep.getIntValue() == 2;
            case 2: return owner.currentStep.getIntValue() != 2;
            default:
                // Returns Unit rather than a Boolean, so this kind gives its caller no flag.
                owner.isRunning.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
