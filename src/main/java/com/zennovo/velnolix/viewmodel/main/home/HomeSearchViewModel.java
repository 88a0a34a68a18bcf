package com.zennovo.velnolix.viewmodel.main.home;

import app.flow.internal.IndexedFlow;

import app.home.search.HomeSearchState;
import app.home.search.HomeSearchStateUiState;

import U6.e0_2;
import U6.j0_2;
import U6.m0_2;
import U6.w0_2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import search.SearchRepository;

/**
 * The first ui state is built by hand from the starting query value, so resultState and queryState
 * begin in agreement. Keep these field copies in step with HomeSearchState.
 */
@StabilityInferred(parameters = 0)
public final class HomeSearchViewModel extends ViewModel {
    public final SearchRepository repository;

    public final w0_2 queryState;
    public final e0_2 resultState;

    public HomeSearchViewModel(SearchRepository searchRepository) {
        this.repository = searchRepository;
    
        this.queryState = j0_2.c(new HomeSearchState("",null));
        IndexedFlow launchAsSearchState = new IndexedFlow(queryState, 5);
        HomeSearchState value = (HomeSearchState) queryState.getValue();
        HomeSearchStateUiState initialState = new HomeSearchStateUiState();
        // Only resultStr and searchUser are carried over. Any other field keeps
        // HomeSearchStateUiState's default.
        initialState.resultStr = value.resultStr;
        initialState.searchUser = value.searchUser;
        this.resultState = j0_2.s(launchAsSearchState, androidx.lifecycle.e0_2.f(this), m0_2.a, initialState);
    }
}
