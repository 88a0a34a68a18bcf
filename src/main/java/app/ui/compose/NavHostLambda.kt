/*
 * Adds the app's destinations to the NavGraphBuilder it receives, one call per route, and each
 * call chooses a content object and the arguments that object needs. RouteContentLambda is used
 * with indexes 0 to 18, and SlideContentLambda with 0 to 12. The other routes go through
 * NavSlideContent, NavSlideContentLambda, NavTransitionContent, ActivityOrImageLambda or
 * TrackedPageGroup. A pattern with {placeholders} is paired with navArgument entries of the same
 * names, either built here or taken from a route object that holds both.
 */
package app.ui.compose

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import app.nav.ActivityOrImageLambda
import app.nav.AppRoutes
import app.nav.BackDoorRouteTable
import app.nav.DynamicRoute
import app.nav.MainRouteTable
import app.nav.NavArgumentConfigurer
import app.nav.NavConfigLambda
import app.nav.NavIndexContent
import app.nav.NavSlideContent
import app.nav.NavSlideContentLambda
import app.nav.NavTransitionContent
import app.nav.RealPersonRouteTable
import app.nav.RouteContentLambda
import app.nav.SlideContentLambda
import app.nav.TrackedPageGroup
import app.nav.UserDetailRoute
import app.nav.VerifyCodeRoute
import app.nav.VisitorListRoute
import app.nav.WebRoute
import app.nav.addAnimatedRoute
import app.nav.addRoute

/**
 * The graph's routes, registered on the NavHost's builder in the graph's order. Each destination
 * shows its screen through the content class that picks it by index; the route pattern is also
 * the page name the content tracks.
 */
