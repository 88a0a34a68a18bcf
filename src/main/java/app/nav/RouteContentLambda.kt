/*
 * Composes the content of one navigation destination, picked by the index fixed when the object is
 * built. Callers invoke it with an animation scope, a back stack entry, a composer and change
 * flags. The when on index chooses one route. Each of indexes 0 to 18 wraps a screen object in a
 * keyed composable lambda and passes it, with a page name, to ListContentLambda.routeContent,
 * which composes it inside TrackedPage. Any other index, such as the 19 set by the secondary
 * constructor, calls ScreenSetup.setup and then composes the main tab bar.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.ScreenSetup
import app.ui.compose.call
import app.main.mainTabBar

// The graph's content classes under the names this file gives them.
private typealias ComposeEmptyLambda = NavSectionLambda
/**
 * Only routes whose pattern has arguments, or whose name comes from the entry, build
 * NavBackStackScreen and so receive the back stack entry. ComposeEmptyLambda gets only
 * navController, this.changed and modifier, so its screens cannot read per-entry arguments through
 * this class.
 */
private typealias NavBackStackScreen = RouteContent

// A destination's content as compiled code calls it: scope, back stack entry, composer, flags.
private typealias Pane = (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit

/** TrackedPage for the explicit-composer body below. */
private object ListContentLambda {
    /**
     * Tracks [route] as the shown page and composes [content] in it. [changed] is not read:
     * TrackedPage runs in the composer's current group.
     */
    fun routeContent(route: String, content: ComposableLambda, composer: Composer, changed: Int) {
        // The whole body, TrackedPage and the content inside it, runs in a single composer.call
        // block, so the tracked page and its content compose together.
        composer.call {
            // The wrapped content is called with the composer current inside TrackedPage, not the
            // composer parameter, and with flags 0, so it gets no unchanged hints from this call.
            TrackedPage(route) { content(currentComposer, 0) }
        }
    }
}

// Content of a navigation graph destination; index selects which route is shown.
class RouteContentLambda(
    val navController: AppRoutes,
    val changed: Int,
    val modifier: NavHostController,
    val index: Int
) : Pane {

    // Main tab bar destination.
    constructor(changed: Int, modifier: NavHostController, navController: AppRoutes) :
        this(navController, changed, modifier, 19)

    /**
     * Composes the destination picked by index. The changed parameter shadows the property of the
     * same name. Only the trace calls read the parameter. Every nested screen receives
     * this.changed, the value fixed at construction.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Index never changes after construction, so each instance always shows the same route.
        // For example, index 4 always composes the Chat screen, and 19 or any value above 18 or
        // below 0 falls to else.
        when (index) {
            // Search route with no arguments. The screen object is ComposeEmptyLambda with its own
            // index 0, which is separate from this class's index.
            0 -> {
                // Each branch checks tracing before starting an event and again before ending it.
                // The key differs per branch, and the invoke flags are passed as the dirty value.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -172470553,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:354)"
                    )
                }
                // composableLambda with a fixed key keeps one ComposableLambda per key in the
                // current composer group and updates its block on later compositions, so the
                // screen object built on each pass replaces the old one. The trailing 48 has no
                // effect here because routeContent ignores its changed argument.
                ListContentLambda.routeContent(
                    "home/search",
                    composableLambda(
                        composer,
                        1129726970,
                        true,
                        ComposeEmptyLambda(navController, this.changed, modifier, 0)
                    ),
                    composer,
                    48
                )
                // This closes the event opened above, and only while a trace is in progress.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Notification list, with no arguments. It uses ComposeEmptyLambda index 1 and its own
            // lambda key, so its remembered lambda is separate from branch 0's.
            1 -> {
                // Same guarded trace pattern as branch 0, with a key unique to this branch.
                if (isTraceInProgress()) {
                    traceEventStart(
                        589410758,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:369)"
                    )
                }
                ListContentLambda.routeContent(
                    "NotificationList",
                    composableLambda(
                        composer,
                        1891608281,
                        true,
                        ComposeEmptyLambda(navController, this.changed, modifier, 1)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Call list, with no arguments, built as ComposeEmptyLambda index 2.
            2 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -845801836,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:386)"
                    )
                }
                // The page name is a fixed string, so the tracked name stays the same whatever
                // arguments the entry holds.
                ListContentLambda.routeContent(
                    "CallList",
                    composableLambda(
                        composer,
                        867615713,
                        true,
                        ComposeEmptyLambda(navController, this.changed, modifier, 2)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // First branch that builds NavBackStackScreen, with index 0. It passes the back stack
            // entry so the screen can reach this destination's arguments.
            3 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -83920525,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:400)"
                    )
                }
                // The page name is the route pattern of the route object.
                ListContentLambda.routeContent(
                    VisitorListRoute.route.value,
                    composableLambda(
                        composer,
                        1629497024,
                        true,
                        NavBackStackScreen(backStackEntry, navController, this.changed, modifier, 0)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Chat route with two path placeholders, {id} and {message}. NavBackStackScreen index
            // 1 gets the entry that carries them.
            4 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1701541858,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:420)"
                    )
                }
                // The tracked page name is the pattern with its placeholders, not the filled-in
                // path. Every chat therefore tracks under one name.
                ListContentLambda.routeContent(
                    "Chat/{id}/{message}",
                    composableLambda(
                        composer,
                        -1165945745,
                        true,
                        NavBackStackScreen(backStackEntry, navController, this.changed, modifier, 1)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Route with a single {userId} path placeholder, handled by NavBackStackScreen index
            // 2.
            5 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        677960786,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:440)"
                    )
                }
                ListContentLambda.routeContent(
                    "ChatMore/{userId}",
                    composableLambda(
                        composer,
                        -1903588961,
                        true,
                        NavBackStackScreen(backStackEntry, navController, this.changed, modifier, 2)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // User detail route. Its name comes from UserDetailRoute.route.value, as branch 3 does
            // for VisitorListRoute. It uses NavBackStackScreen index 3.
            6 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1439842097,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:459)"
                    )
                }
                ListContentLambda.routeContent(
                    UserDetailRoute.route.value,
                    composableLambda(
                        composer,
                        -1141707650,
                        true,
                        NavBackStackScreen(backStackEntry, navController, this.changed, modifier, 3)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Feedback route, with no arguments. This class's index 7 maps to ComposeEmptyLambda
            // index 3, so the two index sets do not line up.
            7 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1331362577,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:489)"
                    )
                }
                ListContentLambda.routeContent(
                    "feedback",
                    composableLambda(
                        composer,
                        382054972,
                        true,
                        ComposeEmptyLambda(navController, this.changed, modifier, 3)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Setting route whose phone is a query argument, not a path segment. It is built as
            // NavBackStackScreen index 4.
            8 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        954281356,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:545)"
                    )
                }
                ListContentLambda.routeContent(
                    "Setting/get?phone={phone}",
                    composableLambda(
                        composer,
                        -1627268391,
                        true,
                        NavBackStackScreen(backStackEntry, navController, this.changed, modifier, 4)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Route with no arguments, built as ComposeEmptyLambda index 4.
            9 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1297682325,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:581)"
                    )
                }
                ListContentLambda.routeContent(
                    "auth/realPerson",
                    composableLambda(
                        composer,
                        -1283867422,
                        true,
                        ComposeEmptyLambda(navController, this.changed, modifier, 4)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Route with no arguments, built as ComposeEmptyLambda index 5.
            10 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1959083090,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:664)"
                    )
                }
                ListContentLambda.routeContent(
                    "member/center",
                    composableLambda(
                        composer,
                        -245665541,
                        true,
                        ComposeEmptyLambda(navController, this.changed, modifier, 5)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Route with no arguments, built as ComposeEmptyLambda index 6, the highest
            // ComposeEmptyLambda index this class uses.
            11 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1197201779,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:682)"
                    )
                }
                ListContentLambda.routeContent(
                    "member/wallet",
                    composableLambda(
                        composer,
                        516215770,
                        true,
                        ComposeEmptyLambda(navController, this.changed, modifier, 6)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Route with a {phone} path placeholder. It maps to NavBackStackScreen index 6, while
            // branch 13 maps to index 5, so the screen indexes do not follow this class's order.
            12 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1431843123,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:778)"
                    )
                }
                ListContentLambda.routeContent(
                    "AccountSafe/{phone}",
                    composableLambda(
                        composer,
                        -1149706624,
                        true,
                        NavBackStackScreen(backStackEntry, navController, this.changed, modifier, 6)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Route with an {isCanBack} path placeholder, built as NavBackStackScreen index 5.
            13 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -334188827,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:129)"
                    )
                }
                ListContentLambda.routeContent(
                    "Phone/{isCanBack}",
                    composableLambda(
                        composer,
                        -1396519752,
                        true,
                        NavBackStackScreen(backStackEntry, navController, this.changed, modifier, 5)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Route whose name is taken from VerifyCodeRoute.route.value. It uses
            // NavBackStackScreen index 7.
            14 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1210672434,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:154)"
                    )
                }
                ListContentLambda.routeContent(
                    VerifyCodeRoute.route.value,
                    composableLambda(
                        composer,
                        91525089,
                        true,
                        NavBackStackScreen(backStackEntry, navController, this.changed, modifier, 7)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // The only branch whose page name comes from the back stack entry at run time. A
            // destination with a null route is tracked under the string that orEmpty returns. It
            // uses NavBackStackScreen index 8.
            15 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -448791123,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:184)"
                    )
                }
                // The page name is the route pattern this destination is registered under.
                ListContentLambda.routeContent(
                    backStackEntry.destination.route.orEmpty(),
                    composableLambda(
                        composer,
                        853406400,
                        true,
                        NavBackStackScreen(backStackEntry, navController, this.changed, modifier, 8)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Route with a {phone} path placeholder, built as NavBackStackScreen index 9.
            16 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        313090188,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:210)"
                    )
                }
                ListContentLambda.routeContent(
                    "updatePhone/{phone}",
                    composableLambda(
                        composer,
                        1615287711,
                        true,
                        NavBackStackScreen(backStackEntry, navController, this.changed, modifier, 9)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Route with a {phone} path placeholder, built as NavBackStackScreen index 10.
            17 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1074971499,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:241)"
                    )
                }
                ListContentLambda.routeContent(
                    "Password/{phone}",
                    composableLambda(
                        composer,
                        -1917798274,
                        true,
                        NavBackStackScreen(backStackEntry, navController, this.changed, modifier, 10)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            // Route with six query arguments: phone, password, code, token, type and codeToken.
            // They are named in the pattern and read through the entry given to NavBackStackScreen
            // index 11, the highest such index here.
            18 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        177779236,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:269)"
                    )
                }
                // The whole query pattern, placeholders included, becomes the tracked page name.
                ListContentLambda.routeContent(
                    "AddUserinfo/set?phone={phone}&password={password}&code={code}&token={token}&type={type}&codeToken={codeToken}",
                    composableLambda(
                        composer,
                        1605258929,
                        true,
                        NavBackStackScreen(backStackEntry, navController, this.changed, modifier, 11)
                    ),
                    composer,
                    48
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                // Reached by the secondary constructor's index 19 and by any index outside 0 to
                // 18. Unlike the other branches, it does not go through routeContent or
                // TrackedPage.
                if (isTraceInProgress()) {
                    traceEventStart(
                        939660547,
                        changed,
                        -1,
                        "com.example.app.AppNavGraph.<anonymous>.<anonymous> (AppNavGraph.kt:297)"
                    )
                }
                // ScreenSetup.setup is called in its own composer.call before the tab bar's, so it
                // comes first in this branch's order.
                composer.call { ScreenSetup.setup() }
                // The tab host's back action (NavRouteAction 15) leaves the app; it and the tab
                // host act on the same NavHostController.
                composer.call {
                    // The back action is built anew on each composition of this branch with
                    // modifier and the fixed 15. The tab bar also receives navController and the
                    // same modifier.
                    mainTabBar(
                        NavRouteAction(modifier, 15),
                        navController,
                        modifier,
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
