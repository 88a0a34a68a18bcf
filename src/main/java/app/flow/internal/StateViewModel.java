/*
 * Holds an EditState in a MutableStateFlow, starting from a fixed default, and publishes a
 * read-only StateFlow of EditUiState derived through IndexedFlow with index 0.
 */
package app.flow.internal;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public class StateViewModel extends ViewModel {
    public final MutableStateFlow<EditState> uiStateFlow = StateFlowKt.MutableStateFlow(new EditState(1, true, false, false, false, false, false, false, null, false,
            null, null, null));
    /**
     * Shared eagerly in viewModelScope, so collection starts when the view model is built. The
     * seed is converted from uiStateFlow's current value, which is why that field must be
     * initialised first.
     */
    public final StateFlow<EditUiState> uiState = FlowKt.stateIn(new IndexedFlow<EditUiState>(uiStateFlow, 0),
            ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), uiStateFlow.getValue().toUiState());
}
