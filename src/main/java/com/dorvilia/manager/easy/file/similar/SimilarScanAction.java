/*
 * Toggles flags on a SimilarViewModel, with kind choosing one of four actions. Kind 0 sets
 * isDeleting while the scan is still running, kind 1 logs an analytics event and selects all, kind
 * 2 resets isScanDone, and any other value clears isDeleting.
 */
package com.dorvilia.manager.easy.file.similar;

import app.analytics.AnalyticsTracker;

import constants.EventParams;
import TaMZGcex9NoVO3tIWV33KlufLBL.StringConstants;

import kotlin.Unit;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.functions.Function0;

public final class SimilarScanAction implements Function0 {
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SimilarViewModel model = viewModel;
        switch (kind) {
            case 0: {
                int i = EasyFileSimilarActivity.requestInterstitialAd;
                // Once isScanDone is true, this action does nothing; isDeleting is set only while
                // scanning.
                if (!(Boolean) model.isScanDone.getValue()) {
                    model.isDeleting.setValue(Boolean.TRUE);
                }
                break;
            }
            case 1: {
                int i1 = EasyFileSimilarActivity.requestInterstitialAd;
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                String s = StringConstants.eventName;
                // The event carries a single parameter with the value "Similar" and is sent before
                // isAllSelected is set to true.
                MapBuilder builder = new MapBuilder<>();
                builder.put(EventParams.paramKey, "Similar");
                tracker.track(s, builder.build());
                model.isAllSelected.setValue(Boolean.TRUE);
                break;
            }
            case 2: {
                int i2 = EasyFileSimilarActivity.requestInterstitialAd;
                // Setting isScanDone to false lets kind 0 set isDeleting again afterward.
                model.isScanDone.setValue(false);
                break;
            }
            default: {
                // This resets the isDeleting flag that kind 0 sets to true.
                model.isDeleting.setValue(Boolean.FALSE);
            }
        }
        return unit;
    }

    public final int kind;
    public final SimilarViewModel viewModel;

    public SimilarScanAction(SimilarViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
