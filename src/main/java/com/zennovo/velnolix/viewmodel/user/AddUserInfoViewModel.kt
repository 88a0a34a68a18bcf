package com.zennovo.velnolix.viewmodel.user

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.ServiceHolder
import app.user.AddUserInfoUiState
import app.user.LoginSubmitCoroutine
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.data.LoginBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The complete-profile step after a first login: avatar, sex, birthday, feeling and invite code,
 * sent with the login that registers the account.
 */
class AddUserInfoViewModel(val repository: ServiceHolder) : ViewModel() {
    /** sex 2 and a zero year/month mean "not chosen yet". */
    val uiState = MutableStateFlow(
        AddUserInfoUiState(
            avatar = null,
            sex = 2,
            year = 0,
            month = 0,
            day = 0,
            emotion = 0,
            inviteCode = null
        )
    )

    /**
     * Logs in with the login's own values and the profile entered here; [next] runs after the
     * account is registered, [onError] gets the server's message.
     */
    fun submitUserInfo(
        context: Context,
        phone: String?,
        password: String?,
        code: String?,
        type: Int,
        token: String?,
        codeToken: String?,
        next: () -> Unit,
        onError: (String?) -> Unit,
    ) {
        val body = LoginBody(
            phone,
            password,
            code,
            type,
            Singleton.getInstance().getUniqueDeviceId(context),
            SystemUtils.deviceName(),
            token,
            codeToken,
            1,
            SystemUtils.deviceVersion(),
            "OPPO"
        )
        viewModelScope.launch {
            LoginSubmitCoroutine(context, onError, this@AddUserInfoViewModel, body, next).run()
        }
    }
}
