/*
 * Holds wallet detail state in a twelve-field MyWalletDetailState and exposes it as a
 * MyWalletDetailUiState StateFlow, built through an IndexedFlow and shared eagerly. The
 * constructor sets both flows and then launches WalletDetailLoader with this view model.
 * setLoading lets callers change the loading flag alone without losing concurrent writes to other
 * fields.
 */
package com.zennovo.velnolix.viewmodel.me;

import app.flow.internal.IndexedFlow;

import app.wallet.MyWalletDetailState;
import app.wallet.MyWalletDetailUiState;
import app.wallet.WalletDetailLoader;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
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
public final class MyWalletDetailViewModel extends ViewModel {
    public final ServiceHolder repository;

    public final MutableStateFlow<MyWalletDetailState> uiState;
    public final StateFlow<MyWalletDetailUiState> uiStateFlow;

    public MyWalletDetailViewModel(ServiceHolder serviceHolder) {
        this.repository = serviceHolder;
        // Starts with empty records and maps, zero counters and points, and all four flags false.
        // The list and maps come from Collections, so they are immutable, and any update has to
        // replace them through copy.
        this.uiState = StateFlowKt.MutableStateFlow(new MyWalletDetailState(Collections.emptyList(), 0, Collections.emptyMap(), Collections.emptyMap(), 0, 0, false, false, false, false, "", 0.0f));

        IndexedFlow launchAsFeedbackState = new IndexedFlow(uiState, 13);
        // The initial value is toUiState of the same starting state, so readers see a consistent
        // value before the first emission.
        this.uiStateFlow = FlowKt.stateIn((Flow<MyWalletDetailUiState>) launchAsFeedbackState, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), this.uiState.getValue().toUiState());

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WalletDetailLoader(this).load(continuation));
    }

    /**
     * Only the loading flag changes. The rest is copied from the value just read, and the loop
     * retries until compareAndSet accepts the new state.
     */
    public final void setLoading(final boolean loading) {
        MutableStateFlow<MyWalletDetailState> stateFlow = uiState;
        MyWalletDetailState value;
        do {
            // loading is the tenth argument of copy, between itemShow and error.
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, value.copy(value.getRecords(), value.getType(), value.getTypeList(), value.getItemDialogList(), value.getStatus(), value.getTradeType(), value.getRefresh(), value.getTypeShow(), value.getItemShow(), loading, value.getError(), value.getPoints())));
    }
}
