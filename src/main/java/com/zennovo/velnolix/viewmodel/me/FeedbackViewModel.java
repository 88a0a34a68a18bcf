package com.zennovo.velnolix.viewmodel.me;

import app.flow.internal.IndexedFlow;

import app.wallet.FeedbackState;
import app.wallet.FeedbackUiState;

import U6.e0_2;
import U6.j0_2;
import U6.m0_2;
import U6.w0_2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.remote.ServiceHolder;

@StabilityInferred(parameters = 0)
public final class FeedbackViewModel extends ViewModel {
    public final ServiceHolder repository;

    public final w0_2 uiState;
    public final e0_2 uiStateFlow;

    public FeedbackViewModel(ServiceHolder serviceHolder) {
        this.repository = serviceHolder;

        // uiStateFlow is derived from uiState. Its first value copies followed, hotMatterItems and
        // questionsItems, so both start equal.
        this.uiState = j0_2.c(new FeedbackState(false, null, null));

        IndexedFlow launchAsFeedbackState = new IndexedFlow(uiState, 9);
        FeedbackState value = (FeedbackState) uiState.getValue();
        // A field added to FeedbackState must also be copied here, or the first ui value will miss
        // it.
        this.uiStateFlow = j0_2.s(launchAsFeedbackState, androidx.lifecycle.e0_2.f(this), m0_2.a, new FeedbackUiState(value.followed, value.hotMatterItems, value.questionsItems));
    }
}
