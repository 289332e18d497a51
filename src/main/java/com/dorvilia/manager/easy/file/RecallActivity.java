/*
 * Base activity that reads a recall flag from its launch intent and, when finishing, first opens
 * the main screen if that flag was set.
 */
package com.dorvilia.manager.easy.file;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import AdManager.ActivityNavigator;
import callbacks.ResultCallback;


public abstract class RecallActivity extends ComponentActivity {
   public final ActivityResultLauncher resultLauncher;
   public boolean isRecall;

   public RecallActivity() {
      // Registered during construction because result launchers must be registered before the
      // activity reaches the started state.
      this.resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 12));
   }

   public final void showAdAndFinish() {
      if (this.isRecall) {
         ActivityNavigator.startMain(this, 0, 6, false);
      }

      // Avoids calling finish again on an activity that is already finishing or destroyed.
      if (!this.isFinishing() && !this.isDestroyed()) {
         this.finish();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent intent = this.getIntent();
      boolean recall;
      // A missing intent or a missing extra both leave isRecall false.
      if (intent != null) {
         recall = intent.getBooleanExtra("key_is_recall", false);
      } else {
         recall = false;
      }

      this.isRecall = recall;
   }
}
