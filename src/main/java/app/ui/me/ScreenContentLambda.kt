/*
 * Stores a selector and five untyped values, and when called as a Function2 with a Composer and a
 * number, casts the values to the parameter types of the composable the selector picks and calls
 * it inside composer.call. The secondary constructors put their arguments into the value slots in
 * fixed patterns, so each constructor fits only the selectors whose casts match those slots. For
 * selectors 2, 5, 11 and 14, the composable receives the arguments in the constructor's own order.
 * A slot holding the wrong type is not noticed when the object is built, only when invoke casts
 * it.
 */
package app.ui.me

import android.content.Context
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.callbacks.DispatchLambda
import app.navigation.PopAction
import app.nav.NavRouteAction
import app.chat.ui.ChatMoreUI
import com.zennovo.velnolix.data.ChatTextIconItem
import app.chat.ui.FoldUI
import app.chat.ui.OtherBaseUI
import app.profile2.DynamicPublishScreen
import app.ui.home.HomeTitleWidget
import app.ui.home.MessageGrid
import app.wallet.MemberUiState
import app.wallet.MyPointsUiState
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.data.VisitorLogData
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
import ui.basic.MultilayerPicker
import ui.login2.PasswordScreen
import ui.message.ImageSuccessItem
import ui.message.VisitorListUI
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.compose.call
import app.ui.home.HomeScreen

// The home title widget's callbacks under the names this file gives them: onItemSelect (the
// tab picked by index) and onTitleClick.
private typealias HomeTableCallback = (Int) -> Unit
private typealias HomeTableAction = () -> Unit