class NavHostLambda(
    private val activity: Activity,
    private val navigationActions: AppRoutes,
    private val navController: NavHostController,
    private val gridState: LazyGridState,
    private val state: LazyListState,
) : (NavGraphBuilder) -> Unit {
    /**
     * Each content block's receiver (this) and back stack entry (it) are passed straight on.
     * RouteContentLambda and SlideContentLambda are also called with currentComposer and change
     * flags 0, the explicit-composer form, while the other content objects take only the scope and
     * the entry.
     */
    override fun invoke(builder: NavGraphBuilder) {
        val actions = navigationActions
        // Showing "Exit" finishes the activity and ends the process.
        builder.addAnimatedRoute("Exit", content = { ActivityOrImageLambda(activity, 0)(this, it) })
        // The start destination; the splash has no route string of its own in the code.
        builder.addAnimatedRoute("Splash", content = { NavTransitionContent(0, navController, actions)(this, it) })
        // The placeholder name in the pattern must equal the navArgument name, or no value is
        // extracted from the route. isCanBack is configured by NavConfigLambda.navigateFlagFifteen
        // rather than by a NavArgumentConfigurer.
        builder.addRoute(
            "Phone/{isCanBack}",
            listOf(navArgument("isCanBack", NavConfigLambda.navigateFlagFifteen)),
            { RouteContentLambda(actions, 0, navController, 13)(this, it, currentComposer, 0) }
        )
        // Route objects supply the pattern and its argument list together, so the two stay
        // matched. VerifyCodeRoute, addUserInfo, VisitorListRoute, UserDetailRoute, DynamicRoute,
        // WebRoute, BackDoorRouteTable and friendList are registered this way.
        builder.addRoute(VerifyCodeRoute.route.value, VerifyCodeRoute.route.arguments, { RouteContentLambda(actions, 0, navController, 14)(this, it, currentComposer, 0) })
        // Each navArgument gets its own NavArgumentConfigurer number: 0 here, 1 for Password, 2
        // and 3 for Chat, 4 for ChatMore, 5 for AccountSafe and 7 for Setting. The name phone
        // appears on four routes and is configured four separate ways.
        builder.addRoute(
            "updatePhone/{phone}",
            listOf(navArgument("phone", NavArgumentConfigurer(0))),
            { RouteContentLambda(actions, 0, navController, 16)(this, it, currentComposer, 0) }
        )
        builder.addRoute(
            "Password/{phone}",
            listOf(navArgument("phone", NavArgumentConfigurer(1))),
            { RouteContentLambda(actions, 0, navController, 17)(this, it, currentComposer, 0) }
        )
        builder.addRoute(MainRouteTable.addUserInfo.value, MainRouteTable.addUserInfo.arguments, { RouteContentLambda(actions, 0, navController, 18)(this, it, currentComposer, 0) })
        // Main uses the three-argument RouteContentLambda, which has no trailing screen index,
        // unlike the four-argument calls around it.
        builder.addAnimatedRoute("Main", content = { RouteContentLambda(0, navController, actions)(this, it, currentComposer, 0) })
        // dynamic/message and the DynamicRoute entry both pass NavSlideContentLambda the same
        // values in a different order; keep each order as written.
        builder.addRoute("dynamic/message", content = { NavSlideContentLambda(actions, 0, state, gridState, navController)(this, it) })
        // From here, RouteContentLambda indexes run 0 to 12 in route order, and the routes above
        // use 13, 14, 16, 17 and 18. Changing an index changes which screen a route shows.
        builder.addRoute("home/search", content = { RouteContentLambda(actions, 0, navController, 0)(this, it, currentComposer, 0) })
        builder.addRoute("NotificationList", content = { RouteContentLambda(actions, 0, navController, 1)(this, it, currentComposer, 0) })
        builder.addRoute("CallList", content = { RouteContentLambda(actions, 0, navController, 2)(this, it, currentComposer, 0) })
        builder.addRoute(VisitorListRoute.route.value, VisitorListRoute.route.arguments, { RouteContentLambda(actions, 0, navController, 3)(this, it, currentComposer, 0) })
        // Openers without a first message pass the text "null" (RouteNavigationAction kind 3):
        // a nullable argument reads it as null.
        builder.addRoute(
            "Chat/{id}/{message}",
            listOf(navArgument("id", NavArgumentConfigurer(2)), navArgument("message") { NavArgumentConfigurer(3)(this); nullable = true }),
            { RouteContentLambda(actions, 0, navController, 4)(this, it, currentComposer, 0) }
        )
        builder.addRoute(
            "ChatMore/{userId}",
            listOf(navArgument("userId", NavArgumentConfigurer(4))),
            { RouteContentLambda(actions, 0, navController, 5)(this, it, currentComposer, 0) }
        )
        builder.addRoute(UserDetailRoute.route.value, UserDetailRoute.route.arguments, { RouteContentLambda(actions, 0, navController, 6)(this, it, currentComposer, 0) })
        // SlideContentLambda takes only the nav controller and an index from 0 to 12, and each
        // index is used by exactly one route in this graph.
        builder.addRoute("partner", content = { SlideContentLambda(navController, 1)(this, it, currentComposer, 0) })
        builder.addRoute("feedback", content = { RouteContentLambda(actions, 0, navController, 7)(this, it, currentComposer, 0) })
        builder.addRoute(DynamicRoute.entry.value, DynamicRoute.entry.arguments, { NavSlideContentLambda(state, gridState, actions, 0, navController)(this, it) })
        // phone here is a query parameter after the ?, not a path segment like the other phone
        // arguments.
        builder.addRoute(
            "Setting/get?phone={phone}",
            listOf(navArgument("phone", NavArgumentConfigurer(7))),
            { RouteContentLambda(actions, 0, navController, 8)(this, it, currentComposer, 0) }
        )
        builder.addRoute("BackDoor", content = { SlideContentLambda(navController, 3)(this, it, currentComposer, 0) })
        builder.addRoute("auth/realPerson", content = { RouteContentLambda(actions, 0, navController, 9)(this, it, currentComposer, 0) })
        builder.addRoute("auth/realName", content = { SlideContentLambda(navController, 4)(this, it, currentComposer, 0) })
        builder.addRoute("member/videoSetting", content = { SlideContentLambda(navController, 5)(this, it, currentComposer, 0) })
        builder.addRoute("member/message", content = { SlideContentLambda(navController, 6)(this, it, currentComposer, 0) })
        builder.addRoute("member/teenager", content = { SlideContentLambda(navController, 7)(this, it, currentComposer, 0) })
        builder.addRoute("auth/realPerson/labour", content = { SlideContentLambda(navController, 8)(this, it, currentComposer, 0) })
        builder.addRoute("auth/realPerson/protocol", content = { SlideContentLambda(navController, 9)(this, it, currentComposer, 0) })
        builder.addRoute("member/center", content = { RouteContentLambda(actions, 0, navController, 10)(this, it, currentComposer, 0) })
        builder.addRoute("member/wallet", content = { RouteContentLambda(actions, 0, navController, 11)(this, it, currentComposer, 0) })
        builder.addRoute("member/privilege/setting", content = { SlideContentLambda(navController, 10)(this, it, currentComposer, 0) })
        builder.addRoute("member/wallet/detail", content = { SlideContentLambda(navController, 11)(this, it, currentComposer, 0) })
        // The three NavSlideContent calls pass different argument sets. The two points pages pass
        // the activity in different positions, and publish passes the grid state.
        builder.addRoute("member/points/detail", content = { NavSlideContent(activity, actions, 0, navController)(this, it) })
        builder.addRoute("member/points/bind", content = { NavSlideContent(actions, 0, navController, activity)(this, it) })
        builder.addRoute("dynamic/publish", content = { NavSlideContent(actions, 0, gridState, navController)(this, it) })
        builder.addRoute(
            "AccountSafe/{phone}",
            listOf(navArgument("phone", NavArgumentConfigurer(5))),
            { RouteContentLambda(actions, 0, navController, 12)(this, it, currentComposer, 0) }
        )
        builder.addRoute("edit/userInfo", content = { SlideContentLambda(navController, 12)(this, it, currentComposer, 0) })
        // user/task uses the two-argument NavTransitionContent, while Splash uses the
        // three-argument form with a leading 0.
        builder.addRoute("user/task", content = { NavTransitionContent(navController, actions)(this, it) })
        builder.addRoute(WebRoute.route.value, WebRoute.route.arguments, { SlideContentLambda(navController, 0)(this, it, currentComposer, 0) })
        builder.addRoute(BackDoorRouteTable.route.value, BackDoorRouteTable.route.arguments, { SlideContentLambda(navController, 2)(this, it, currentComposer, 0) })
        // This is the only destination wrapped in TrackedPageGroup here, with the route value as
        // the page name. NavIndexContent is built and invoked inside that group, using the entry
        // from the trailing lambda.
        builder.addRoute(RealPersonRouteTable.friendList.value, RealPersonRouteTable.friendList.arguments) { entry ->
            TrackedPageGroup(RealPersonRouteTable.friendList.value, { NavIndexContent(entry, state, gridState, actions, 0, navController)() })
        }
    }
}
