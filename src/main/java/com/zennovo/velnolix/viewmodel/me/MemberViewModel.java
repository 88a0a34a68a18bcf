package com.zennovo.velnolix.viewmodel.me;

import app.flow.internal.IndexedFlow;

import app.wallet.MemberState;
import app.wallet.MemberUiState;
import app.wallet.LoadMemberInfoCoroutine;
import app.wallet.MemberInfoCoroutine;

import R6.C;

import U6.e0_2;
import U6.j0_2;
import U6.m0_2;
import U6.w0_2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import pay.PayRepository;

import purchase.PurchaseStateListener;

@StabilityInferred(parameters = 0)
public final class MemberViewModel extends ViewModel {
    public final PayRepository payRepository;
    
    public final w0_2 uiState;
    public final e0_2 uiStateFlow;
    public PurchaseStateListener paymentTask;

    public MemberViewModel(PayRepository payRepository) {
        this.payRepository = payRepository;
       
        this.uiState = j0_2.c(new MemberState(0, 0, 0, null, null, null, null, 0));

        // The starting MemberUiState copies all eight MemberState fields in order. Keep both lists
        // aligned.
        IndexedFlow launchAsMemberState = new IndexedFlow(uiState, 10);
        MemberState value = (MemberState) uiState.getValue();
        this.uiStateFlow = j0_2.s(launchAsMemberState, androidx.lifecycle.e0_2.f(this), m0_2.a, new MemberUiState(value.memberStatus, value.payStatus, value.visitStatus, value.myInfo, value.vipInfo, value.buyItem, value.buyMethodItem, value.onlineStatus));
        // loadData runs last, after uiState and uiStateFlow are assigned, because both coroutines
        // receive this.
        loadData();
    }

    /**
     * Option 1 flips payStatus, 2 flips onlineStatus and 3 flips visitStatus. Any other value does
     * nothing. The current value is read from uiStateFlow, not uiState.
     */
    public final void toggleOption(int option) {
        w0_2 stateFlow = uiState;
        e0_2 uiFlow = uiStateFlow;
        if (option == 1) {
           // Only 0 maps to 1. Every other value maps to 0, so 0 becomes 1, 1 becomes 0, and 2
           // also becomes 0.
           int toggled=0;
            if (((MemberUiState) uiFlow.b.getValue()).payStatus == 0) {
               toggled = 1;
            }
           Object value;
           // The value is re-read and the copy rebuilt until j accepts it, so a concurrent change
           // to uiState is not overwritten by a stale copy.
           do {
            value = stateFlow.getValue();
            } while (!stateFlow.j(value, MemberState.copy((MemberState) value, null, null, null, null, toggled, 0, null, 0, 239)));
            return;
        } else if (option == 2) {
            int toggled=0;
            if (((MemberUiState) uiFlow.b.getValue()).onlineStatus == 0) {
                toggled = 1;
            }
            Object value;
            do {
                   value = stateFlow.getValue();
            } while (!stateFlow.j(value, MemberState.copy((MemberState) value, null, null, null, null, 0, toggled, null, 0, 223)));
        } else if (option == 3) {
            int toggled=0;
            if (((MemberUiState) uiFlow.b.getValue()).visitStatus == 0) {
                toggled = 1;
            }
            Object value;
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.j(value, MemberState.copy((MemberState) value, null, null, null, null, 0, 0, null, toggled, 127)));
        }
    }
    /**
     * The two loaders start independently. Neither waits for the other, so their results can
     * arrive in either order.
     */
    public final void loadData() {
        C.u(androidx.lifecycle.e0_2.f(this), null, null, new LoadMemberInfoCoroutine(this, null), 3);
        C.u(androidx.lifecycle.e0_2.f(this), null, null, new MemberInfoCoroutine(this, null), 3);
    }
}
