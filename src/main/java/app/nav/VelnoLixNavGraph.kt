/*
 * Sets up the Compose navigation host, starting at "Splash", with its graph built by
 * NavHostLambda. It also follows back stack changes through a lifecycle effect and wraps pages in
 * route-keyed disposable effects. Its NavGraphBuilder extensions register destinations with either
 * scale transitions or NavOptionLambdas transitions. The grid and list scroll states are created
 * once above the host and passed into the graph builder, so they outlive each destination.
 */
package app.nav

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import app.callbacks.DispatchLambda
import app.ui.compose.NavHostLambda
import app.ui.support.LifecycleEffectLambda

@Composable
fun VelnoLixNavGraph(
    activity: Activity,
    navigationActions: AppRoutes,
    modifier: Modifier,
    navController: NavHostController,
) {
    TrackPageLifecycle(navController)
    // rememberSaveable with the lazy-state Savers keeps the scroll positions across configuration
    // changes and saved-instance restores.
    val gridState = rememberSaveable(saver = LazyGridState.Saver, init = ItemClickHandler.gridInit)
    val state = rememberSaveable(saver = LazyListState.Saver, init = ItemClickHandler.listInit)
    // "Splash" has to be a route that NavHostLambda registers, because the navigation library
    // rejects a start destination that is not in the graph.
    NavHost(
        navController = navController,
        startDestination = "Splash",
        modifier = modifier,
        builder = NavHostLambda(activity, navigationActions, navController, gridState, state)
    )
}

@Composable
fun TrackPageLifecycle(navController: NavHostController) {
    val currentEntry = navController.currentBackStackEntryAsState()
    val entry = currentEntry.value
    // The key is the State holder, not its value, so the same LifecycleEffectLambda is reused
    // while the entry changes.
    val effect = remember(currentEntry) { LifecycleEffectLambda(currentEntry, index = 1) }
    // Re-run the lifecycle effect whenever the current back stack entry changes.
    DisposableEffect(entry) {
        // Whatever invoke returns becomes this effect's result, so it has to be the onDispose
        // result.
        effect.invoke(this)
    }
}

@Composable
fun TrackedPage(route: String, content: @Composable () -> Unit) {
    val pageKeyA = ItemClickHandler.pageKeyA
    val pageKeyB = ItemClickHandler.pageKeyB
    // Changing either page key or the route builds a new DispatchLambda.
    val effect = remember(pageKeyA, route, pageKeyB) { DispatchLambda(route) }
    // The effect is keyed only on route, so it is disposed and started again only when the route
    // changes. The cast throws if the lambda returns anything else.
    DisposableEffect(route) {
        effect.invoke(this) as DisposableEffectResult
    }
    // The content is composed after the effect is registered. Effects run only once the
    // composition commits.
    content()
}

@Composable
fun TrackedPageGroup(route: String, content: @Composable () -> Unit) {
    TrackedPage(route, content)
}

/**
 * Casting Function1 objects to receiver lambdas works because a lambda with a receiver is a
 * Function1 at runtime, with the receiver as its first argument.
 */
@Suppress("UNCHECKED_CAST")
fun NavGraphBuilder.addAnimatedRoute(
    route: String,
    enterScale: Float = 1f,
    popEnterScale: Float = 1f,
    exitScale: Float = 1f,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // With every scale at its 1f default, content stays at full size during each 200 ms
    // transition.
    composable(
        route = route,
        arguments = arguments,
        deepLinks = emptyList(),
        enterTransition = DisplayState(enterScale, 0) as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?),
        exitTransition = EnterTransitionLambda(false) as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?),
        popEnterTransition = DisplayState(popEnterScale, 1) as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?),
        popExitTransition = DisplayState(exitScale, 2) as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?),
        content = content,
    )
}


fun NavGraphBuilder.addRoute(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // Same registration as addAnimatedRoute, but all four transitions come from NavOptionLambdas
    // and no scale can be set.
    composable(route = route, arguments = arguments, deepLinks = emptyList(), enterTransition = NavOptionLambdas.EnterFromStart as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?), exitTransition = NavOptionLambdas.ExitToStart as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?), popEnterTransition = NavOptionLambdas.EnterFromEnd as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?), popExitTransition = NavOptionLambdas.ExitToEnd as (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?), content = content)
}
