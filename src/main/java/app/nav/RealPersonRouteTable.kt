package app.nav

import androidx.navigation.navArgument

/** The friend-list page with its tab index: FriendTab/{index}. */
object RealPersonRouteTable {
    val friendList = RouteSpec("FriendTab/{index}", listOf(navArgument("index", NavArgumentConfigurer(6))))
}
