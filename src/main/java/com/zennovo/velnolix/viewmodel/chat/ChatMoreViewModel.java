package com.zennovo.velnolix.viewmodel.chat;

import app.flow.internal.IndexedFlow;

import app.chat.ChatMoreState;
import app.chat.ChatMoreUiState;
import app.chat.ChatInfoFetcher;

import app.remote.ServiceHolder;

import R6.C;

import U6.e0_2;
import U6.j0_2;
import U6.m0_2;
import U6.o0_2;
import U6.w0_2;

import Q0.a_2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import com.zennovo.velnolix.data.ChatInfoData;
import com.zennovo.velnolix.data.HotMatterItemData;

@StabilityInferred(parameters = 0)
public final class ChatMoreViewModel extends ViewModel {
    public final e0_2 uiState;

    public final w0_2 state;
    public final ServiceHolder repository;

    public ChatMoreViewModel(ServiceHolder repository) {
        this.repository = repository;
        // The initial state has every field null or false.
        this.state = j0_2.c(new ChatMoreState(null, false, null, false, null, false));
        IndexedFlow stateFlow = new IndexedFlow(this.state, 1);
        a_2 scope = androidx.lifecycle.e0_2.f(this);
        o0_2 started = m0_2.a;
        ChatMoreState value = (ChatMoreState) this.state.getValue();
        HotMatterItemData item = value.item;
        String remark = value.remark;
        boolean blacklist = value.blacklist;
        ChatInfoData userInfoData = value.userInfoData;
        boolean followed = value.followed;
        boolean privateMessageSynchronization = value.privateMessageSynchronization;
        // The initial ui value is built from the current state, so uiState has a value before the
        // flow emits. Fields are matched by name, because the two constructors take them in
        // different orders.
        this.uiState = j0_2.s(stateFlow, scope, started, new ChatMoreUiState(userInfoData, followed, remark, blacklist, item, privateMessageSynchronization));
    }

    public final void getUserInfo(String userId) {
        // Each call launches a new ChatInfoFetcher in the view model's scope. Earlier calls are
        // not cancelled.
        C.u(androidx.lifecycle.e0_2.f(this), null, null, new ChatInfoFetcher(this, userId, null), 3);
    }
}
