/*
 * Holds its data in a mutable GiftState, starting with no gift item, no gift list and a gold value
 * of "0". It publishes that state as uiState, a StateFlow built from state through IndexedFlow and
 * shared eagerly in viewModelScope, so it stays active until the ViewModel is cleared.
 */
package com.zennovo.velnolix.viewmodel.chat;

import app.flow.internal.IndexedFlow;

import app.chat.GiftState;
import app.chat.GiftUiState;

import app.remote.ServiceHolder;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.zennovo.velnolix.data.GiftItem;

import java.util.List;

@StabilityInferred(parameters = 0)

public final class GiftViewModel extends ViewModel {
    public final ServiceHolder repository;
    public final MutableStateFlow<GiftState> state;
    
    public final StateFlow<GiftUiState> uiState;

    public GiftViewModel(ServiceHolder repository) {
        this.repository = repository;
        this.state = StateFlowKt.MutableStateFlow(new GiftState((GiftItem)null, (List)null, "0"));
        
        IndexedFlow stateFlow = new IndexedFlow(this.state, 2);
        
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted started = SharingStarted.Companion.getEagerly();
        
        GiftState value = this.state.getValue();
        List giftList = value.getGiftList();
        String gold = value.getGold();
        GiftItem giftItem = value.getGiftItem();
        // The initial value copies the current gift item, list and gold from state, so
        // uiState.value is usable before the shared flow emits.
        this.uiState = FlowKt.stateIn(stateFlow, scope, started, new GiftUiState(giftItem, giftList, gold));
    }

}
