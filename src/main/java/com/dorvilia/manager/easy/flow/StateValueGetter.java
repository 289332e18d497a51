/*
 * Reads the current value of a Compose State and returns one field chosen by kind.
 */
package com.dorvilia.manager.easy.flow;

import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class StateValueGetter implements FunctionTypes.Producer {
    public final int kind;
    public final State state;

    public StateValueGetter(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        State state = this.state;
        // Kinds 0, 2 and any value outside 0 to 3 expect a PageInfo and return its title, list or
        // detail; kinds 1 and 3 expect a SnapshotStateList and return its size. A State holding
        // the other type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                int i = EasyFlowActivity.$stable;
                return ((PageInfo) state.getValue()).getTitle();
            }
            case 1: {
                int i = EasyFlowActivity.$stable;
                return ((SnapshotStateList)state.getValue()).size();
            }
            case 2: {
                int i = EasyFlowActivity.$stable;
                return ((PageInfo) state.getValue()).getList();
            }
            case 3: {
                int i = EasyFlowActivity.$stable;
                return ((SnapshotStateList)state.getValue()).size();
            }
            default: {
                int i = EasyFlowActivity.$stable;
                return ((PageInfo) state.getValue()).getDetail();
            }
        }
    }
}
