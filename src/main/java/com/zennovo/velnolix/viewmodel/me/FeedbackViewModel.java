/*
 * Holds a FeedbackState in uiState and exposes it as a FeedbackUiState StateFlow, derived through
 * an IndexedFlow and shared eagerly in viewModelScope. uiState is public and nothing in this class
 * changes it after construction, so any later updates come from other code writing to it.
 */
package com.zennovo.velnolix.viewmodel.me;

import app.flow.internal.IndexedFlow;

import app.wallet.FeedbackState;
import app.wallet.FeedbackUiState;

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
public final class FeedbackViewModel extends ViewModel {
    public final ServiceHolder repository;

    public final MutableStateFlow<FeedbackState> uiState;
    public final StateFlow<FeedbackUiState> uiStateFlow;

    public FeedbackViewModel(ServiceHolder serviceHolder) {
        this.repository = serviceHolder;

        this.uiState = StateFlowKt.MutableStateFlow(new FeedbackState(false, null, null));

        IndexedFlow launchAsFeedbackState = new IndexedFlow(uiState, 9);
        FeedbackState value = uiState.getValue();
        // The initial UI value copies the three source fields, so readers see the same values
        // before the first emission as right after it.
        this.uiStateFlow = FlowKt.stateIn((Flow<FeedbackUiState>) launchAsFeedbackState, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), new FeedbackUiState(value.getFollowed(), value.getHotMatterItems(), value.getQuestionsItems()));
    }
}
