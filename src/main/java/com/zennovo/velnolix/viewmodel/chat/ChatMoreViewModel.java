/*
 * Keeps its data in a mutable ChatMoreState that starts with null and false fields, and exposes it
 * read-only as uiState, a StateFlow built from state through IndexedFlow and shared in the
 * ViewModel's scope. getUserInfo starts a ChatInfoFetcher coroutine that is handed this ViewModel
 * and the user id.
 */
package com.zennovo.velnolix.viewmodel.chat;

import app.flow.internal.IndexedFlow;

import app.chat.ChatMoreState;
import app.chat.ChatMoreUiState;
import app.chat.ChatInfoFetcher;

import app.remote.ServiceHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.zennovo.velnolix.data.ChatInfoData;
import com.zennovo.velnolix.data.HotMatterItemData;

@StabilityInferred(parameters = 0)
public final class ChatMoreViewModel extends ViewModel {
    public final StateFlow<ChatMoreUiState> uiState;

    public final MutableStateFlow<ChatMoreState> state;
    public final ServiceHolder repository;

    public ChatMoreViewModel(ServiceHolder repository) {
        this.repository = repository;
        this.state = StateFlowKt.MutableStateFlow(new ChatMoreState(null, false, null, false, null, false));
        IndexedFlow stateFlow = new IndexedFlow(this.state, 1);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Eagerly starts collecting at once and keeps going until viewModelScope is cancelled when
        // the ViewModel is cleared.
        SharingStarted started = SharingStarted.Companion.getEagerly();
        ChatMoreState value = this.state.getValue();
        HotMatterItemData item = value.getItem();
        String remark = value.getRemark();
        boolean blacklist = value.getBlacklist();
        ChatInfoData userInfoData = value.getUserInfoData();
        boolean followed = value.getFollowed();
        boolean privateMessageSynchronization = value.getPrivateMessageSynchronization();
        // The initial value is copied field by field from state as it is now, so uiState.value
        // holds the same data before the shared flow first emits.
        this.uiState = FlowKt.stateIn(stateFlow, scope, started, new ChatMoreUiState(userInfoData, followed, remark, blacklist, item, privateMessageSynchronization));
    }

    /**
     * Each call launches a new job and returns immediately. Earlier jobs are not cancelled, so
     * repeated calls can run concurrently; all of them are cancelled when the ViewModel is
     * cleared.
     */
    public final void getUserInfo(String userId) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatInfoFetcher(this, userId));
    }
}
