package app.nav

import androidx.navigation.NamedNavArgument

/**
 * A destination's route pattern ([value]) with the arguments its placeholders name, as the
 * graph registers them.
 */
open class RouteSpec(val value: String, val arguments: List<NamedNavArgument>) {
    /** The pattern under the names screens read it by as their page key. */
    val route: String get() = value
    val title: String get() = value
}
