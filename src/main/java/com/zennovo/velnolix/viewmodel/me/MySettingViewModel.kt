/*
 * Holds the settings screen's state in a MySettingState, which TeenagerModeLoader and the
 * app.wallet loaders update through state and which reaches readers as a read-only StateFlow.
 * Separate Compose state holders keep the switches and labels that are not part of that flow.
 * TeenagerModeLoader runs once, when the view model is created. Each setter replaces one field
 * with copy inside update, so concurrent writers do not overwrite each other's changes.
 */
package com.zennovo.velnolix.viewmodel.me

import android.content.Context
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.internal.IndexedFlow
import app.remote.ServiceHolder
import app.wallet.MySettingState
import app.wallet.MySettingsUiState
import app.wallet.TeenagerModeLoader
import app.ui.me.DispatchLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MySettingViewModel(serviceHolder: ServiceHolder, val context: Context) :
    ViewModel() {
    private val _uiState = MutableStateFlow(
        MySettingState(
            gold = 0F, email = "", teenagerPassword = "", realName = "",
            payStatus = 0, messageStatus = 0, videoStatus = 0, points = 0F, jfIng = 0F,
        )
    )
    /** The state itself, for the loaders in app.wallet that update it. */
    internal val state get() = _uiState

    /**
     * These Compose state holders sit outside _uiState. Changing one recomposes its readers but
     * emits nothing on uiState.
     */
    val soundEnabled = mutableStateOf(false)
    val vibrationEnabled = mutableStateOf(false)

    val versionName = mutableStateOf("")
    val autoUpdateEnabled= mutableStateOf(false)
    val cacheLabel= mutableStateOf("")
    /**
     * The byte count uses long-specialised state, so it is stored without boxing.
     */
    val cacheBytes= mutableLongStateOf(0L)

    val pushEnabled= mutableStateOf(false)

    val uiState: StateFlow<MySettingsUiState> = IndexedFlow<MySettingsUiState>(_uiState, 12).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = MySettingsUiState(
            gold = _uiState.value.gold,
            points = _uiState.value.points,
            jfIng = _uiState.value.jfIng,
            payStatus = _uiState.value.payStatus,
            email = _uiState.value.email,
            realName = _uiState.value.realName,
            messageStatus = _uiState.value.messageStatus,
            videoStatus = _uiState.value.videoStatus,
            teenagerPassword = _uiState.value.teenagerPassword
        )
    )

    init {
        viewModelScope.launch {
            TeenagerModeLoader(this@MySettingViewModel)()
        }
    }

    /**
     * Writes the value into messageStatus. copy keeps every other field as it was.
     */
    fun setFontSize(new: Int) {
        _uiState.update {
            it.copy(messageStatus = new)
        }
    }

    fun setTheme(new: Int) {
        _uiState.update {
            it.copy(videoStatus = new)
        }
    }

    /**
     * The minor-mode password field's input: digits only, first entry, then the second that must
     * match it, then the mode is enabled (or, with the mode on, the entry is verified).
     */
    fun setTeenagerPassword(value: String) {
        // A new state holder wraps the value on each call, so no holder is shared between calls.
        DispatchLambda(2, this, mutableStateOf(value))(value)
    }
}
