/*
 * Stores the arguments for one of two composable screens in untyped slots. When invoked, it casts
 * them back and calls either the add-user-info screen or a centred top app bar scaffold, chosen by
 * kind. Each public constructor fixes kind and the order in which its parameters fill the slots.
 * The casts in invoke must follow that order exactly, or composition fails with a
 * ClassCastException.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.compose

import androidx.compose.material3.TopAppBarColors
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.nav.NavRouteAction
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import ui.basic.TopCenterAppBarScaffold
import app.ui.compose.AddUserInfoUI as addUserInfoUI

/**
 * Private, so kind and the slot layout can only come from the two typed constructors. The meaning
 * of title, value and arg2 to arg7 depends on kind.
 */
internal class FormComposableLambda private constructor(
    private val kind: Int, private val title: Any?, private val flags: Int,
    private val changedBits: Int, private val value: Any?,
    private val arg2: Any?, private val arg3: Any?, private val arg4: Any?,
    private val arg5: Any?, private val arg6: Any?, private val arg7: Any?
) {
    /**
     * Kind 1 layout: the title string goes into title and the style into value. The two content
     * lambdas go into arg2 and arg3, then actions, modifier, insets and colors into arg4 to arg7.
     */
    constructor(
        value: String, style: TextStyle, leadingContent: Function2<*, *, *>, trailingContent: Function2<*, *, *>,
        actions: Function3<*, *, *, *>, modifier: Modifier, windowInsets: WindowInsets, colors: TopAppBarColors,
        flags: Int, changedBits: Int
    ) : this(1, value, flags, changedBits, style, leadingContent, trailingContent, actions, modifier, windowInsets, colors)

    /**
     * Kind 0 layout: initialSelected goes into title and counts into value. The next three strings
     * go into arg2 to arg4, then navController, appViewModel and model into arg5 to arg7.
     */
    constructor(flags: Int, initialSelected: String, counts: String, onCardTap: String, chartContent: String, onHistoryClick: String, navController: NavRouteAction, appViewModel: () -> Unit, model: AddUserInfoViewModel, changedBits: Int) : this(
        0, initialSelected, flags, changedBits, counts, onCardTap, chartContent, onHistoryClick, navController, appViewModel, model
    )

    @Composable
    operator fun invoke() {
        // Every kind except 0 takes the scaffold path; the constructors can only produce 0 or 1.
        when (kind) {
            0 -> addUserInfoUI(flags.toInt(), title as String, value as String, arg2 as String, arg3 as String, arg4 as String, arg5 as NavRouteAction, arg6 as () -> Unit, arg7 as AddUserInfoViewModel)
            else -> TopCenterAppBarScaffold(title as String, value as TextStyle, arg2 as @Composable () -> Unit, arg3 as @Composable () -> Unit, arg4 as @Composable RowScope.() -> Unit, arg5 as Modifier, arg6 as androidx.compose.foundation.layout.WindowInsets, arg7 as TopAppBarColors)
        }
    }
}
