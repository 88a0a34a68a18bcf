/*
 * Packs a tap action as a no-argument function whose behaviour depends on kind and four captured
 * values. The first public constructor fixes kind 0 and stores the wallet state as source, the
 * trade detail as state and the dialog state as callback. The second constructor takes kind and
 * all values directly. Each value is cast only when the action runs, so a kind that does not match
 * its arguments fails at that point with a ClassCastException.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.wallet.MyWalletDetailUiState
import ui.basic.AppBarState
import com.zennovo.velnolix.data.TradeDetailVO
import com.zennovo.velnolix.data.UserInfoData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.internal.composableLambdaInstance

class TradeDetailActionLambda private constructor(
    private val kind: Int,
    private val source: Any?,
    private val index: Int,
    private val state: Any?,
    private val callback: Any?
) : () -> Unit {

    constructor(viewer: MyWalletDetailUiState, dialog: AppBarState, detail: TradeDetailVO, index: Int) :
        this(0, viewer, index, detail, dialog)

    constructor(source: Any?, callback: Function<*>, index: Int, state: Any?, kind: Int) :
        this(kind, source, index, state, callback)

    // kind selects which of the captured actions runs
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewer = source as MyWalletDetailUiState
                // Only while the list is not loading (isLoading equals false) does the dialog open.
                if (viewer.isLoading == false) {
                    val detail = state as TradeDetailVO
                    val dialog = callback as AppBarState
                    // Builds the dialog body from the row index and the trade detail. Setting the
                    // visible flag and the scrim colour (alpha 0x80, about half opaque black)
                    // shows that body over the screen.
                    val slot = UiSlotContent(index, 1, dialog, detail)
                    val content: @Composable () -> Unit = { slot(Unit) }
                    dialog.isVisible.value = true
                    dialog.containerColor.value = Color(0x80000000)
                    dialog.content.value = content
                }
            }

            1 -> {
                // Runs only when the user's avatar is non-empty; a null avatar throws from the !!
                // operator. The callback gets the index and a new mutable copy of the list.
                if ((source as UserInfoData).avatar!!.length > 0) {
                    (callback as (Int, List<*>) -> Unit)(index, (state as List<*>).toMutableList())
                }
            }

            else -> {
                // Any other kind launches a coroutine on the captured scope. Inside it, the
                // callback first runs with the index, and only then is the Boolean state set to
                // false.
                val visibilityAction: suspend CoroutineScope.() -> Unit = {
                    (callback as (Int) -> Unit)(index)
                    (state as MutableState<Boolean>).value = false
                }
                (source as CoroutineScope).launch(block = visibilityAction)
            }
        }
    }
}
