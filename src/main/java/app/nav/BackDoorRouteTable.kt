/*
 * Registers the route pattern with its single argument, configured by
 * NavConfigLambda.navigateFlagFourteen.
 */
package app.nav

import androidx.navigation.navArgument

/** The hot-question detail page: feedback/hotMatter/{hotMatter}. */
object BackDoorRouteTable {
    val route = RouteSpec("feedback/hotMatter/{hotMatter}", listOf(navArgument("hotMatter", NavConfigLambda.navigateFlagFourteen)))
}
