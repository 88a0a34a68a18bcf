package com.zennovo.velnolix.viewmodel.me;

import app.flow.internal.IndexedFlow;

import app.wallet.WalletState;
import app.wallet.WalletInfoLoader;

import R6.C;

import U6.e0_2;
import U6.j0_2;
import U6.m0_2;
import U6.w0_2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import app.remote.ServiceHolder;

import push.callback.AuthListener;

@StabilityInferred(parameters = 0)
public final class MyWalletViewModel extends ViewModel {
    public final ServiceHolder repository;
    
    public final w0_2 detailState;
    public final w0_2 detailStateAlias;
    public final e0_2 balanceFlow;
    public final w0_2 balanceState;

    public AuthListener walletHelper;

    public MyWalletViewModel(ServiceHolder serviceHolder) {
        this.repository =  serviceHolder;
       

        this.balanceState =  j0_2.c(new WalletState(null, null, null, 0.0f, 0.0f, 0));
        // detailState starts as null, so readers must handle a null value before any detail
        // arrives.
        this.detailState =  j0_2.c(null);
        // The alias is the same object as detailState, so a write through either name is seen
        // through both.
        this.detailStateAlias = detailState;

        IndexedFlow launchAsWalletState = new IndexedFlow(balanceState, 14);
        this.balanceFlow= j0_2.s(launchAsWalletState, androidx.lifecycle.e0_2.f(this), m0_2.a, ((WalletState) balanceState.getValue()).toUiState());
        // loadWallet runs after balanceFlow is assigned. Each call launches a fresh
        // WalletInfoLoader.
        loadWallet();
    }

    public final void loadWallet() {
        C.u(androidx.lifecycle.e0_2.f(this),  null, null, new WalletInfoLoader(this, null),3);
    }
}
