/*
 * Handles real-name verification. startVerification marks an upload as in progress and fetches a
 * COS certificate for the caller. setCallbackUrl later clears that flag and records the avatar
 * URL. submitAuth sends the name, ID card number and avatar through realAuthUpload. Callbacks in
 * app.ui.me write the photo fields directly through state, and every change reaches the screen as
 * RealAuthUiState through uiState.
 */
package com.zennovo.velnolix.viewmodel.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.internal.IndexedFlow
import app.nav.CaptchaRepository
import app.wallet.RealAuthState
import app.wallet.RealAuthUiState
import app.wallet.fetchCosCertificate
import app.wallet.realAuthUpload
import com.zennovo.velnolix.common.data.CosCertificateData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RealAuthViewModel(val repository: CaptchaRepository) :ViewModel() {
    private val _uiState = MutableStateFlow(RealAuthState(
        upload = false,
        imagePath = null,
        avatarUrl = null,
        authUrl = null,
        authPath = null,
        authAvatarUrl = null
    ))
    /** The state itself, for the app.ui.me callbacks that write the auth photo fields. */
    internal val state get() = _uiState
    val uiState: StateFlow<RealAuthUiState> = IndexedFlow<RealAuthUiState>(_uiState, 15).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = RealAuthUiState(
            upload = _uiState.value.upload,
            imagePath = _uiState.value.imagePath,
            avatarUrl = _uiState.value.avatarUrl,
            authUrl = _uiState.value.authUrl,
            authPath = _uiState.value.authPath,
            authAvatarUrl = _uiState.value.authAvatarUrl
        ),
    )

    /**
     * Returns at once. The upload runs on viewModelScope, and its outcome goes to the callback as
     * a nullable String.
     */
    fun submitAuth(realName: String, idCard: String, avatar: String, callback: (String?)->Unit){
        viewModelScope.launch {
            realAuthUpload(
                this@RealAuthViewModel,
                realName,
                idCard,
                avatar,
                callback
            )
        }
    }

    fun startVerification(callback: (CosCertificateData) -> Unit){
        // The flag is set before the coroutine starts, so the screen shows the upload as in
        // progress while the certificate request is still pending.
        _uiState.update { state -> state.copy(upload = true) }
        viewModelScope.launch {
            fetchCosCertificate(this@RealAuthViewModel, callback)
        }
    }

    fun setAuthUrl(authUrl: String) {
        _uiState.update { state -> state.copy(authUrl = authUrl) }
    }

    fun setRealName(new: String) {
        _uiState.update { state -> state.copy(imagePath = new) }
    }

    /**
     * Clears upload and sets the avatar URL in a single update, so no observer sees one change
     * without the other.
     */
    fun setCallbackUrl(url: String) {
        _uiState.update { state -> state.copy(upload = false, avatarUrl = url) }
    }
}