/**
 * Re-invokes one of several composables, picked by [selector], with the stored
 * arguments. [changedBits] is kept from the caller and not read.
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
     * The casts to generic and function types check only the raw class at runtime, so a lambda
     * with other parameter types or a list with other element types passes here and fails later
     * where it is used.
     */
    @OptIn(ExperimentalAnimationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the Composer, and p2 must be a Number; its value is converted and then
        // dropped.
        val composer = p1 as Composer
        (p2 as Number).toInt()
        composer.call {
            // The selector never changes after construction, so each instance always renders the
            // same composable.
            when (selector) {
                0 -> AccountSafeScreen(
                    value0 as String,
                    value3 as (String?) -> Unit,
                    value1 as NavRouteAction,
                    value2 as () -> Unit,
                    value4 as AccountSafeViewModel,
                )

                1 -> (value0 as MemberUiState).memberBuy(
                    value1 as MemberViewModel,
                    value3 as DispatchLambda,
                    value2 as (String) -> Unit,
                    value4 as DialogState,
                )

                // Built by the MyPoints constructor, this branch gives MyPointsCenter content,
                // title, points, onBack and viewModel in that order.
                2 -> MyPointsCenter(
                    value0 as String,
                    value3 as String,
                    value2 as MyPointsUiState,
                    value1 as () -> Unit,
                    value4 as MyPointsViewModel,
                )

                3 -> WalletBuyUI(
                    value0 as String,
                    value3 as String,
                    value1 as MyPointsUiState,
                    value2 as MyPointsViewModel,
                    value4 as DialogState,
                )

                // With the five-argument Lambda constructor, state sits in value0 and must be a ()
                // -> Unit here, while popAction, onClick, modifier and viewModel fill value1 to
                // value4.
                4 -> RealPersonAuthUI(
                    value1 as PopAction,
                    value2 as () -> Unit,
                    value0 as () -> Unit,
                    value3 as Modifier,
                    value4 as RealAuthViewModel,
                )

                // With the String-first constructor, which stores first in value3,
                // ImageSuccessItem receives text, first, second, third and fourth in that order.
                5 -> ImageSuccessItem(
                    value0 as String,
                    value3 as String,
                    value1 as String,
                    value2 as String,
                    value4 as List<String>,
                )

                // Fits the constructor that takes a callback and an action: the callback lands in
                // value3 as the VisitorLogData handler, and the action lands in value2.
                6 -> VisitorListUI(
                    value0 as String,
                    value1 as PopAction,
                    value3 as (VisitorLogData) -> Unit,
                    value2 as () -> Unit,
                    value4 as VisitorViewModel,
                )

                // value1 must be a java.util.ArrayList, so a List of any other class fails this
                // cast.
                7 -> MultilayerPicker(
                    value0 as String,
                    value1 as ArrayList<String>,
                    value2 as String,
                    value3 as (String) -> Unit,
                    value4 as Modifier,
                )

                8 -> ChatMoreUI(
                    value0 as String,
                    value1 as PopAction,
                    value2 as () -> Unit,
                    value3 as ChatMoreViewModel,
                    value4 as NavController,
                )

                9 -> FoldUI(
                    value3 as Context,
                    value1 as ArrayList<ChatTextIconItem>,
                    value2 as List<String>,
                    value0 as String,
                    value4 as (Int) -> Unit,
                )

                10 -> OtherBaseUI(
                    value0 as Context,
                    value1 as V2TIMMessage,
                    value2 as V2TIMMessage,
                    value3 as (V2TIMMessage) -> Unit,
                    value4 as @Composable () -> Unit,
                )

                // With the constructor that takes text and content, first becomes the Boolean
                // target state, second the Modifier, third the animation spec, text the label and
                // content the composable for each state.
                11 -> Crossfade(
                    value3 as Boolean,
                    value1 as Modifier,
                    value2 as FiniteAnimationSpec<Float>,
                    value0 as String,
                    value4 as @Composable (Boolean) -> Unit,
                )

                // value0 is the Transition receiver. value3 maps each state to the key that
                // Crossfade compares.
                12 -> (value0 as Transition<Any?>).Crossfade(
                    value1 as Modifier,
                    value2 as FiniteAnimationSpec<Float>,
                    value3 as (Any?) -> Any?,
                    value4 as @Composable (Any?) -> Unit,
                )

                // Uses the same slot pattern as selector 4, but value0 holds a LazyGridState
                // instead of a function.
                13 -> DynamicPublishScreen(
                    value1 as PopAction,
                    value2 as () -> Unit,
                    value0 as LazyGridState,
                    value3 as Modifier,
                    value4 as DynamicPublishViewModel,
                )

                // Built by the HomePageTable constructor, this branch gives HomeTitleWidget table,
                // list, onSelect, onBack and action in that order. The list is accepted as
                // ArrayList<*> but cast here to ArrayList<String>.
                14 -> HomeTitleWidget(
                    value0 as HomePageTable,
                    value4 as ArrayList<String>,
                    value3 as HomeTableCallback,
                    value1 as () -> Unit,
                    value2 as HomeTableAction,
                )

                // All four callbacks share the type () -> Unit, so swapped slots pass every cast
                // and simply wire the wrong actions.
                15 -> MessageGrid(
                    value0 as Context,
                    value1 as () -> Unit,
                    value2 as () -> Unit,
                    value3 as () -> Unit,
                    value4 as () -> Unit,
                )

                // The six-argument function is the register callback.
                else -> PasswordScreen(
                    value0 as String,
                    value1 as () -> Unit,
                    value3 as (String?, String?, String?, String?, Int, String?) -> Unit,
                    value2 as NavRouteAction,
                    value4 as LoginViewModel,
                )
            }
        }
        // Always returns Unit, so the Any? result of Function2 carries nothing.
        return Unit
    }

    /**
     * Fixes the selector to 14 and stores table, onBack, action, onSelect and list in value0 to
     * value4.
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
     * Stores text, second, third, first and content in value0 to value4, which fits selector 11.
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
     * Stores first, second, action, callback and last in value0 to value4. This fits selectors 0
     * and 6, whose value3 is a one-argument callback and whose value2 is a no-argument action.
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
     * Stores text, second, third, first and fourth. For selector 7, first must be the (String) ->
     * Unit callback and fourth must be the Modifier.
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
     * Fixes the selector to 2 and stores content, onBack, points, title and viewModel in value0 to
     * value4.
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
     * Stores state, popAction, onClick, modifier and viewModel in value0 to value4, which fits
     * selectors 4 and 13.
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

    companion object {
        const val SCREEN_SELECTOR_DRAW_POINTS: Int = 2
        const val SCREEN_SELECTOR_HOME_TITLE_WIDGET: Int = 14
    }
}
