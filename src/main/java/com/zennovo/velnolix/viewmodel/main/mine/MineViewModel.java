/*
 * Holds a MineState in uiState and exposes it as a MineUiState StateFlow derived through an
 * IndexedFlow and shared eagerly from viewModelScope. refresh and updateCallSetting each launch a
 * coroutine that receives this view model and runs fetchMineInfo or submitCallSetting.
 */
package com.zennovo.velnolix.viewmodel.main.mine;

import app.flow.internal.IndexedFlow;

import mine.CallSettingSubmitKt;
import mine.FetchMineInfoKt;
import mine.MineState;
import mine.MineUiState;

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

import com.zennovo.velnolix.data.CallSettingBody;

import app.remote.ServiceHolder;

import app.events.DefaultLoad;
import app.events.ResultBase;

@StabilityInferred(parameters = 0)
public final class MineViewModel extends ViewModel {
    public final ServiceHolder repository;
    
    public final MutableStateFlow<MineState> uiState;
    public final StateFlow<MineUiState> uiStateFlow;

    public MineViewModel(ServiceHolder serviceHolder) {
        this.repository = serviceHolder;
       
        this.uiState = StateFlowKt.MutableStateFlow(new MineState(false, null, 0, 0, 0));
        IndexedFlow launchAsMineUiState = new IndexedFlow(this.uiState, 6);
        MineState value = uiState.getValue();
        // The initial MineUiState copies all five MineState fields, so the eager StateFlow starts
        // equal to its source before any emission.
        this.uiStateFlow = FlowKt.stateIn((Flow<MineUiState>) launchAsMineUiState, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), new MineUiState(value.getRefreshFinish(), value.getMyInfo(), value.getVideoStatus(), value.getVoiceStatus(), value.getImStatus()));
        // The first load runs from the constructor with DefaultLoad as the result target and
        // isRefresh false. It must come after both flows are assigned, because the launched
        // coroutine gets this view model and may start running before the constructor returns.
        refresh(DefaultLoad.INSTANCE, false);
    }

    public final void refresh(ResultBase resultBase, boolean isRefresh) {
        // Each call launches an independent coroutine; nothing here cancels or waits for an
        // earlier one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> FetchMineInfoKt.fetchMineInfo(resultBase, this, isRefresh, continuation));
    }

    public final void updateCallSetting(CallSettingBody callSettingBody) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CallSettingSubmitKt.submitCallSetting(this, callSettingBody, continuation));
    }
}
