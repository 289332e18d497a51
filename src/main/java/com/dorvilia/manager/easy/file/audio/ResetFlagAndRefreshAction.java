/*
 * Callback that clears one AudioFilterState flag and then acts on the audio activity, with the
 * case index given at construction choosing which.
 */
package com.dorvilia.manager.easy.file.audio;

import functions.Callback;

import kotlin.Unit;

public final class ResetFlagAndRefreshAction implements Callback {
   public final int caseIndex;
   public final AudioFilterState mainState;
   public final EasyFileAudioActivity activity;

   public ResetFlagAndRefreshAction(AudioFilterState mainState, EasyFileAudioActivity activity, int caseIndex) {
      this.caseIndex = caseIndex;
      this.mainState = mainState;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      EasyFileAudioActivity audioActivity = this.activity;
      AudioFilterState state = this.mainState;
      int initialFlag;
      switch(this.caseIndex) {
         case 0:
            initialFlag = EasyFileAudioActivity.INITIAL_FLAG;
            // Case 0 clears hasSelection before leaving through showAdAndFinish, so the state is
            // reset even as the activity closes.
            state.hasSelection.setValue(false);
            audioActivity.showAdAndFinish();
            return unit;
         default:
            initialFlag = EasyFileAudioActivity.INITIAL_FLAG;
            // Any other case ends the refreshing state first, then reloads content through
            // loadImages.
            state.isRefreshing.setValue(false);
            audioActivity.loadImages();
            return unit;
      }
   }
}
