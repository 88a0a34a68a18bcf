/*
 * Holds the main screen's state and starts its background work. At creation it launches the
 * teenager-mode tasks plus the version check, unread-message refresh and urgent-notice coroutines,
 * each on viewModelScope and each given this ViewModel. Raw state lives in uiState and is mirrored
 * into mainState for the UI, while profile and loading flags are separate Compose states.
 */
package com.zennovo.velnolix.viewmodel.main

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.main.MainState
import app.main.MainUiState
import app.main.LoginCoroutine
import app.main.TeenagerDialogCheckTask
import app.main.TeenagerDialogTimeLoadTask
import app.main.TeenagerModeCoroutine
import app.main.UnreadMessageRefreshTask
import app.main.UrgentNoticeCoroutine
import app.main.VersionCheckTask
import app.remote.ServiceHolder

class MainViewModel(val repository: ServiceHolder,val context:Context) : ViewModel() {
    val uiState = MutableStateFlow(
        MainState(
            upgrade = false,
            versionData = null,
            unReadConversationCount = 0,
            unReadMessageData = null
        )
    )
    /**
     * These are Compose states, so composables that read them recompose when their values change.
     */
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val isError: MutableState<Boolean> = mutableStateOf(false)
    val userName = mutableStateOf("")
    val avatarUrl = mutableStateOf("")
    val phone = mutableStateOf("")
    val unreadCount = mutableStateOf(0)
    /** The date (yyyy-MM-dd) the daily teenager-mode dialog last showed. */
    val lastPopupDate = mutableStateOf("")

    /**
     * Copies each MainState field into a MainUiState. Because the seed is built from uiState's
     * current value, mainState holds the same data before the first collection, and Eagerly keeps
     * it updated for the ViewModel's lifetime.
     */
    val mainState = uiState.map{data->
        MainUiState(
            upgrade = data.upgrade,
            versionData = data.versionData,
            unReadConversationCount = data.unReadConversationCount,
            unReadMessageData = data.unReadMessageData
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value.let{value->
        MainUiState(
            upgrade = value.upgrade,
            versionData = value.versionData,
            unReadConversationCount = value.unReadConversationCount,
            unReadMessageData = value.unReadMessageData
        )
    })

    init {
        loadData()
        // Separate launches let these run concurrently, so a slow or suspended task does not hold
        // up the others.
        viewModelScope.launch { VersionCheckTask(this@MainViewModel) }
        viewModelScope.launch { UnreadMessageRefreshTask(this@MainViewModel) }
        viewModelScope.launch { UrgentNoticeCoroutine(this@MainViewModel) }
    }
    /**
     * Public so the teenager-mode tasks can be rerun; each call launches three new coroutines.
     */
    fun loadData(){
        viewModelScope.launch { TeenagerModeCoroutine(this@MainViewModel) }
        viewModelScope.launch { TeenagerDialogCheckTask(this@MainViewModel) }
        viewModelScope.launch { TeenagerDialogTimeLoadTask(this@MainViewModel) }

    }

    /** Restores the session: refreshes the user's IM login data and logs in to IM with it. */
    fun onLogin(context: Context) {
        viewModelScope.launch { LoginCoroutine({}, context, this@MainViewModel) }
    }

}
