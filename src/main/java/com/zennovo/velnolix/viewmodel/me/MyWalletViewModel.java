/*
 * Holds wallet balance state in balanceState and publishes it as the MyWalletUiState StateFlow
 * balanceFlow, derived through an IndexedFlow and shared eagerly from viewModelScope. A separate
 * detailState holds a BuyItem, or null at the start. The constructor builds the flows and then
 * calls loadWallet, which launches WalletInfoLoader with this view model.
 */
package com.zennovo.velnolix.viewmodel.me;

import app.flow.internal.IndexedFlow;

import app.wallet.MyWalletState;
import app.wallet.MyWalletUiState;
import com.zennovo.velnolix.data.BuyItem;
import app.wallet.WalletInfoLoader;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.remote.ServiceHolder;

@StabilityInferred(parameters = 0)
public final class MyWalletViewModel extends ViewModel {
    public final ServiceHolder repository;
    
    public final MutableStateFlow<BuyItem> detailState;
    /**
     * Points to the very same MutableStateFlow as detailState, so a write through either name is
     * seen through both.
     */
    public final MutableStateFlow<BuyItem> detailStateAlias;
    public final StateFlow<MyWalletUiState> balanceFlow;
    public final MutableStateFlow<MyWalletState> balanceState;

    /**
     * Takes the order string of a successful Alipay recharge; nothing in the app sets it yet.
     */
    public Function1<? super String, Unit> walletHelper;

    public MyWalletViewModel(ServiceHolder serviceHolder) {
        this.repository =  serviceHolder;
       

        this.balanceState =  StateFlowKt.MutableStateFlow(new MyWalletState(null, null, null, 0.0f, 0, 0.0f));
        this.detailState =  StateFlowKt.MutableStateFlow(null);
        this.detailStateAlias = detailState;

        IndexedFlow launchAsWalletState = new IndexedFlow(balanceState, 14);
        // The initial value is toUiState of the starting state, so balanceFlow matches
        // balanceState before the first emission.
        this.balanceFlow= FlowKt.stateIn((kotlinx.coroutines.flow.Flow<MyWalletUiState>) launchAsWalletState, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), balanceState.getValue().toUiState());
        loadWallet();
    }

    public final void loadWallet() {
        // Each call launches a fresh loader coroutine, and earlier ones are not cancelled.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WalletInfoLoader(this).load(continuation));
    }
}
