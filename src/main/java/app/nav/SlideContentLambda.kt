package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import kotlin.jvm.internal.Lambda

// Content of a slide-animated destination: wraps the screen for the selected route in a keyed page group.
internal class SlideContentLambda(
    private val navController: NavController,
    private val caseIndex: Int,
) {
    /**
     * Any caseIndex outside 0..11 falls to the else branch and renders the "edit/userInfo" page,
     * so an unknown index shows that screen instead of failing.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        when (caseIndex) {
            // Cases 0 and 2 take their key from a route's pattern. Only these two cases pass
            // backStackEntry on to the content; every other case gets just navController.
            0 -> TrackedPageGroup(
                WebRoute.route.value,
                { NavContentLambda(backStackEntry, navController, 0)() },
            )

            1 -> TrackedPageGroup(
                "partner",
                { NavContentLambda2(navController, 0)() },
            )

            // The index given to NavContentLambda or NavContentLambda2 selects the screen inside
            // it. It is not the same as caseIndex: NavContentLambda2 is numbered 0..10 across
            // cases 1 and 3..12.
            2 -> TrackedPageGroup(
                BackDoorRouteTable.route.value,
                { NavContentLambda(backStackEntry, navController, 1)() },
            )

            3 -> TrackedPageGroup(
                "BackDoor",
                { NavContentLambda2(navController, 1)() },
            )

            4 -> TrackedPageGroup(
                "auth/realName",
                { NavContentLambda2(navController, 2)() },
            )

            5 -> TrackedPageGroup(
                "member/videoSetting",
                { NavContentLambda2(navController, 3)() },
            )

            6 -> TrackedPageGroup(
                "member/message",
                { NavContentLambda2(navController, 4)() },
            )

            7 -> TrackedPageGroup(
                "member/teenager",
                { NavContentLambda2(navController, 5)() },
            )

            8 -> TrackedPageGroup(
                "auth/realPerson/labour",
                { NavContentLambda2(navController, 6)() },
            )

            9 -> TrackedPageGroup(
                "auth/realPerson/protocol",
                { NavContentLambda2(navController, 7)() },
            )

            10 -> TrackedPageGroup(
                "member/privilege/setting",
                { NavContentLambda2(navController, 8)() },
            )

            11 -> TrackedPageGroup(
                "member/wallet/detail",
                { NavContentLambda2(navController, 9)() },
            )

            else -> TrackedPageGroup(
                "edit/userInfo",
                { NavContentLambda2(navController, 10)() },
            )
        }
    }

}
