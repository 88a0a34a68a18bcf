package com.zennovo.velnolix.viewmodel.main.mine;

import app.flow.internal.IndexedFlow;

import mine.CallSettingSubmit;
import mine.FetchMineInfo;
import mine.MineState;
import mine.MineUiState;

import R6.C;

import U6.e0_2;
import U6.j0_2;
import U6.m0_2;
import U6.w0_2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import com.zennovo.velnolix.data.CallSettingBody;

import app.remote.ServiceHolder;

import result.DefaultResult;
import app.events.ResultBase;

@StabilityInferred(parameters = 0)
public final class MineViewModel extends ViewModel {
    public final ServiceHolder repository;
    
    public final w0_2 uiState;
    public final e0_2 uiStateFlow;

    public MineViewModel(ServiceHolder serviceHolder) {
        this.repository = serviceHolder;
       
        // uiStateFlow starts from a MineUiState copied field by field from the starting MineState.
        // A field added to MineState needs copying here too.
        this.uiState = j0_2.c(new MineState(false, null, 0, 0, 0));
        IndexedFlow launchAsMineUiState = new IndexedFlow(this.uiState, 6);
        MineState value = (MineState) uiState.getValue();
        this.uiStateFlow = j0_2.s(launchAsMineUiState, androidx.lifecycle.e0_2.f(this), m0_2.a, new MineUiState(value.refreshFinish, value.myInfo, value.imStatus, value.videoStatus, value.voiceStatus));
        // refresh runs last so that everything FetchMineInfo can reach through this is already
        // assigned.
        refresh(DefaultResult.INSTANCE, false);
    }

    /**
     * Each call launches a new FetchMineInfo. Overlapping calls are not merged or cancelled here.
     */
    public final void refresh(ResultBase resultBase, boolean isRefresh) {
        C.u(androidx.lifecycle.e0_2.f(this),  null, null, new FetchMineInfo(resultBase, this, isRefresh, null), 3);
    }

    /**
     * Each call launches its own CallSettingSubmit, so two quick updates run independently.
     */
    public final void updateCallSetting(CallSettingBody callSettingBody) {
        C.u(androidx.lifecycle.e0_2.f(this),  null, null, new CallSettingSubmit(this, callSettingBody, null), 3);
    }
}
