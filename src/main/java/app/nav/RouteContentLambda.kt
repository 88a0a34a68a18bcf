package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.ScreenSetup
import app.ui.home.MainScreen
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

// Content of a navigation graph destination; index selects which route is shown.
class RouteContentLambda(
    val navController: AppRoutes,
    val changed: Int,
    val modifier: NavHostController,
    val index: Int
) {

    // Main tab bar destination.
    constructor(changed: Int, modifier: NavHostController, navController: AppRoutes) :
        this(navController, changed, modifier, 19)

    /**
     * Composes the destination picked by index. Every nested screen receives this.changed, the
     * value fixed at construction.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Values 0 to 18 each map to one route. Any other value falls to the else branch and shows
        // the main tab bar instead of a route, including the 19 set by the secondary constructor
        // and any negative number.
        when (index) {
            0 -> {
                // traceEventStart and traceEventEnd must stay paired. Any return or throw added
                // between them leaves the trace section open.
                if (isTraceInProgress()) {
                    // The numeric key and the label mark this section in a trace. Each branch has
                    // its own pair, so a copied branch that keeps them makes two destinations look
                    // like one section.
                    traceEventStart(
                        -172470553,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:354)"
                    )
                }
                TrackedPage(
                    "home/search",
                    { NavSectionLambda(navController, this.changed, modifier, 0)() }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        589410758,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:369)"
                    )
                }
                TrackedPage(
                    "NotificationList",
                    { NavSectionLambda(navController, this.changed, modifier, 1)() }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            2 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -845801836,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:386)"
                    )
                }
                TrackedPage(
                    "CallList",
                    { NavSectionLambda(navController, this.changed, modifier, 2)() }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            3 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -83920525,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:400)"
                    )
                }
                // The page name is the route pattern of the route object.
                TrackedPage(
                    VisitorListRoute.route.value,
                    { RouteContent(backStackEntry, navController, this.changed, modifier, 0)(currentComposer, 0) }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            4 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1701541858,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:420)"
                    )
                }
                TrackedPage(
                    "Chat/{id}/{message}",
                    { RouteContent(backStackEntry, navController, this.changed, modifier, 1)(currentComposer, 0) }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            5 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        677960786,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:440)"
                    )
                }
                TrackedPage(
                    "ChatMore/{userId}",
                    { RouteContent(backStackEntry, navController, this.changed, modifier, 2)(currentComposer, 0) }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            6 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1439842097,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:459)"
                    )
                }
                TrackedPage(
                    UserDetailRoute.route.value,
                    { RouteContent(backStackEntry, navController, this.changed, modifier, 3)(currentComposer, 0) }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            7 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1331362577,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:489)"
                    )
                }
                // The trailing numbers in NavSectionLambda and RouteContent count
                // separately. NavSectionLambda runs 0 to 6 and RouteContent runs 0 to 11.
                // Neither follows the numbering of this when. This branch is 7 but passes 3.
                TrackedPage(
                    "feedback",
                    { NavSectionLambda(navController, this.changed, modifier, 3)() }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            8 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        954281356,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:545)"
                    )
                }
                TrackedPage(
                    "Setting/get?phone={phone}",
                    { RouteContent(backStackEntry, navController, this.changed, modifier, 4)(currentComposer, 0) }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            9 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1297682325,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:581)"
                    )
                }
                TrackedPage(
                    "auth/realPerson",
                    { NavSectionLambda(navController, this.changed, modifier, 4)() }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            10 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1959083090,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:664)"
                    )
                }
                TrackedPage(
                    "member/center",
                    { NavSectionLambda(navController, this.changed, modifier, 5)() }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            11 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1197201779,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:682)"
                    )
                }
                TrackedPage(
                    "member/wallet",
                    { NavSectionLambda(navController, this.changed, modifier, 6)() }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            12 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1431843123,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:778)"
                    )
                }
                // Branch 12 passes 6 and branch 13 passes 5, so the inner numbers are not even in
                // branch order. Adding a destination means checking the inner number directly
                // rather than counting branches.
                TrackedPage(
                    "AccountSafe/{phone}",
                    { RouteContent(backStackEntry, navController, this.changed, modifier, 6)(currentComposer, 0) }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            13 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -334188827,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:129)"
                    )
                }
                TrackedPage(
                    "Phone/{isCanBack}",
                    { RouteContent(backStackEntry, navController, this.changed, modifier, 5)(currentComposer, 0) }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            14 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1210672434,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:154)"
                    )
                }
                TrackedPage(
                    VerifyCodeRoute.route.value,
                    { RouteContent(backStackEntry, navController, this.changed, modifier, 7)(currentComposer, 0) }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            15 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -448791123,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:184)"
                    )
                }
                // The page name is the route pattern this destination is registered under.
                TrackedPage(
                    backStackEntry.destination.route.orEmpty(),
                    { RouteContent(backStackEntry, navController, this.changed, modifier, 8)(currentComposer, 0) }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            16 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        313090188,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:210)"
                    )
                }
                TrackedPage(
                    "updatePhone/{phone}",
                    { RouteContent(backStackEntry, navController, this.changed, modifier, 9)(currentComposer, 0) }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            17 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1074971499,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:241)"
                    )
                }
                TrackedPage(
                    "Password/{phone}",
                    { RouteContent(backStackEntry, navController, this.changed, modifier, 10)(currentComposer, 0) }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            18 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        177779236,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:269)"
                    )
                }
                TrackedPage(
                    "AddUserinfo/set?phone={phone}&password={password}&code={code}&token={token}&type={type}&codeToken={codeToken}",
                    { RouteContent(backStackEntry, navController, this.changed, modifier, 11)(currentComposer, 0) }
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        939660547,
                        0,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:297)"
                    )
                }
                // Runs every time this branch composes, before the tab bar.
                ScreenSetup.setup()
                // The tab host's back action (NavRouteAction 15) leaves the app; it and the tab
                // host act on the same NavHostController.
                MainScreen(
                    NavRouteAction(modifier, 15),
                    navController,
                    modifier,
                )
                // Closes the section opened at the top of this branch. It is reached only if both
                // ScreenSetup.setup and MainScreen return normally.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
