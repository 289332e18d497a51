/*
 * Re-invokes one of sixteen composable calls with two captured values. The constructor stores
 * changed flags, a kind selector, a receiver and an argument. invoke(Composer, Integer) casts the
 * two values to the types the selected composable takes. Every branch passes the stored flags,
 * with bit 0 set, through RecomposeScopeImplKt.updateChangedFlags, calls the composable with the
 * supplied Composer, and returns Unit.
 */
package app.home;

import ComposeCallbacks.OneArgFunction;
import ComposeCallbacks.SuspendFunction2;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.dorvilia.manager.easy.appusage.EasyApptfsagsActivity;
import com.dorvilia.manager.easy.file.audio.EasyFileAudioActivity;
import com.dorvilia.manager.easy.file.common.FileType;
import com.dorvilia.manager.easy.file.common.MediaComposables;
import com.dorvilia.manager.easy.flow.EasyFlowActivity;
import com.dorvilia.manager.easy.garbage.FileItem;
import com.dorvilia.manager.easy.garbage.GarbageGroup;
import com.dorvilia.manager.easy.garbage.GcBaseViewModel;
import com.dorvilia.manager.easy.garbage.baseui.GarbageUiComponentsKt;
import com.dorvilia.manager.easy.garbage.complete.ui.CleanResultPageKtKt;
import com.dorvilia.manager.easy.garbage.tiktok.ui.TusxtUiKtKt;
import com.dorvilia.manager.easy.newuser.EasyNewUserActivity;
import com.dorvilia.manager.easy.notification.NotifySettingGuideScreen;

import kotlin.Pair;
import kotlin.Unit;

// Implementation of ComposeCallbacks.SuspendFunction2 that re-invokes a composable.
// Captures a receiver and an argument; kind selects which composable is called.
public final class ComposableBlockAdapter implements SuspendFunction2 {
   /**
    * First captured value: for kinds 3, 4, 5, 7, 8, 13, 14 and the default it is the activity or
    * screen instance whose member composable is called; for the rest it is the composable's first
    * parameter.
    */
   public final Object receiver;
   /**
    * Second captured value, cast only inside invoke, so a value of the wrong type for the kind
    * throws ClassCastException at call time, not at construction.
    */
   public final Object argument;
   /**
    * Selects the branch in invoke: 0 to 14 each pick their own case, any other value takes the
    * default branch.
    */
   public final int kind;
   /**
    * Flags recorded from the original call; invoke ORs in bit 0 before every replay, so 6 becomes
    * 7, which Compose reads as a forced call.
    */
   public final int changedFlags;

   /**
    * Parameter order is flags, kind, receiver, argument, unlike the field order; swapping the two
    * Object arguments sends each one to the wrong cast.
    */
   public ComposableBlockAdapter(int cf, int k, Object r, Object a) {
      this.changedFlags = cf;
      this.kind = k;
      this.receiver = r;
      this.argument = a;
   }

   /**
    * flagsArg is only dereferenced, so a null Integer throws NullPointerException; its value is
    * never passed on, and the stored changedFlags are used instead.
    */
   @Override public Object invoke(Object composerArg, Object flagsArg) {
      Object a = this.argument;
      Object r = this.receiver;
      int cf = this.changedFlags;
      int k = this.kind;
      Composer fp = (Composer) composerArg;
      Integer ip = (Integer) flagsArg;
      switch (k) {
         case 0: {
            ip.getClass();
            // With changedFlags 4 the value handed to updateChangedFlags is 5; the same expression
            // appears in every branch.
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            HomePageKt.GarbageCleanView((ColumnScopeInstance) r, (State) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 1: {
            ip.getClass();
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            // Kind 1 needs a String title as receiver and a Modifier as argument, for example a
            // title with Modifier.Companion.
            HomePageKt.GroupTitle((String) r, (Modifier) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 2: {
            ip.intValue();
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            HomePageKt.ListItem((Pair) r, (State) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 3: {
            ip.intValue();
            int defaultIndex = EasyApptfsagsActivity.initialTab;
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            ((EasyApptfsagsActivity) r).HorizontalPager((PagerState) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 4: {
            ip.intValue();
            int defaultIndex = EasyApptfsagsActivity.initialTab;
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            ((EasyApptfsagsActivity) r).GroupContent((SnapshotStateList) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 5: {
            ip.getClass();
            int stable = EasyFileAudioActivity.stable;
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            ((EasyFileAudioActivity) r).HeaderView((FileType) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 6: {
            ip.getClass();
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            MediaComposables.TabListView((SnapshotStateList) r, (OneArgFunction) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 7: {
            ip.getClass();
            int stable = EasyFlowActivity.$stable;
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            ((EasyFlowActivity) r).HorizontalPagerContent((PagerState) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 8: {
            ip.getClass();
            int stable = EasyFlowActivity.$stable;
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            ((EasyFlowActivity) r).PagerItem((MutableState) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 9: {
            ip.getClass();
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            GarbageUiComponentsKt.ResultDisplayBottom((Modifier) r, (GcBaseViewModel) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 10: {
            ip.intValue();
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            GarbageUiComponentsKt.GarbageGroup((GarbageGroup) r, (GcBaseViewModel) a, fp, $changed);
            return Unit.INSTANCE;
         }
         // Reached only for kinds outside 0 to 14, even though it sits before cases 11 to 14; Java
         // matches those labels first.
         default: {
            ip.getClass();
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            ((NotifySettingGuideScreen) r).InnerContent((Modifier) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 11: {
            ip.getClass();
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            // The ValueSupplier is handed to the page uncalled; the page decides when to invoke
            // it.
            CleanResultPageKtKt.CompleteChangeoverPage((Transition) r, (ComposeCallbacks.ValueSupplier) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 12: {
            ip.getClass();
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            // The receiver must be Modifier.Companion itself, not a built Modifier chain, or the
            // cast fails.
            TusxtUiKtKt.VideoItem((Modifier.Companion) r, (FileItem) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 13: {
            ip.getClass();
            int initialValue = EasyNewUserActivity.$stable;
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            ((EasyNewUserActivity) r).ScanList((Modifier) a, fp, $changed);
            return Unit.INSTANCE;
         }
         case 14: {
            ip.getClass();
            int $changed = RecomposeScopeImplKt.updateChangedFlags(cf | 1);
            ((NotifySettingGuideScreen) r).Root((ComposeCallbacks.ValueSupplier) a, fp, $changed);
            return Unit.INSTANCE;
         }
      }
   }
}
