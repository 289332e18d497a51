/*
 * Runs one of five bodies over a captured Compose State, always reading the state's value when
 * invoke runs rather than when the object was built. Kind 0 calls the held one-argument function
 * with FunctionEnum.GC, and kind 1 returns the held number as a float. The other kinds log an
 * app-usage analytics event with source "appusage" before calling the held supplier.
 */
package app.home;

import ComposeCallbacks.OneArgFunction;

import app.analytics.AnalyticsTracker;

import androidx.compose.runtime.State;

import com.dorvilia.manager.easy.util.FunctionEnum;

import events.EventNames;
import events.EventParams;

import java.util.Map;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.collections.MapsKt;

// Implementation of ComposeCallbacks.ValueSupplier over a captured state.
// kind selects which body is run.
public final class StateActionRunner implements ComposeCallbacks.ValueSupplier {
   public final State state;
   public final int kind;

   public StateActionRunner(State s, int k) { this.state = s; this.kind = k; }

   @Override public Object invoke() {
      switch (kind) {
         case 0: {
            // The state must currently hold a one-argument function, or the cast throws.
            State current = this.state;
            ((OneArgFunction) current.getValue()).invoke(FunctionEnum.GC);
            return Unit.INSTANCE;
         }
         case 1: {
            // Any Number works: an Integer 3 becomes 3.0f; a non-Number value throws
            // ClassCastException.
            return ((Number) this.state.getValue()).floatValue();
         }
         case 2: {
            // Kinds 2 and 3 log APP_USAGE_PRIMARY and the default logs APP_USAGE_SECONDARY; the
            // event is logged before the callback, so it is recorded even if the callback throws.
            String sourceKey = EventParams.PARAM_SOURCE;
            Map params = MapsKt.mapOf(new Pair<>(sourceKey, "appusage"));
            AnalyticsTracker.getInstance().logEvent(EventNames.APP_USAGE_PRIMARY, params);
            State current = this.state;
            ((ComposeCallbacks.ValueSupplier) current.getValue()).invoke();
            return Unit.INSTANCE;
         }
         case 3: {
            String sourceKey = EventParams.PARAM_SOURCE;
            Map params = MapsKt.mapOf(new Pair<>(sourceKey, "appusage"));
            AnalyticsTracker.getInstance().logEvent(EventNames.APP_USAGE_PRIMARY, params);
            State current = this.state;
            ((ComposeCallbacks.ValueSupplier) current.getValue()).invoke();
            return Unit.INSTANCE;
         }
         default: {
            String sourceKey = EventParams.PARAM_SOURCE;
            Map params = MapsKt.mapOf(new Pair<>(sourceKey, "appusage"));
            AnalyticsTracker.getInstance().logEvent(EventNames.APP_USAGE_SECONDARY, params);
            State current = this.state;
            ((ComposeCallbacks.ValueSupplier) current.getValue()).invoke();
            return Unit.INSTANCE;
         }
      }
   }
}
