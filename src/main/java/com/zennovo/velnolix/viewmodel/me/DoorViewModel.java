/*
 * Publishes a read-only DoorUiState stream built from a DoorState that starts with no door info.
 * It uses the same IndexedFlow and eager stateIn pattern as the other view models here.
 */
package com.zennovo.velnolix.viewmodel.me;

import app.flow.internal.IndexedFlow;

import app.wallet.DoorState;
import app.wallet.DoorUiState;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.remote.ServiceHolder;

@StabilityInferred(parameters = 0)
public final class DoorViewModel extends ViewModel {
    public final StateFlow<DoorUiState> doorState;
    public DoorViewModel(ServiceHolder serviceHolder) {
        // The mutable source is a local of this constructor, so only the IndexedFlow built over it
        // keeps a reference. The class exposes just the derived StateFlow.
        MutableStateFlow<DoorState> doorState= StateFlowKt.MutableStateFlow(new DoorState(null));
        IndexedFlow launchAsDoorState = new IndexedFlow(doorState, 8);
        DoorState value = doorState.getValue();
        this.doorState = FlowKt.stateIn((Flow<DoorUiState>) launchAsDoorState, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), new DoorUiState(value.getDoorInfo()));
    }
}
