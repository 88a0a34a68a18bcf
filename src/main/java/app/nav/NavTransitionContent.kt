/*
 * Composes either the splash content or the "user/task" page for a navigation destination,
 * depending on which constructor built the instance. The splash branch wires each screen-opening
 * callback to a coded callback object over the same route holder. The other branch wraps
 * NavSectionLambda in TrackedPageGroup.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.navigation.PopAction
import app.ui.callbacks.SplashContent

class NavTransitionContent(
    index: Int,
    private val navController: NavController,
    private val viewModel: AppRoutes
) {
    // This constructor ignores its index and always selects the fade content.
    private var mode = 0

    /**
     * This body runs after the primary constructor and the field initialiser, so the 1 replaces
     * the default 0. invoke then takes the "user/task" branch.
     */
    constructor(navController: NavController, viewModel: AppRoutes) : this(0, navController, viewModel) {
        mode = 1
    }

    /**
     * Neither the transition scope nor the back-stack entry is read in either branch.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        when (mode) {
            0 -> {
                // Each splash callback is a separate object, picked by its numeric code, over the
                // same route holder. Only key1 is built from the navigation controller.
                SplashContent(
                    key1 = PopAction(navController, 12),
                    openLoginUI = StringCallbackLambda(viewModel, 9),
                    openPassWordUI = StringCallbackLambda(viewModel, 10),
                    openHomeUI = NoArgCallbackLambda(viewModel, 9),
                    addInfoUI = UserInfoSubmitLambda(viewModel, 0),
                    openWeb = StringCallbackLambda(viewModel, 11),
                )
            }
            else -> {
                TrackedPageGroup(
                    "user/task",
                    { NavSectionLambda(navController, viewModel)(currentComposer, 0) }
                )
            }
        }
    }
}
