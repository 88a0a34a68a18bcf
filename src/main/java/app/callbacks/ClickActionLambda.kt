package app.callbacks

import app.chat.ChatMoreState
import app.chat.ChatMoreUiState
import app.chat.GiftState
import app.chat.GiftUiState
import app.flow.internal.EditState
import app.home.search.HomeSearchState
import app.home.search.HomeSearchStateUiState
import app.wallet.DoorState
import app.wallet.DoorUiState
import app.wallet.MyWalletState
import kotlinx.coroutines.flow.FlowCollector
import mine.MineState
import mine.MineUiState

/**
 * The collector that IndexedFlow puts in front of a view model's state flow: mode picks how each
 * state value becomes the ui state handed on to collector (IndexedFlow index + 1). Modes of view
 * models not joined here yet hand the value on unchanged.
 */
class ClickActionLambda(private val collector: FlowCollector<*>, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (collector as FlowCollector<Any?>).emit(
            when (mode) {
                // StateViewModel: the list state.
                1 -> (value as EditState).toUiState()
                // ChatMoreViewModel: the same fields, one to one.
                2 -> (value as ChatMoreState).let {
                    ChatMoreUiState(it.userInfoData, it.followed, it.remark, it.blacklist, it.item, it.privateMessageSynchronization)
                }
                // GiftViewModel: the same fields, one to one.
                3 -> (value as GiftState).let {
                    @Suppress("UNCHECKED_CAST")
                    GiftUiState(it.giftItem, it.giftList as List<Any>?, it.gold)
                }
                // HomeSearchViewModel: only resultStr and searchUser are carried over.
                6 -> (value as HomeSearchState).let { HomeSearchStateUiState(it.resultStr, it.searchUser) }
                // MineViewModel: the same fields, one to one.
                7 -> (value as MineState).let { MineUiState(it.refreshFinish, it.myInfo, it.videoStatus, it.voiceStatus, it.imStatus) }
                // DoorViewModel.
                9 -> DoorUiState((value as DoorState).doorInfo)
                // MyWalletViewModel: the balance.
                15 -> (value as MyWalletState).toUiState()
                else -> value
            }
        )
    }
}
