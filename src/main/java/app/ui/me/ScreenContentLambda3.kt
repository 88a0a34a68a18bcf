/*
 * Wraps one of many composable screens or items behind a single @Composable () -> Unit, chosen by
 * kind and fed three untyped slots. The primary constructor takes kind and the slots directly. The
 * two secondary constructors fix kind to 14 and 2 and place their arguments where those branches
 * read them. invoke casts each slot to the type its branch expects, so callers must match the slot
 * order for that kind.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import app.navigation.PopAction
import app.nav.AppUiState
import app.ui.home.MessageScreenComponents
import app.chat.ui.videoAudioUI
import app.dialog.WalletTopDialog
import app.ui.basic.AdapterAsyncImage
import app.ui.basic.showPrivacyPolicyDialog
import dialog.comment.DynamicListScreen
import ui.message.CallListUI
import ui.message.TextLineSuccessItem
import com.zennovo.velnolix.common.util.BroadcastCallBack
import com.zennovo.velnolix.data.ConversationData
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.TaskItem
import com.zennovo.velnolix.data.TradeDetailVO
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel
import com.zennovo.velnolix.viewmodel.me.DoorViewModel
import com.zennovo.velnolix.viewmodel.me.FeedbackViewModel
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel
import com.zennovo.velnolix.viewmodel.message.CallViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import android.app.Activity
import android.content.Intent

/**
 * Construction only stores values. A slot of the wrong class throws ClassCastException when invoke
 * runs. Casts to function types check only the function arity, so a wrong parameter type fails
 * later, at the call.
 */
class ScreenContentLambda3(kind:Int,first: Any?, second: Any?, third:Any?):@Composable () -> Unit{
    // 要调用的界面编号
    private val kind: Int = kind
    // 界面参数
    private val first: Any? = first
    private val second: Any? = second
    private val third: Any? =third

    /**
     * Puts onDismiss in first, data in second and onAction in third, matching how the kind 14
     * branch reads them for DynamicListScreen.
     */
    constructor(data: DynamicListData, onAction: (Any?) -> Unit, onDismiss: () -> Unit) : this(14, onDismiss, data, onAction)

    /**
     * Puts onBack in first, text in second and viewModel in third; the kind 2 branch reads second
     * before first, passing the text ahead of onBack.
     */
    constructor(text: String, onBack: PopAction, viewModel: FeedbackViewModel) : this(2, onBack, text, viewModel)


    @Composable
    override fun invoke() {
        when{
            kind==0->{ //BackDoorScreen
                BackDoorUi(first as PopAction, second as PopAction,third as DoorViewModel)
            }

            kind==1->{ //FeedBackUI
                FeedBackUI(first as PopAction, second as (Any?) -> Unit, third as FeedbackViewModel)
            }

            kind==2->{ //FeedbackScreen
                ViewUtilsBase.FeedbackScreen(second as String, first as PopAction,third as FeedbackViewModel)
            }

            kind==3->{ //RealPersonAuthProtocol
                RealPersonAuthProtocol(first as PopAction, second as Modifier, third as DynamicMessageViewModel)
            }

            kind==4->{ //TaskItem
                TaskItemUI(first as AppUiState, second as TaskItem, third as Function1<String, Boolean>)
            }

            kind==5->{ //TaskScreen
                TaskScreen(first as () -> Unit, second as (Any?) -> Unit, third as TaskViewModel)
            }

            kind==6->{ //CallList
                CallListUI.CallList(first as PopAction, second as Function1<Int, Unit>,third as CallViewModel)
            }

            kind==7->{ //TextLineSuccessItem
                TextLineSuccessItem(first as String,second as String,third as String)
            }

            // Here first is the receiver: the back stack entry provides its owners to the
            // composable taken from third, with second as the saveable state holder.
            kind==8->{ //NavBackStackEntry
                (first as NavBackStackEntry).LocalOwnersProvider(second as SaveableStateHolder, third as @Composable () -> Unit)
            }

            kind==9->{ //BroadcastCallBack
                BroadcastCallBack(first as Activity, second as String,third as Function2<Int, Intent?, Unit> )
            }

            // Slots are read out of order: third is passed first to showPrivacyPolicyDialog,
            // followed by first and then second.
            kind==10->{
                showPrivacyPolicyDialog(third as (Any?) -> Unit, first as () -> Unit, second as () -> Unit)
            }

            kind==11->{
                AdapterAsyncImage(first as String, second as Int?, third as Modifier)
            }

            kind==12->{
                videoAudioUI(first as V2TIMMessage, second as String, third as V2TIMMessage)
            }

            kind==13->{
                WalletTopDialog(first as () -> Unit, second as TradeDetailVO, third as MyWalletDetailViewModel)
            }

            kind==14->{
                DynamicListScreen(second as DynamicListData, third as (Any?) -> Unit, first as () -> Unit)
            }

            else -> { MessageScreenComponents(third as ConversationData, first as () -> Unit, second as () -> Unit) }


        }
    }

}
