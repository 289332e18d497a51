/*
 * Produces a value on demand from a captured snapshot list. Kinds 0 and 1 pass the list to the
 * same collections helper and cast its result to a Pair; any other kind returns the list's current
 * size.
 */
package app.home;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.dorvilia.manager.easy.device.EasyDxdgeActivity;

import kotlin.Pair;
import kotlin.collections.myqaprWwhEQuRpW763;

// Implementation of ComposeCallbacks.ValueSupplier over a captured snapshot list.
// kind selects which body is run.
public final class SnapshotListSupplier implements ComposeCallbacks.ValueSupplier {
   public final SnapshotStateList list;
   public final int kind;

   public SnapshotListSupplier(SnapshotStateList l, int k) { this.list = l; this.kind = k; }

   @Override public Object invoke() {
      switch (kind) {
         case 0: {
            SnapshotStateList stateList = this.list;
            // A result that is not a Pair throws ClassCastException here.
            return (Pair) myqaprWwhEQuRpW763.Q5eJ1zUAR4dlbUGC2Vs5kiRhhSyT6(stateList);
         }
         case 1: {
            SnapshotStateList stateList = this.list;
            return (Pair) myqaprWwhEQuRpW763.Q5eJ1zUAR4dlbUGC2Vs5kiRhhSyT6(stateList);
         }
         default: {
            int stable = EasyDxdgeActivity.stable;
            // The size is read at invoke time, so a list that grew from 2 to 5 items since
            // construction yields 5, boxed as an Integer.
            return this.list.size();
         }
      }
   }
}
