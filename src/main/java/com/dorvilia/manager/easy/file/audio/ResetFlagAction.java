/*
 * Callback that clears one boolean state of an AudioFilterState: case 0 clears hasSelection, and
 * any other case clears isRefreshing.
 */
package com.dorvilia.manager.easy.file.audio;

import functions.Callback;

import kotlin.Unit;

public final class ResetFlagAction implements Callback {
   public final int caseIndex;
   public final AudioFilterState mainState;

   public ResetFlagAction(AudioFilterState mainState, int caseIndex) {
      this.caseIndex = caseIndex;
      this.mainState = mainState;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      AudioFilterState state = this.mainState;
      int initialFlag;
      switch(this.caseIndex) {
         case 0:
            initialFlag = EasyFileAudioActivity.INITIAL_FLAG;
            // Only the flag changes here; unlike ResetFlagAndRefreshAction, nothing is reloaded
            // and the activity is not finished.
            state.hasSelection.setValue(false);
            return unit;
         default:
            initialFlag = EasyFileAudioActivity.INITIAL_FLAG;
            state.isRefreshing.setValue(false);
            return unit;
      }
   }
}
