package app.nav

import androidx.compose.runtime.Composable
import app.navigation.PopAction
import app.ui.callbacks.SplashContent

class NavTransitionContent(
    index: Int,
    private val navController: T0.F,
    private val viewModel: AppRoutes
) : @Composable (x.F, T0.l_2) -> Unit {
    // This constructor ignores its index and always selects the fade content.
    private var mode = 0

    /**
     * Runs after the primary constructor, so mode ends as 1 and invoke shows the user/task group.
     */
    constructor(navController: T0.F, viewModel: AppRoutes) : this(0, navController, viewModel) {
        mode = 1
    }

    @Composable
    override fun invoke(
        scope: x.F,
        entry: T0.l_2
    ) {
        // Mode 0 (primary constructor) shows SplashContent; any other mode shows the tracked
        // user/task group.
        when (mode) {
            0 -> {
                SplashContent(
                    onEditClick = PopAction(navController, 12),
                    onMemberClick = StringCallbackLambda(viewModel, 9),
                    onMicClick = StringCallbackLambda(viewModel, 10),
                    onToggleTheme = NoArgCallbackLambda(viewModel, 9),
                    onCheckVersion = UserInfoSubmitLambda(viewModel, 0),
                    onSign = StringCallbackLambda(viewModel, 11),
                    onForum = null
                )
            }
            else -> {
                VelnoLixNavGraph.TrackedPageGroup(
                    "user/task",
                    NavSectionLambda(navController, viewModel)
                )
            }
        }
    }
}
