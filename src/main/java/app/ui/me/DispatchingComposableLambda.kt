/*
 * Builds composable content lambdas that call one of ten composables with four captured arguments,
 * chosen by an integer kind. The main function keeps its arguments in untyped slots. Each branch
 * casts every slot to the parameter type its callee needs. The two overloads only reorder their
 * parameters into those slots before delegating. The casts run only when the returned lambda is
 * invoked, so a slot holding the wrong type fails at that point with a ClassCastException, not
 * when the lambda is built.
 */
package app.ui.me

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.action.ItemClickAction
import app.navigation.AppNavGraph
import app.nav.AppRoutes
import app.navigation.PopAction
import app.ui.detail.InfoTextBlock
import app.ui.home.HomeSearchScreen
import app.ui.home.MainScreen
import com.zennovo.velnolix.data.FriendPageTable
import com.zennovo.velnolix.data.UserRemark
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import com.zennovo.velnolix.viewmodel.main.home.HomeSearchViewModel
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel
import kotlin.jvm.internal.Lambda

// Recomposes one of several screens with the captured arguments; kind picks the screen.
fun DispatchingComposableLambda(
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?,
    changed: Int,
    kind: Int
): (Composer, Int) -> Unit = { composer: Composer, _: Int ->
    val flags = updateChangedFlags(changed or 1)
    when (kind) {
        // Every branch receives the captured changed mask with its low bit set and passed through
        // updateChangedFlags. The Int the composer hands to the lambda is ignored. Kind 0 forwards
        // the four slots in their own order.
        0 -> RemarkEditDialog(
            first as UserRemark,
            second as Function1<*, *>,
            third as Function1<*, *>,
            fourth as FriendViewModel,
            composer,
            flags
        )
        // Here the slots are not positional: the callee gets first, third, fourth, second.
        // Example: the overload below passes (table, onSelect, list, onBack), so first=table,
        // second=onSelect, third=list, fourth=onBack, and this branch calls
        // FriendPageContent(table, list, onBack, onSelect).
        1 -> FriendPageContent(
            first as FriendPageTable,
            third as ArrayList<*>,
            fourth as Function0<*>,
            second as FriendTabSelectLambda,
            composer,
            flags
        )
        // As in kind 1, third is passed before second, so the second slot must hold the Function1
        // and the third slot the Function0.
        2 -> MemberCenterScreen(
            first as T0.r_2,
            third as Function0<*>,
            second as Function1<*, *>,
            fourth as MemberViewModel,
            composer,
            flags
        )
        3 -> MySettingScreen(
            first as Function0<*>,
            second as Function1<*, *>,
            third as Modifier,
            fourth as MySettingViewModel,
            composer,
            flags
        )
        4 -> MyPointsScreen(
            first as PopAction,
            second as Function1<*, *>,
            third as ItemClickAction,
            fourth as MyPointsViewModel,
            composer,
            flags
        )
        5 -> InfoTextBlock(
            first as String,
            second as String,
            third as String,
            fourth as String,
            composer,
            flags
        )
        6 -> G.C.a(
            first as G.h_2,
            second as G.n0_2,
            third as G.x0_2,
            fourth as Function2<*, *, *>,
            composer,
            flags
        )
        7 -> AppNavGraph(
            first as Activity,
            second as AppRoutes,
            third as Modifier,
            fourth as T0.F,
            composer,
            flags
        )
        // Third again comes before second. Any kind outside 0 to 8, negative values included,
        // falls through to the MainScreen branch below.
        8 -> HomeSearchScreen(
            first as T0.r_2,
            third as Modifier,
            second as Function1<*, *>,
            fourth as HomeSearchViewModel,
            composer,
            flags
        )
        else -> MainScreen(
            first as PopAction,
            second as AppRoutes,
            third as T0.F,
            fourth as MainViewModel,
            composer,
            flags
        )
    }
}

/**
 * Fixed to kind 1. The parameters are laid into the slots so that branch 1's reordering restores
 * the callee's order.
 */
fun DispatchingComposableLambda(
    table: FriendPageTable,
    list: ArrayList<*>,
    onBack: Function0<*>,
    onSelect: FriendTabSelectLambda,
    changed: Int
): (Composer, Int) -> Unit = DispatchingComposableLambda(table, onSelect, list, onBack, changed, 1)

/**
 * Swaps second and third. The callback lands in the second slot, which kinds 0, 2, 3, 4 and 8 cast
 * to Function1, and second lands in the third slot. The kind is passed through unchanged.
 */
fun DispatchingComposableLambda(
    first: Lambda<*>,
    second: Any?,
    callback: Function1<*, *>,
    viewModel: androidx.lifecycle.d0_2,
    changed: Int,
    kind: Int
): (Composer, Int) -> Unit = DispatchingComposableLambda(first, callback, second, viewModel, changed, kind)
