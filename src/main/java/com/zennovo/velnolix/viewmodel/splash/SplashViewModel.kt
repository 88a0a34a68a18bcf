package com.zennovo.velnolix.viewmodel.splash

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remote.ServiceHolder
import app.splash.DeviceStatsLoader
import app.splash.PrivacyPolicyFlow
import app.splash.SplashConfigLoader
import app.splash.SplashLoginFlow
import app.splash.SplashStartupTask
import app.splash.SplashUiState
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.LoginBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Splash state: privacy consent, device check, config links, the startup flag and the one-click
 * login. The tasks in app/splash write into [state] and [flag].
 */
class SplashViewModel(val service: ServiceHolder) : ViewModel() {
    /** The same holder as [service]; the one-click login reads it under this name. */
    val serviceHolder: ServiceHolder get() = service

    val state = MutableStateFlow(
        SplashUiState(
            privacyPolicy = Singleton.getInstance().privacyPolicyState,
            deviceStats = 0,
            exceptionStatus = false,
            exceptionMsg = null
        )
    )
    val uiState: StateFlow<SplashUiState> = state.asStateFlow()

    /** The server's isRegistrationInformation answer, set by [checkAuth]. */
    val flag = MutableStateFlow(false)
    val authState: StateFlow<Boolean> = flag.asStateFlow()

    private var appContext: Context? = null

    /** Loads the config links, then runs the root/emulator check. */
    fun launchSplashConfig(context: Context) {
        appContext = context.applicationContext
        viewModelScope.launch {
            SplashConfigLoader(this@SplashViewModel).load()
            DeviceStatsLoader(this@SplashViewModel).load()
        }
    }

    /** Asks the server whether the signed-in user's registration information is complete. */
    fun checkAuth() {
        val context = appContext ?: return
        viewModelScope.launch {
            SplashStartupTask(context, this@SplashViewModel).run()
        }
    }

    /** The privacy dialog's agree: stores the choice and hides the dialog. */
    fun agreePrivacyPolicy(context: Context) {
        viewModelScope.launch {
            PrivacyPolicyFlow(context, this@SplashViewModel).run()
        }
    }

    /** Logs in with the carrier's one-click token; the callback gets (isRegister, codeToken, phone). */
    fun login(context: Context, loginBody: LoginBody, callback: (Boolean?, String?, String?) -> Unit) {
        viewModelScope.launch {
            SplashLoginFlow(context, this@SplashViewModel, loginBody, callback).run()
        }
    }
}
