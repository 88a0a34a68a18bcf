/*
 * Holds the home search state: queryState is the writable source, and resultState is a read-only
 * StateFlow derived from it through an IndexedFlow. The constructor has to assign queryState
 * before it builds the IndexedFlow and the initial UI value, because both of them read it. search
 * starts a coroutine that runs HomeSearchSuspend with this view model and the typed text.
 */
package com.zennovo.velnolix.viewmodel.main.home;

import app.flow.internal.IndexedFlow;

import app.home.search.HomeSearchState;
import app.home.search.HomeSearchStateUiState;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.home.search.HomeSearchSuspendKt;

import home.HomeRepository;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class HomeSearchViewModel extends ViewModel {
    public final HomeRepository repository;

    public final MutableStateFlow<HomeSearchState> queryState;
    public final StateFlow<HomeSearchStateUiState> resultState;

    public HomeSearchViewModel(HomeRepository searchRepository) {
        this.repository = searchRepository;
    
        this.queryState = StateFlowKt.MutableStateFlow(new HomeSearchState("",null));
        IndexedFlow<HomeSearchStateUiState> launchAsSearchState = new IndexedFlow<>(queryState, 5);
        HomeSearchState value = queryState.getValue();
        HomeSearchStateUiState initialState = new HomeSearchStateUiState();
        initialState.setResultStr(value.getResultStr());
        initialState.setSearchUser(value.getSearchUser());
        // Eagerly begins collecting in viewModelScope at once and stops when the view model is
        // cleared. Until the first emission, readers see initialState, whose two fields are copied
        // from the source so that both flows start out equal.
        this.resultState = FlowKt.stateIn(launchAsSearchState, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), initialState);
    }

    /**
     * Searches the user with the id typed in the search bar; the outcome lands in queryState.
     */
    public final void search(Context context, String edit) {
        // Every call launches a separate coroutine, and nothing here cancels an earlier search, so
        // overlapping calls run side by side.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> HomeSearchSuspendKt.HomeSearchSuspend(this, edit, continuation));
    }
}
