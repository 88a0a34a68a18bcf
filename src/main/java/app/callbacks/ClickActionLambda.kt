package app.callbacks

import app.chat.ChatMoreState
import app.chat.ChatMoreUiState
import app.chat.GiftState
import app.chat.GiftUiState
import app.flow.internal.EditState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector IndexedFlow puts between a view model's state flow and its ui-state collector;
 * mode picks which state it turns into which ui state (mode = IndexedFlow index + 1).
 */
class ClickActionLambda(
    private val collector: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            1 -> collector.emit((value as EditState).toUiState())
            2 -> {
                val state = value as ChatMoreState
                collector.emit(
                    ChatMoreUiState(
                        state.userInfoData, state.followed, state.remark, state.blacklist, state.item,
                        state.privateMessageSynchronization
                    )
                )
            }
            3 -> {
                val state = value as GiftState
                collector.emit(GiftUiState(state.giftItem, state.giftList as List<Any>?, state.gold))
            }
        }
    }
}
