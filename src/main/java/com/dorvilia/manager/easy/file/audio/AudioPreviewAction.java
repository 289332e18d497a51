/*
 * Click handler that either opens the file preview screen for a list of media or switches the main
 * screen's tab, choosing by a case index fixed at construction. The first constructor selects case
 * 3, which falls to the default tab-switch branch; the second takes the case from its caller.
 * Preview cases copy each item's media into the shared static FileManageUtils.fileList, then start
 * the preview through the host RecallActivity's result launcher.
 */
package com.dorvilia.manager.easy.file.audio;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.analytics.AnalyticsTracker;
import events.EventKeys;
import functions.Callback;

import com.dorvilia.manager.easy.file.RecallActivity;
import com.dorvilia.manager.easy.file.common.FileManageUtils;
import com.dorvilia.manager.easy.file.common.FileType;
import com.dorvilia.manager.easy.file.common.SelectedItem;
import com.dorvilia.manager.easy.file.download.DownloadItem;
import com.dorvilia.manager.easy.file.download.EasyFileDownloadActivity;
import com.dorvilia.manager.easy.file.image.EasyFileImageActivity;
import com.dorvilia.manager.easy.file.preview.EasyFilePreviewActivity;
import com.dorvilia.manager.easy.main.EasyMainActivity;
import com.dorvilia.manager.easy.main.MainViewModel;

import java.util.ArrayList;

import kotlin.Unit;

public final class AudioPreviewAction implements Callback {
   public final int caseIndex;
   public final Object firstArg;
   public final Object secondArg;
   public final int requestCode;
   public final ComponentActivity host;

   /**
    * Tab-switch form: stores the last-click state, the view model and the target page index, and
    * fixes caseIndex to 3.
    */
   public AudioPreviewAction(MutableLongState lastClickTime, MainViewModel viewModel, int pageIndex, EasyMainActivity activity) {
      this.caseIndex = 3;
      this.firstArg = lastClickTime;
      this.secondArg = viewModel;
      this.requestCode = pageIndex;
      this.host = activity;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      ComponentActivity activity = this.host;
      int index = this.requestCode;
      Object second = this.secondArg;
      Object first = this.firstArg;
      // Fields are reused per case: firstArg is a FileType or the click-time state, secondArg a
      // snapshot list or the view model, requestCode a position or a page index.
      switch (this.caseIndex) {
         case 0: {
            FileType type = (FileType) first;
            // A null type makes the click do nothing; otherwise the host must be an
            // EasyFileAudioActivity here, or the cast below throws.
            if (type != null) {
               ArrayList selectedItems = FileManageUtils.selectedItems;
               Iterable items = (SnapshotStateList) second;
               ArrayList mediaList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
               for (SelectedItem item : (Iterable<SelectedItem>) items) {
                  mediaList.add(item.media);
               }
               // Replaces the shared static list with a fresh copy, so later changes to mediaList
               // don't reach it; this has to happen before the launch below.
               FileManageUtils.fileList = new ArrayList<>(mediaList);
               RecallActivity recallActivity = (EasyFileAudioActivity) activity;
               ActivityResultLauncher launcher = recallActivity.resultLauncher;
               int firstPosition = EasyFilePreviewActivity.FIRST_POSITION;
               // Passes the type, requestCode and the host's recall flag; the result comes back to
               // the callback the host registered at construction.
               launcher.launch(EasyFilePreviewActivity.newIntent(recallActivity, type, index, recallActivity.isRecall));
            }
            return unit;
         }
         case 1: {
            // Same flow as case 0, but the items are DownloadItem entries and the host must be an
            // EasyFileDownloadActivity.
            FileType type = (FileType) first;
            if (type != null) {
               ArrayList selectedItems = FileManageUtils.selectedItems;
               Iterable items = (SnapshotStateList) second;
               ArrayList mediaList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
               for (DownloadItem item : (Iterable<DownloadItem>) items) {
                  mediaList.add(item.media);
               }
               FileManageUtils.fileList = new ArrayList<>(mediaList);
               RecallActivity recallActivity = (EasyFileDownloadActivity) activity;
               ActivityResultLauncher launcher = recallActivity.resultLauncher;
               int firstPosition = EasyFilePreviewActivity.FIRST_POSITION;
               launcher.launch(EasyFilePreviewActivity.newIntent(recallActivity, type, index, recallActivity.isRecall));
            }
            return unit;
         }
         case 2: {
            // Same flow as case 0, with SelectedItem entries and an EasyFileImageActivity host.
            FileType type = (FileType) first;
            if (type != null) {
               ArrayList selectedItems = FileManageUtils.selectedItems;
               Iterable items = (SnapshotStateList) second;
               ArrayList mediaList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
               for (SelectedItem item : (Iterable<SelectedItem>) items) {
                  mediaList.add(item.media);
               }
               FileManageUtils.fileList = new ArrayList<>(mediaList);
               RecallActivity recallActivity = (EasyFileImageActivity) activity;
               ActivityResultLauncher launcher = recallActivity.resultLauncher;
               int firstPosition = EasyFilePreviewActivity.FIRST_POSITION;
               launcher.launch(EasyFilePreviewActivity.newIntent(recallActivity, type, index, recallActivity.isRecall));
            }
            return unit;
         }
         default: {
            long currentTimeMillis = System.currentTimeMillis();
            // Debounce example: with the last accepted click at 1000 ms, a click at 1300 gives
            // 900, below 1000, and is dropped; one at 1400 gives 1000 and passes.
            MutableLongState lastClickTime = (MutableLongState) first;
            // Ignore clicks that come within 400 ms of the previous one
            if (currentTimeMillis - 400L >= lastClickTime.getLongValue()) {
               ((MainViewModel) second).getPageIndex().setIntValue(index);
               AnalyticsTracker tracker = AnalyticsTracker.getInstance();
               // Page 0 logs TAB_FIRST_CLICK, page 1 TAB_SECOND_CLICK and any other page
               // TAB_OTHER_CLICK, with no extra parameters.
               tracker.track(index != 0
                     ? index != 1 ? EventKeys.TAB_OTHER_CLICK
                     : EventKeys.TAB_SECOND_CLICK
                     : EventKeys.TAB_FIRST_CLICK, null);
               // Only accepted clicks move the timestamp, so a burst of rapid taps can't keep
               // extending the blocked window.
               lastClickTime.setLongValue(currentTimeMillis);
            }
            return unit;
         }
      }
   }

   /**
    * Preview form: caseIndex 0, 1 or 2 picks the host activity type and the item type, and i is
    * passed on to the preview intent.
    */
   public AudioPreviewAction(FileType file, SnapshotStateList selectedList, RecallActivity host, int i, int caseIndex) {
      this.caseIndex = caseIndex;
      this.firstArg = file;
      this.secondArg = selectedList;
      this.host = host;
      this.requestCode = i;
   }
}
