/*
 * Function object that re-enters one of two composables of the audio activity with a given
 * composer, picking which by the case index stored at construction.
 */
package com.dorvilia.manager.easy.file.audio;

import functions.SuspendFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class AudioContentComposable implements SuspendFunction2 {
   public final int caseIndex;
   public final EasyFileAudioActivity activity;
   public final int flags;

   public AudioContentComposable(EasyFileAudioActivity activity, int flags, int caseIndex) {
      this.caseIndex = caseIndex;
      this.activity = activity;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit unit = Unit.INSTANCE;
      EasyFileAudioActivity audioActivity = this.activity;
      int changed = this.flags;
      int index = this.caseIndex;
      Composer composer = (Composer)composerArg;
      int initialFlag = EasyFileAudioActivity.INITIAL_FLAG;
      // The incoming changed argument is ignored; the stored flags with bit 1 set go through
      // updateChangedFlags, the form Compose uses when re-running a restart scope. Index 0 draws
      // AudioScaffold, any other value MainView.
      switch (index) {
         case 0:
            audioActivity.AudioScaffold(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            break;
         default:
            audioActivity.MainView(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            break;
      }
      return unit;
   }
}
