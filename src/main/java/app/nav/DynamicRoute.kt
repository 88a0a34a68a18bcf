package app.nav

import androidx.navigation.NavType
import androidx.navigation.navArgument

/** The report page for a user or one of their dynamics: report/{userID}/{report}/{dynamicId}. */
object DynamicRoute {
    val entry = RouteSpec(
        "report/{userID}/{report}/{dynamicId}",
        listOf(
            navArgument("userID", NavConfigLambda.navigateFlagTwo),
            navArgument("report", NavConfigLambda.navigateFlagNine),
            // A user report has no dynamic ("null" in the route).
            navArgument("dynamicId") { type = NavType.StringType; nullable = true },
        )
    )
}
