package app.flow.internal;

import U6.MutableStateFlow;
import U6.StateFlow;
import U6.j0_2;
import U6.m0_2;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;

public class StateViewModel extends d0_2 {
    public final MutableStateFlow uiStateFlow = j0_2.c(new EditState(1, true, false, false, false, false, false, false, null, false,
            null, null, null));
    /**
     * Built from mode 0 over uiStateFlow. Its initial value comes from the flow's starting
     * EditState, so readers see a state before the first emission.
     */
    public final StateFlow uiState = j0_2.s(new IndexedFlow(uiStateFlow, 0),
            e0_2.f(this), m0_2.a, ((EditState) uiStateFlow.getValue()).toUiState());
}
