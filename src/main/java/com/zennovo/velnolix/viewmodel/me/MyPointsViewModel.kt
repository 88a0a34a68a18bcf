package com.zennovo.velnolix.viewmodel.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.internal.IndexedFlow
import app.remote.ServiceHolder
import app.wallet.MyPointsState
import app.wallet.MyPointsUiState
import app.activity.ActivityHolder
import app.wallet.loadMyPointsCoroutine
import app.wallet.updatePoints
import app.wallet.updateUserPointsCoroutine
import android.content.Context
import com.zennovo.velnolix.data.CallPointsWithdrawnBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyPointsViewModel(val repository: ServiceHolder) :
    ViewModel() {
    /**
     * Nullable and null until assigned from outside.
     */
    var pageCallback: ActivityHolder? = null

    /**
     * Numbers start at 0 and strings empty; init launches loadMyPoints with this flow.
     */
    private val _uiState = MutableStateFlow(
        MyPointsState(
            myInfo = null, buyItem = null,
            gold = 0F, points = 0F, jfIng = 0F,
            payStatus = 0, email = "", realName = ""
        )
    )
    /** The state itself, for the loaders in app.wallet that update it. */
    internal val mutableUiState get() = _uiState

    /**
     * initialValue mirrors the starting state, so collectors see it before IndexedFlow emits.
     */
    val uiState: StateFlow<MyPointsUiState> = IndexedFlow<MyPointsUiState>(_uiState, 11).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = MyPointsUiState(
            myInfo = _uiState.value.myInfo,
            buyItem = _uiState.value.buyItem,
            gold = _uiState.value.gold,
            points = _uiState.value.points,
            jfIng = _uiState.value.jfIng,
            payStatus = _uiState.value.payStatus,
            email = _uiState.value.email,
            realName = _uiState.value.realName
        )
    )
    init {
        viewModelScope.launch {
            loadMyPointsCoroutine()
        }
    }

    /**
     * update applies the copy atomically, so concurrent writes to other fields are not lost.
     */
    fun setEmail(email: String) {
        _uiState.update {
            it.copy(email = email)
        }
    }

    /**
     * Writes the value into realName.
     */
    fun setPhone(new: String) {
        _uiState.update {
            it.copy(realName = new)
        }
    }

    /**
     * Hands the page to the withdrawal request, which reloads the balance and toasts on it.
     */
    fun initPayment(context: Context) {
        pageCallback = ActivityHolder(this, context)
    }

    /**
     * Withdraws the chosen tier: its amount is the first number in the tier's label ("到账5元" gives
     * 5); no request is sent for a zero amount.
     */
    fun purchaseClick(uiState: MyPointsUiState, name: String, email: String) {
        val money = Regex("\\d+").find(uiState.buyItem?.label3.toString())?.value?.toIntOrNull() ?: 0
        if (money > 0) {
            viewModelScope.launch { updatePoints(CallPointsWithdrawnBody(name, email, money).toQueryMap()) }
        }
    }

    /**
     * Reloads the bound Alipay name and account.
     */
    fun refreshPoints() {
        viewModelScope.launch { updateUserPointsCoroutine() }
    }
}
