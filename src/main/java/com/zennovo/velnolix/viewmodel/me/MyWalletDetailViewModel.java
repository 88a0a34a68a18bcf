package com.zennovo.velnolix.viewmodel.me;

import app.flow.internal.IndexedFlow;

import app.wallet.MyWalletDetailState;
import app.wallet.WalletDetailLoader;

import R6.C;

import U6.e0_2;
import U6.j0_2;
import U6.m0_2;
import U6.w0_2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.remote.ServiceHolder;

@StabilityInferred(parameters = 0)
public final class MyWalletDetailViewModel extends ViewModel {
    public final ServiceHolder repository;

    public final w0_2 uiState;
    public final e0_2 uiStateFlow;

    public MyWalletDetailViewModel(ServiceHolder serviceHolder) {
        this.repository = serviceHolder;
        // The derived flow's first value comes from toUiState on this starting state, so the two
        // begin consistent.
        this.uiState = j0_2.c(new MyWalletDetailState(0, false, false, false, 0.0f, 0, 0, "", null, null, null, false));

        IndexedFlow launchAsFeedbackState = new IndexedFlow(uiState, 13);
        this.uiStateFlow = j0_2.s(launchAsFeedbackState, androidx.lifecycle.e0_2.f(this), m0_2.a, ((MyWalletDetailState) this.uiState.getValue()).toUiState());

        // The loader starts only after uiStateFlow is assigned, since it receives this.
        C.u(androidx.lifecycle.e0_2.f(this), null, null, new WalletDetailLoader(this, null), 3);
    }

    /**
     * Only the loading flag changes. The rest is copied from the value just read, and the loop
     * retries until j accepts the new state.
     */
    public final void setLoading(final boolean loading) {
        w0_2 stateFlow = uiState;
        Object value;
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.j(value, MyWalletDetailState.copy((MyWalletDetailState) value, null, null, null, loading, 3967)));
    }
}
