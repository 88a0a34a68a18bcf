package app.callbacks

import app.chat.ChatMoreState
import app.chat.ChatMoreUiState
import app.chat.GiftState
import app.chat.GiftUiState
import app.flow.internal.EditState
import app.home.search.HomeSearchState
import app.home.search.HomeSearchStateUiState
import app.signin.TaskState
import app.signin.TaskStateUiState
import app.wallet.DoorState
import app.wallet.DoorUiState
import app.wallet.FeedbackState
import app.wallet.FeedbackUiState
import app.wallet.MemberState
import app.wallet.MemberUiState
import app.wallet.MyPointsState
import app.wallet.MyPointsUiState
import app.wallet.MySettingState
import app.wallet.MySettingsUiState
import app.wallet.MyWalletDetailState
import app.wallet.MyWalletState
import app.wallet.RealAuthState
import app.wallet.RealAuthUiState
import mine.MineState
import mine.MineUiState
import kotlinx.coroutines.flow.FlowCollector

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
                // MineViewModel .. RealAuthViewModel (IndexedFlow 6 .. 15): the same fields, one to one.
                7 -> (value as MineState).let { MineUiState(it.refreshFinish, it.myInfo, it.videoStatus, it.voiceStatus, it.imStatus) }
                8 -> (value as TaskState).let { TaskStateUiState(it.newTask, it.dayTask, it.monthSigns, it.weekSigns, it.signDay) }
                9 -> DoorUiState((value as DoorState).doorInfo)
                10 -> (value as FeedbackState).let { FeedbackUiState(it.followed, it.hotMatterItems, it.questionsItems) }
                11 -> (value as MemberState).let {
                    MemberUiState(it.buyMethodItem, it.buyItem, it.myInfo, it.vipInfo, it.payStatus, it.memberStatus, it.onlineStatus, it.visitStatus)
                }
                12 -> (value as MyPointsState).let {
                    MyPointsUiState(it.myInfo, it.buyItem, it.email, it.realName, it.payStatus, it.gold, it.points, it.jfIng)
                }
                13 -> (value as MySettingState).let {
                    MySettingsUiState(it.email, it.teenagerPassword, it.realName, it.messageStatus, it.videoStatus, it.payStatus, it.gold, it.points, it.jfIng)
                }
                14 -> (value as MyWalletDetailState).toUiState()
                15 -> (value as MyWalletState).toUiState()
                16 -> (value as RealAuthState).let {
                    RealAuthUiState(it.upload, it.imagePath, it.avatarUrl, it.authUrl, it.authPath, it.authAvatarUrl)
                }
                else -> value
            }
        )
    }
}
