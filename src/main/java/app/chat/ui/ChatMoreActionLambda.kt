/*
 * Bundles three unrelated click actions behind one no-argument function, chosen by which
 * constructor built the object. Each constructor stores its own inputs and fixes kind, and invoke
 * routes to the matching private method. Kind 0 either opens a confirmation dialog or launches a
 * follow request. Kind 1 handles leaving a chat, asking first when the draft is not empty. Kind 2
 * fetches a certificate and hands its result to a publish action. Only the fields set by an
 * object's own constructor are initialized, and each private method reads only those.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.chat.ChatMoreUiState
import app.chat.followUser
import app.dynamic.CosCertificateFetcher
import app.navigation.PopAction
import app.ui.callbacks.ScreenContentLambda
import app.ui.me.ActionLambda
import app.ui.me.DialogContentLambda
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.launch
import ui.basic.DialogState
import androidx.compose.runtime.currentComposer

class ChatMoreActionLambda : Function0<Unit> {
    /**
     * Set once by the constructor to 0, 1 or 2; invoke treats any value other than 0 and 1 as 2.
     */
    private val kind: Int
    /**
     * The lateinit fields below are filled only by the constructor whose kind reads them, and
     * reading one under another kind throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var blacklistStatus: State<ChatMoreUiState>
    private lateinit var chatMoreViewModel: ChatMoreViewModel
    private lateinit var userId: String
    private lateinit var showDialogState: DialogState
    private var keyboardController: SoftwareKeyboardController? = null
    private lateinit var text: MutableState<TextFieldValue>
    private lateinit var chatViewModel: ChatViewModel
    private lateinit var navBack: PopAction
    private lateinit var imgQuality: MutableState<Int>
    private lateinit var showPopup: State<Boolean>
    private lateinit var publishViewModel: DynamicPublishViewModel

    constructor(
        context: Context,
        blacklistStatus: androidx.compose.runtime.State<app.chat.ChatMoreUiState>,
        viewModel: com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel,
        userId: String,
        showDialogState: ui.basic.DialogState,
    ) {
        kind = 0
        this.showDialogState = showDialogState
        this.chatMoreViewModel = viewModel
        this.context = context
        this.userId = userId
        this.blacklistStatus = blacklistStatus
    }

    constructor(
        keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
        text: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
        showDialogState: ui.basic.DialogState,
        viewModel: com.zennovo.velnolix.viewmodel.chat.ChatViewModel,
        navBack: app.navigation.PopAction,
    ) {
        kind = 1
        this.keyboardController = keyboardController
        this.text = text
        this.showDialogState = showDialogState
        this.chatViewModel = viewModel
        this.navBack = navBack
    }

    constructor(
        navController: app.navigation.PopAction,
        currentContext: android.content.Context,
        imgQuality: androidx.compose.runtime.MutableState<Int>,
        showPopup: androidx.compose.runtime.State<Boolean>,
        viewModel: com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
    ) {
        kind = 2
        this.publishViewModel = viewModel
        this.context = currentContext
        this.showPopup = showPopup
        this.imgQuality = imgQuality
        this.navBack = navController
    }

    override fun invoke() = when (kind) {
        0 -> invoke0()
        1 -> invoke1()
        else -> invoke2()
    }

    private fun invoke0() {
        // A blacklisted user who is not followed gets a confirmation dialog first
        if (blacklistStatus.value.userInfoData?.blacklistStatus == 1) {
            // A followed user falls through to the follow request below, and so does a user whose
            // blacklist status is not 1 or whose user info is null.
            if (blacklistStatus.value.userInfoData?.followStatus != 1) {
                showDialogState.show(true, true) {
                    ScreenContentLambda(context, blacklistStatus, chatMoreViewModel, userId, showDialogState)(this)
                }
                return
            }
        }

        val viewModel = chatMoreViewModel
        // followUser runs in the view model's scope, so it is tied to the view model's lifetime
        // rather than to the composition that handled the click.
        viewModel.viewModelScope.launch { followUser(context, viewModel, userId) }
    }

    private fun invoke1() {
        keyboardController?.hide()
        // Any non-empty draft, even a single space, goes to the confirmation dialog instead of
        // leaving directly.
        if (text.value.text.length > 0) {
            showDialogState.show(true, true) { DialogContentLambda(showDialogState, chatViewModel, navBack, 6)(this, currentComposer, 0) }
        } else {
            // With an empty draft the screen is left at once; the chat view model's message
            // listener is unregistered first, so it stops receiving messages after the pop.
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(chatViewModel.advancedMsgListener)
            navBack.invoke()
        }
    }

    private fun invoke2() {
        val success = ActionLambda(
            navBack,
            context,
            imgQuality,
            showPopup,
            publishViewModel
        )
        // The fetcher is given a lambda that forwards its result to the publish action, and it is
        // invoked inside the publish view model's scope.
        publishViewModel.viewModelScope.launch { CosCertificateFetcher({ success(it) }, publishViewModel)() }
    }
}
