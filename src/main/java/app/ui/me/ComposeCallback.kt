/*
 * Keeps the arguments of one of four composable screen calls in nine untyped slots plus a kind
 * number, and replays that call when invoke runs. Each public constructor fixes the kind and
 * decides which slot holds which argument. The matching branch of invoke reads the same slots back
 * and casts them to the callee's parameter types. Slots are read-only, so one instance repeats the
 * same call on every recomposition. A constructor and its branch must change together: a slot
 * mismatch still compiles and only fails at runtime, with a ClassCastException at the cast or
 * where the wrongly typed value is first used.
 */
package app.ui.me

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.PopAction
import app.ui.home.HomeScreen
import app.ui.home.SendCallInviteAction
import app.ui.home.renderDynamicScreen
import app.utils.settingScreen
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel

// Re-runs one of four screens; which values the slots hold depends on the kind.
class ComposeCallback private constructor(
    private val kind: Int,
    private val lead: Any?,
    private val target: Any?,
    private val extra: Any?,
    private val owner: Any?,
    private val firstHandler: Function1<*, *>,
    private val secondHandler: Function1<*, *>,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val lastArg: Any?,
    private val changedFlags: Int,
) {
    /**
     * Kind 1, the navigation host. The start route goes in lead and the controller in target, and
     * the graph builder goes last.
     */
    constructor(
        controller: NavHostController,
        modifier: Modifier,
        alignment: Alignment,
        route: String,
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        onThird: Function1<*, *>,
        onFourth: Function1<*, *>,
        builder: NavGraphBuilder.() -> Unit,
        changedFlags: Int,
    ) : this(1, route, controller, modifier, alignment, onFirst, onSecond, onThird, onFourth, builder, changedFlags)

    /**
     * Kind 2, the dynamic screen. The modifier goes in lead, the two actions in target and extra,
     * and the view model in owner. The list and grid states go in fourthArg and lastArg.
     */
    constructor(
        modifier: Modifier,
        listState: LazyListState,
        gridState: LazyGridState,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        onThird: Function1<*, *>,
        viewModel: DynamicViewModel,
        changedFlags: Int,
    ) : this(2, modifier, firstAction, secondAction, viewModel, onFirst, onSecond, onThird, listState, gridState, changedFlags)

    /**
     * Kind 3, the home screen. The list and grid states go in thirdArg and fourthArg, the invite
     * action in lastArg, and the two actions in target and extra.
     */
    constructor(
        modifier: Modifier,
        listState: LazyListState,
        gridState: LazyGridState,
        firstAction: Function0<*>,
        onFirst: Function1<*, *>,
        inviteAction: SendCallInviteAction,
        secondAction: Function0<*>,
        onSecond: Function1<*, *>,
        viewModel: HomeViewModel,
        changedFlags: Int,
    ) : this(3, modifier, firstAction, secondAction, viewModel, onFirst, onSecond, listState, gridState, inviteAction, changedFlags)

    /**
     * Kind 0, the settings screen. The title goes in lead, the pop action in target, the plain
     * action in extra and the view model in owner.
     */
    constructor(
        title: String,
        popAction: PopAction,
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        onThird: Function1<*, *>,
        onFourth: Function1<*, *>,
        action: Function0<*>,
        viewModel: MySettingViewModel,
        onLast: Function1<*, *>,
        changedFlags: Int,
    ) : this(0, title, popAction, action, viewModel, onFirst, onSecond, onThird, onFourth, onLast, changedFlags)

    @Composable
    fun invoke() {
        // Only kind 3 reaches the else branch. The constructor that takes kind directly is
        // private, and the four public ones set kinds 0 to 3.
        when (kind) {
            0 -> settingScreen(
                lead as String,
                target.cast(),
                firstHandler.cast(),
                secondHandler.cast(),
                thirdArg.cast(),
                fourthArg.cast(),
                extra.cast(),
                owner as MySettingViewModel,
                lastArg.cast()
            )
            1 -> NavHost(
                navController = target as NavHostController,
                startDestination = lead as String,
                modifier = extra as Modifier,
                contentAlignment = owner as Alignment,
                enterTransition = firstHandler.cast(),
                exitTransition = secondHandler.cast(),
                popEnterTransition = thirdArg.cast(),
                popExitTransition = fourthArg.cast(),
                builder = lastArg.cast()
            )
            // The states come from fourthArg and lastArg but are passed before the actions, so the
            // argument order differs from the slot order.
            2 -> renderDynamicScreen(
                lead as Modifier,
                fourthArg as LazyListState,
                lastArg as LazyGridState,
                target.cast(),
                extra.cast(),
                firstHandler.cast(),
                secondHandler.cast(),
                thirdArg.cast(),
                owner as DynamicViewModel
            )
            else -> HomeScreen(
                lead as Modifier,
                thirdArg as LazyListState,
                fourthArg as LazyGridState,
                target.cast(),
                firstHandler.cast(),
                lastArg.cast(),
                extra.cast(),
                secondHandler.cast(),
                owner as HomeViewModel
            )
        }
    }
}

// Unchecked cast whose target type is taken from the parameter it is passed to.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.cast(): T = this as T
