package handlers

import androidx.compose.runtime.MutableState
import app.ui.me.ActionLambda
import app.ui.me.BindAccountActionRunner
import kotlinx.coroutines.CoroutineScope

/** The bottom bar's follow button: BindAccountActionRunner's mode 2 toggles following the shown user. */
typealias BottomBarAction = BindAccountActionRunner

/** The about tab's actions ("copy" the user's ID): ActionLambda's case 1. */
typealias UserInfoActions = ActionLambda

/** Closes the user detail menu ([state] false); [kind] names the call site, [scope] is the screen's. */
class ScopeStateCallback(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}

/** Opens or closes the user detail menu: flips [state]; [kind] names the call site. */
class StateCallback(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}

/** Hands [userId] to [callback] (the bottom bar's chat button opens the chat with the shown user). */
class UserIdCallback(
    private val kind: Int,
    private val userId: String,
    private val callback: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(userId)
    }
}
