/*
 * Drives the splash screen. SplashContent reads the view model's UI state and a singleton privacy
 * flag, then shows an exception dialog, the privacy dialog, or the splash scaffold together with
 * device-state handling. Startup work runs in a fixed order: launchSplashConfig runs when there is
 * no exception, and checkAuth runs once the privacy dialog is no longer shown. Navigation is
 * decided by SplashNextAction and the callback objects, which share userTokenState and the two
 * showWeiGui flags with this function. Home opens from here only when both flags are true.
 */
package app.ui.callbacks

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.callbacks.SplashNextAction
import app.callbacks.StateConfirmLambda
import app.navigation.PopAction
import app.ui.me.ClickActionLambda
import app.ui.network.ObserveNetworkState
import com.zennovo.velnolix.R
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.viewmodel.splash.SplashViewModel
import ui.basic.ExceptionNotifyDialog
import ui.basic.PrivacyPolicyDialog
import ui.message.CallbackAction
import app.callbacks.DispatchLambda

/**
 * SplashScreenKt#SplashContent
 */
@Composable
fun SplashContent(
    key1: PopAction?,
    openLoginUI: (Boolean) -> Unit,
    openPassWordUI: (String) -> Unit,
    openHomeUI: () -> Unit,
    addInfoUI: (String?, String?, String?, String?, Int, String?) -> Unit,
    openWeb: (String) -> Unit,
    model: SplashViewModel = hiltViewModel(),
) {
    // The cast throws if the composition's context is not a ComponentActivity, so this screen must
    // be hosted directly by one.
    val activity = LocalContext.current as ComponentActivity

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started, so the
    // branches below react only to state observed while the screen is visible.
    val uistate by model.uiState.collectAsStateWithLifecycle()

    val privacyPolicyState = Singleton.getInstance().privacyPolicyState
    // rememberSaveable keeps this flag across activity recreation, unlike the showWeiGui flags,
    // which reset to false.
    val userTokenState = rememberSaveable {
        mutableStateOf(false)
    }

    // When exceptionStatus is true but exceptionMsg is null, nothing is drawn and no startup
    // effect runs.
    if (uistate.exceptionStatus) {
        uistate.exceptionMsg?.let { msg ->
            ExceptionNotifyDialog(
                title = "系统提示",
                message = msg,
                items = null,
                buttonText = "我知道了",
                textAlign = TextAlign.Center,
                onConfirm = remember(key1) { CallbackAction(9, key1) },
            )
        }
    } else {
        // Keyed on Unit, this runs once each time this branch enters composition; if an exception
        // shows and later clears, the config launch runs again.
        LaunchedEffect(key1 = Unit) {
            model.launchSplashConfig(activity)
        }

        // 决定启动后的下一步跳转
        val nextAction = SplashNextAction(
            activity,
            key1,
            openLoginUI,
            model,
            openPassWordUI,
            addInfoUI,
            openHomeUI,
            userTokenState
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFFFFF))
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The dialog appears only when both the singleton flag and the UI state are true;
            // otherwise authentication proceeds.
            if (privacyPolicyState && uistate.privacyPolicy) {
                // 显示隐私协议弹窗: agree stores the choice, decline leaves the app
                PrivacyPolicyDialog(
                    openWeb,
                    onDismiss = remember(model, activity) { { model.agreePrivacyPolicy(activity) } },
                    onReject = remember(key1) { PrivacyRejectAction(CallbackAction(10, key1)) }
                )
            } else {
                LaunchedEffect(key1 = Unit, block = {
                    model.checkAuth()
                })

                val showWeiGui1 = remember { mutableStateOf(false) }
                val showWeiGui2 = remember { mutableStateOf(false) }
                // Values other than 1 and 2 show only the scaffold.
                when (uistate.deviceStats) {
                    1 -> {
                        val permissionNames = arrayListOf(
                            stringResource(id = R.string.title01),
                            stringResource(id = R.string.title02)
                        )
                        ExceptionNotifyDialog(
                            items = permissionNames,
                            onConfirm = remember(key1) { CallbackAction(11, key1) },
                        )
                    }

                    2 -> {
                        val token = Singleton.getInstance().userToken ?: ""
                        val authItem by model.authState.collectAsState()
                        // Example: a token of "abc" with authState false takes this branch, while
                        // an empty or null token, or authState true, falls through to nextAction.
                        if (token.isNotEmpty() && !authItem) {//有Token
                            LaunchedEffect(Unit) {
                                showWeiGui2.value = true
                            }
                            // Restarts whenever either flag changes, so home opens on the first
                            // composition where both are true. showWeiGui1 is not set in this
                            // function; it is only passed to StateConfirmLambda.
                            LaunchedEffect(key1 = showWeiGui2.value, showWeiGui1.value, block = {
                                if (showWeiGui2.value && showWeiGui1.value) {
                                    openHomeUI()
                                }
                            })

                        } else {
                            if (!userTokenState.value) {
                                // Called directly during composition, so it can run on every
                                // recomposition until userTokenState becomes true.
                                nextAction()
                            }
                        }
                    }
                }

                SplashScaffold(
                    onCancel = remember(userTokenState, nextAction) {
                        // Shares nextAction and userTokenState with the automatic path above, so
                        // cancelling goes through the same navigation decision.
                        ClickActionLambda(12, nextAction, userTokenState)
                    },
                    onConfirm = remember(showWeiGui1, showWeiGui2, openHomeUI) {
                        StateConfirmLambda(openHomeUI, showWeiGui1, showWeiGui2, 10)
                    },
                )
            }
        }
    }
}


/**
 * Splash欢迎界面
 */
@Composable
fun SplashScaffold(
    onCancel: () -> Any?,
    onConfirm: (String) -> Unit,
) {

    // The cancel callback is wrapped in a lambda that discards its result, and the splash content
    // receives only the confirm callback.
    ObserveNetworkState("Splash", { onCancel() }) {
        SplashScreenContent(onConfirm)
    }
}
