package com.zennovo.velnolix.viewmodel.chat;

import app.flow.internal.IndexedFlow;

import chat.GiftState;
import app.chat.GiftUiState;

import app.remote.ServiceHolder;

import Q0.a_2;

import U6.e0_2;
import U6.j0_2;
import U6.m0_2;
import U6.o0_2;
import U6.w0_2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import com.zennovo.velnolix.data.GiftItem;

import java.util.List;

@StabilityInferred(parameters = 0)

public final class GiftViewModel extends ViewModel {
    public final ServiceHolder repository;
    public final w0_2 state;
    
    public final e0_2 uiState;

    public GiftViewModel(ServiceHolder repository) {
        this.repository = repository;
        // Starts with no gift, no list and gold "0".
        this.state = j0_2.c(new GiftState((GiftItem)null, (List)null, "0"));
        
        IndexedFlow stateFlow = new IndexedFlow(this.state, 2);
        
        a_2 scope = androidx.lifecycle.e0_2.f(this);
        o0_2 started = m0_2.a;
        
        GiftState value = (GiftState) this.state.getValue();
        List giftList = value.giftList;
        String gold = value.gold;
        GiftItem giftItem = value.giftItem;
        // The initial ui value is built from the current state, so uiState has a value before the
        // flow emits. Fields are reordered to GiftUiState's parameter order.
        this.uiState = j0_2.s(stateFlow, scope, started, new GiftUiState(giftItem, giftList, gold));
    }

}
