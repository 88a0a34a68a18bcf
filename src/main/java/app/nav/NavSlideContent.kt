/*
 * Composes one of three routed pages inside a navigation transition. The public constructor that
 * built the instance decides which page. Each page's content is wrapped in TrackedPageGroup under
 * a fixed route name. The private mode code and the untyped host field are set together: host
 * holds an Activity in modes 0 and 1 and a LazyGridState in mode 2. invoke casts host to match the
 * mode.
 */
package app.nav

import androidx.compose.runtime.currentComposer
import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.compose.ComposeContentLambda
import app.ui.compose.NavGraphLambda

class NavSlideContent private constructor(
    private val mode: Int,
    private val viewModel: AppRoutes,
    private val tabIndex: Int,
    private val navController: NavController,
    private val host: Any
) {

    constructor(
        activity: Activity,
        viewModel: AppRoutes,
        tabIndex: Int,
        navController: NavController
    ) : this(0, viewModel, tabIndex, navController, activity)

    /**
     * Both Activity constructors take the same types, so the order of the parameters alone chooses
     * mode 0 or mode 1.
     */
    constructor(
        viewModel: AppRoutes,
        tabIndex: Int,
        navController: NavController,
        activity: Activity
    ) : this(1, viewModel, tabIndex, navController, activity)

    /**
     * Mode 2 keeps the grid state in host, so no Activity is available on this path.
     */
    constructor(
        viewModel: AppRoutes,
        tabIndex: Int,
        gridState: LazyGridState,
        navController: NavController
    ) : this(2, viewModel, tabIndex, navController, gridState)

    /**
     * The AnimatedContentScope is never read, and the back-stack entry is used only in mode 0.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        when (mode) {
            0 -> {
                val tabIdx = tabIndex
                val nav = navController
                // This cast holds because only the constructor that takes an Activity first sets
                // mode 0.
                val act = host as Activity
                val route = viewModel
                TrackedPageGroup(
                    "member/points/detail",
                    { ComposeContentLambda(entry, act, route, tabIdx, nav)(currentComposer, 0) }
                )
            }
            1 -> {
                val nav = navController
                val route = viewModel
                val tabIdx = tabIndex
                val act = host as Activity
                TrackedPageGroup(
                    "member/points/bind",
                    { NavGraphLambda(route, tabIdx, nav, act, 2)() }
                )
            }
            else -> {
                val nav = navController
                val route = viewModel
                val tabIdx = tabIndex
                // Any mode other than 0 or 1 reaches this branch, and only the grid-state
                // constructor produces one.
                val grid = host as LazyGridState
                TrackedPageGroup(
                    "dynamic/publish",
                    { NavGraphLambda(route, tabIdx, grid, nav, 1)() }
                )
            }
        }
    }
}
