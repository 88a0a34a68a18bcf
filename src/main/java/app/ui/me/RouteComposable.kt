/*
 * Holds a composable target picked by kind, two captured arguments and the caller's changed bits,
 * and redraws that target when the runtime invokes it with a composer. Each kind maps to one
 * composable and casts first and second to the types that composable takes. The kind and arguments
 * set at construction must therefore match, or the cast throws ClassCastException. The flags the
 * runtime passes in are ignored, and the captured ones are reused after adjustment.
 */
package app.ui.me

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import app.chat.ui.onRemarkInput
import app.core.AppContext
import app.dialog.WalletTopDialogKt
import app.gift.ui.GiftDialog
import app.nav.NavRouteAction
import app.navigation.NavController
import app.navigation.PopAction
import app.state.TradeTypeState
import app.wallet.WalletUiState
import app.ui.activity.ActivityEffects
import app.ui.chat.ErrorReporter
import app.ui.compose.EditUserInfoScreen
import app.ui.home.HomeSearchScreenKt
import app.ui.home.MessageScreenComponents
import app.ui.list.StateListViews
import ui.message.CallListUI
import ui.message.NotificationItemsKt
import ui.message.VisitorListUiKt
import ui.dialog.home.OpenNotificationDialog
import app.ui.support.TextKt2
import app.ui.text.ComposeTextValue
import web.WebScreen
import com.zennovo.velnolix.common.util.backRefresh
import com.zennovo.velnolix.data.CallLogData
import com.zennovo.velnolix.data.MessageGridItem
import com.zennovo.velnolix.data.OfficialMessageData
import com.zennovo.velnolix.data.PrivilegeData
import com.zennovo.velnolix.data.SignInData
import com.zennovo.velnolix.data.TradeDetailVO
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.data.VisitorLogData
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import com.zennovo.velnolix.viewmodel.chat.GiftViewModel
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel

// Restarts one of several composables with the captured arguments and changed flags.
class RouteComposable private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * Parameter order differs from the other constructor: second comes before first, and first is
     * typed as a no-argument callback. Both forward the same four values to the private
     * constructor.
     */
    constructor(second: Any?, first: () -> Unit, changed: Int, kind: Int) : this(kind, first, second, changed)
    constructor(changed: Int, kind: Int, first: Any?, second: Any?) : this(kind, first, second, changed)

    /**
     * The incoming Int is unused; only the flags captured at construction reach the target.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Bit 0 is set on the captured flags before updateChangedFlags adjusts them, so a captured
        // 6 goes in as 7; every branch gets the same value.
        val flags = updateChangedFlags(changed or 1)
        // Kinds 0 through 22 each name one target; 23 and any other value fall through to
        // MessageGridItemView.
        when (kind) {
            0 -> MemberScreens.MemberPrivilegeSettingScreen(first as NavRouteAction, second as MemberViewModel, composer, flags)
            1 -> MemberScreens.MemberPrivilegeSwitchItem(first as PrivilegeData, second as MemberViewModel, composer, flags)
            2 -> WalletDetailUiKt.MemberWalletDetailUI(first as NavRouteAction, second as MyWalletDetailViewModel, composer, flags)
            3 -> WalletDetailUiKt.WalletDetailItemUI(first as TradeDetailVO, second as TradeTypeState, composer, flags)
            4 -> MyWalletUI.MyWalletCenter(first as () -> Unit, second as WalletUiState, composer, flags)
            5 -> ErrorReporter.ChatMoreScreen(first as PopAction, second as ChatMoreViewModel, composer, flags)
            // Here, and in kinds 8, 11 and 14, the target takes second before first, so the two
            // are swapped in the call.
            6 -> TaskUIKt.CalendarDay(second as SignInData, first as () -> Unit, composer, flags)
            // Kinds 7, 9 and 22 all cast second to the same callback type that takes a
            // MessageGridItem.
            7 -> CallListUI.CallItem(first as CallLogData, second as (MessageGridItem) -> Unit, composer, flags)
            8 -> NotificationItemsKt.AvatarFailItem(second as OfficialMessageData, first as () -> Unit, composer, flags)
            9 -> VisitorListUiKt.VisitorItem(first as VisitorLogData, second as (MessageGridItem) -> Unit, composer, flags)
            10 -> EditUserInfoScreen.EditUserInfoUI(first as NavRouteAction, second as EditUserInfoViewModel, composer, flags)
            11 -> WebScreen.Content(second as String, first as PopAction, composer, flags)
            // second is the composable body that runs under the given text style.
            12 -> TextKt2.ProvideTextStyle(first as TextStyle, second as (Composer, Int) -> Unit, composer, flags)
            13 -> StateListViews.StateListContent(first as SnapshotStateList<String>, second as Collection<String>, composer, flags)
            14 -> backRefresh(second as NavController, first as () -> Unit, composer, flags)
            15 -> showPrivacyPolicyText(first as Modifier, second as (AnnotatedString) -> Unit, composer, flags)
            16 -> ActivityEffects.ActivityStringEffect(first as AppContext, second as String, composer, flags)
            17 -> onRemarkInput(first as TextFieldValue, second as (TextFieldValue?) -> Unit, composer, flags)
            18 -> WalletTopDialogKt.WalletDetailTopItemView(first as String, second as String, composer, flags)
            19 -> GiftDialog.GiftDialogContent(first as (Any?) -> Unit, second as GiftViewModel, composer, flags)
            20 -> OpenNotificationDialog.Content(first as () -> Unit, second as () -> Unit, composer, flags)
            // first is the receiver here, and second is passed on without a cast.
            21 -> (first as ComposeTextValue).Content(second, composer, flags)
            22 -> HomeSearchScreenKt.SearchResultItem(first as UserInfoData, second as (MessageGridItem) -> Unit, composer, flags)
            else -> MessageScreenComponents.MessageGridItemView(first as Modifier, second as MessageGridItem, composer, flags)
        }
    }
}
