package app.navigation

/**
 * Holds the route callback that takes three strings (for example a user id, a type and a user id
 * again).
 */
class RouteCallbacks(val onRoute: (String, String, String) -> Unit)
