package app.nav

/** The route that SaveStateNavigate pops up to, saving its state: the main tabs. */
object SaveStatePopTarget {
    val route: Any = "Main"
}

/** The route that EditUserInfoNavigate pops up to, inclusive: the splash, the graph's start. */
object EditUserInfoPopTarget {
    val route: Any = "Splash"
}
