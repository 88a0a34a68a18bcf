package app.ui.me

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import app.account.ArgumentValidator
import app.callbacks.DispatchLambda
import app.chat.callback.FoldMessageCallback
import app.navigation.NavController
import app.navigation.PopAction
import app.nav.NavRouteAction
import app.chat.ui.ChatMoreUI
import app.chat.ui.foldUI
import app.chat.ui.otherBaseUI
import app.ui.home.HomeScreen
import app.ui.home.HomeTitleWidget
import app.ui.home.messageScreen
import app.wallet.MemberUiState
import app.wallet.MyPointsUiState
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import com.zennovo.velnolix.viewmodel.login.LoginViewModel
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import com.zennovo.velnolix.viewmodel.me.AccountSafeViewModel
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import com.zennovo.velnolix.viewmodel.message.VisitorViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import ui.basic.DialogState
import ui.basic.PublishContentUpdate
import ui.message.ImageSuccessItem
import ui.message.VisitorListUI
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

/**
 * Re-invokes one of several composables, picked by [selector], with the stored
 * arguments and the updated changed flags.
 */
class ScreenContentLambda(
    private val changedBits: Int,
    private val selector: Int,
    private val value0: Any?,
    private val value1: Any?,
    private val value2: Any?,
    private val value3: Any?,
    private val value4: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be the Composer and p2 a Number. The number's value is discarded, and a wrong type
     * for either throws ClassCastException before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Bit 0 is always set on the stored flags before they are updated, so stored 0 becomes 1
        // and 0b100 becomes 0b101.
        val bits = changedBits or 1
        val resolvedFlags = updateChangedFlags(bits)
        // Each branch reads the five slots in its own order, so slot number does not equal
        // parameter position. The selector and the slot contents must be chosen together, or a
        // cast throws. Any selector outside 0–15 falls to the else branch.
        when (selector) {
            // Slot use here: value0 is the String, value3 the Function1, value1 the route action,
            // value2 the Function0 and value4 the ViewModel.
            0 -> ArgumentValidator.accountSafeScreen(
                value0 as String,
                value3 as Function1<*, *>,
                value1 as NavRouteAction,
                value2 as Function0<*>,
                value4 as AccountSafeViewModel,
                composer,
                resolvedFlags,
            )

            1 -> MemberCenterUI.memberBuy(
                value0 as MemberUiState,
                value1 as MemberViewModel,
                value3 as DispatchLambda,
                value2 as Function1<*, *>,
                value4 as DialogState,
                composer,
                resolvedFlags,
            )

            2 -> PointsScreens.drawPointsCenter(
                value0 as String,
                value3 as String,
                value2 as MyPointsUiState,
                value1 as Function0<*>,
                value4 as MyPointsViewModel,
                composer,
                resolvedFlags,
            )

            3 -> PointsScreens.drawWalletBuy(
                value0 as String,
                value3 as String,
                value1 as MyPointsUiState,
                value2 as MyPointsViewModel,
                value4 as DialogState,
                composer,
                resolvedFlags,
            )

            4 -> RealPersonAuthUi.realPersonAuth(
                value1 as PopAction,
                value2 as Function0<*>,
                value0 as Function0<*>,
                value3 as Modifier,
                value4 as RealAuthViewModel,
                composer,
                resolvedFlags,
            )

            5 -> ImageSuccessItem(
                value0 as String,
                value3 as String,
                value1 as String,
                value2 as String,
                value4 as List<*>,
                composer,
                resolvedFlags,
            )

            6 -> VisitorListUI(
                value0 as String,
                value1 as PopAction,
                value3 as Function1<*, *>,
                value2 as Function0<*>,
                value4 as VisitorViewModel,
                composer,
                resolvedFlags,
            )

            7 -> PublishContentUpdate(
                value0 as String,
                value1 as ArrayList<*>,
                value2 as String,
                value3 as Function1<*, *>,
                value4 as Modifier,
                composer,
                resolvedFlags,
            )

            8 -> ChatMoreUI(
                value0 as String,
                value1 as PopAction,
                value2 as Function0<*>,
                value3 as ChatMoreViewModel,
                value4 as NavController,
                composer,
                resolvedFlags,
            )

            9 -> foldUI(
                value3 as Context,
                value1 as ArrayList<*>,
                value2 as List<*>,
                value0 as String,
                value4 as FoldMessageCallback,
                composer,
                resolvedFlags,
            )

            10 -> otherBaseUI(
                value0 as Context,
                value1 as V2TIMMessage,
                value2 as V2TIMMessage,
                value3 as Function1<*, *>,
                value4 as ComposableLambda,
                composer,
                resolvedFlags,
            )

            // This Crossfade takes a target state (value3, a Boolean) and a label (value0).
            // Selector 12 uses the Transition extension instead.
            11 -> Crossfade(
                value3 as Boolean,
                value1 as Modifier,
                value2 as FiniteAnimationSpec<Float>,
                value0 as String,
                value4 as ComposableLambda,
                composer,
                resolvedFlags,
            )

            // The unchecked cast accepts a Transition of any state type.
            12 -> (value0 as Transition<Any?>).Crossfade(
                value1 as Modifier,
                value2 as FiniteAnimationSpec<Float>,
                value3 as Function1<*, *>,
                value4 as ComposableLambda,
                composer,
                resolvedFlags,
            )

            13 -> HomeScreen.dynamicPublishScreen(
                value1 as PopAction,
                value2 as Function0<*>,
                value0 as LazyGridState,
                value3 as Modifier,
                value4 as DynamicPublishViewModel,
                composer,
                resolvedFlags,
            )

            14 -> HomeTitleWidget(
                value0 as HomePageTable,
                value4 as ArrayList<*>,
                value3 as HomeTableCallback,
                value1 as Function0<*>,
                value2 as HomeTableAction,
                composer,
                resolvedFlags,
            )

            15 -> messageScreen(
                value0 as Context,
                value1 as Function0<*>,
                value2 as Function0<*>,
                value3 as Function0<*>,
                value4 as Function0<*>,
                composer,
                resolvedFlags,
            )

            else -> com.bumptech.glide.c_2.a(
                value0 as String,
                value1 as Function0<*>,
                value3 as G6.i_2,
                value2 as NavRouteAction,
                value4 as LoginViewModel,
                composer,
                resolvedFlags,
            )
        }
        // Every branch, including the else branch, ends here with Unit.
        return Unit
    }

    /**
     * The selector is fixed at 14. Parameters go to slots table→value0, onBack→value1,
     * action→value2, onSelect→value3 and list→value4, matching the casts in branch 14.
     */
    constructor(
        table: HomePageTable,
        list: ArrayList<*>,
        onSelect: HomeTableCallback,
        onBack: Function0<*>,
        action: HomeTableAction,
        composerChangedFlags: Int,
    ) : this(
        composerChangedFlags,
        SCREEN_SELECTOR_HOME_TITLE_WIDGET,
        table,
        onBack,
        action,
        onSelect,
        list,
    )

    /**
     * Slots are text→value0, second→value1, third→value2, first→value3 and content→value4. This
     * fits branch 11, where first is the Boolean target state.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        text: String,
        content: Function2<*, *, *>,
        composerChangedFlags: Int,
        screenType: Int,
    ) : this(
        composerChangedFlags,
        screenType,
        text,
        second,
        third,
        first,
        content,
    )

    /**
     * The parameter order differs from the slot order: action goes to value2 and callback to
     * value3, as branches 0 and 6 expect.
     */
    constructor(
        first: Any?,
        second: Any?,
        callback: Function<*>,
        action: Function<*>,
        last: Any?,
        composerChangedFlags: Int,
        screenType: Int,
    ) : this(
        composerChangedFlags,
        screenType,
        first,
        second,
        action,
        callback,
        last,
    )

    /**
     * Slots are text→value0, first→value3, second→value1, third→value2 and fourth→value4. In
     * branch 5 this makes first the second String argument.
     */
    constructor(
        text: String,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        composerChangedFlags: Int,
        screenType: Int,
    ) : this(
        composerChangedFlags,
        screenType,
        text,
        second,
        third,
        first,
        fourth,
    )

    /**
     * The selector is fixed at 2. The title lands in value3 and onBack in value1, which is where
     * branch 2 reads them.
     */
    constructor(
        content: String,
        title: String,
        points: MyPointsUiState,
        onBack: Function0<*>,
        viewModel: MyPointsViewModel,
        composerChangedFlags: Int,
    ) : this(
        composerChangedFlags,
        SCREEN_SELECTOR_DRAW_POINTS,
        content,
        onBack,
        points,
        title,
        viewModel,
    )

    /**
     * state goes to value0 and popAction to value1. This fits branch 4, where state is a
     * Function0, and branch 13, where it is a LazyGridState.
     */
    constructor(
        popAction: Lambda<*>,
        onClick: Function0<*>,
        state: Any?,
        modifier: Modifier,
        viewModel: ViewModel,
        composerChangedFlags: Int,
        screenType: Int,
    ) : this(
        composerChangedFlags,
        screenType,
        state,
        popAction,
        onClick,
        modifier,
        viewModel,
    )

    /**
     * These values must stay equal to the matching branch numbers in invoke.
     */
    companion object {
        const val SCREEN_SELECTOR_DRAW_POINTS: Int = 2
        const val SCREEN_SELECTOR_HOME_TITLE_WIDGET: Int = 14
    }
}
