/*
 * Manages member purchase state. uiState is the writable MemberState, and uiStateFlow is the
 * MemberUiState stream derived from it and shared eagerly from viewModelScope. The constructor
 * builds both flows and then calls loadData, which starts two coroutines that each receive this
 * view model. toggleOption flips one of three status fields between 0 and 1 with a compare-and-set
 * loop that copies every other field unchanged.
 */
package com.zennovo.velnolix.viewmodel.me;

import app.flow.internal.IndexedFlow;

import app.wallet.MemberState;
import app.wallet.MemberUiState;
import app.wallet.LoadMemberInfoCoroutineKt;
import app.wallet.MemberInfoCoroutine;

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

import app.nav.CaptchaRepository;
import app.pay.PurchaseStateListener;

@StabilityInferred(parameters = 0)
public final class MemberViewModel extends ViewModel {
    public final CaptchaRepository payRepository;
    
    public final MutableStateFlow<MemberState> uiState;
    public final StateFlow<MemberUiState> uiStateFlow;
    /**
     * Not assigned anywhere in this class, so it stays null until other code sets it.
     */
    public PurchaseStateListener paymentTask;

    public MemberViewModel(CaptchaRepository payRepository) {
        this.payRepository = payRepository;
       
        this.uiState = StateFlowKt.MutableStateFlow(new MemberState(null, null, null, null, 0, 0, 0, 0));

        IndexedFlow launchAsMemberState = new IndexedFlow(uiState, 10);
        MemberState value = uiState.getValue();
        this.uiStateFlow = FlowKt.stateIn((Flow<MemberUiState>) launchAsMemberState, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), new MemberUiState(value.getBuyMethodItem(), value.getBuyItem(), value.getMyInfo(), value.getVipInfo(), value.getPayStatus(), value.getMemberStatus(), value.getOnlineStatus(), value.getVisitStatus()));
        loadData();
    }

    /**
     * Option 1 flips payStatus, 2 flips onlineStatus and 3 flips visitStatus; any other value
     * changes nothing. The new value is 1 when the current one is 0 and 0 otherwise, so 0 becomes
     * 1, while 1 or 2 becomes 0. The current value is read from uiStateFlow, which shows a uiState
     * change only after the flow has collected it.
     */
    public final void toggleOption(int option) {
        MutableStateFlow<MemberState> stateFlow = uiState;
        StateFlow<MemberUiState> uiFlow = uiStateFlow;
        if (option == 1) {
           int toggled=0;
            if (Integer.valueOf(0).equals(uiFlow.getValue().getPayStatus())) {
               toggled = 1;
            }
           // copy takes myInfo, vipInfo, buyMethodItem, buyItem, memberStatus, onlineStatus,
           // payStatus and visitStatus in that order. So the toggled value goes in the seventh
           // slot here, the sixth for option 2 and the eighth for option 3.
           MemberState value;
           do {
            value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, value.copy(value.getMyInfo(), value.getVipInfo(), value.getBuyMethodItem(), value.getBuyItem(), value.getMemberStatus(), value.getOnlineStatus(), toggled, value.getVisitStatus())));
            return;
        } else if (option == 2) {
            int toggled=0;
            if (uiFlow.getValue().getOnlineStatus() == 0) {
                toggled = 1;
            }
            MemberState value;
            do {
                   value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, value.copy(value.getMyInfo(), value.getVipInfo(), value.getBuyMethodItem(), value.getBuyItem(), value.getMemberStatus(), toggled, value.getPayStatus(), value.getVisitStatus())));
        } else if (option == 3) {
            int toggled=0;
            if (uiFlow.getValue().getVisitStatus() == 0) {
                toggled = 1;
            }
            MemberState value;
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, value.copy(value.getMyInfo(), value.getVipInfo(), value.getBuyMethodItem(), value.getBuyItem(), value.getMemberStatus(), value.getOnlineStatus(), value.getPayStatus(), toggled)));
        }
    }
    /**
     * The two coroutines run concurrently with no order between them, and each call starts both
     * again without cancelling earlier ones.
     */
    public final void loadData() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadMemberInfoCoroutineKt.loadMemberInfo(this, continuation));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MemberInfoCoroutine(this).run(continuation));
    }
}
