/*
 * Builds 200 ms scale transitions for navigation destinations from a scale factor and a case id.
 * addAnimatedRoute creates three instances (case 0 for enter, 1 for pop enter, 2 for pop exit),
 * and the navigation library calls each one with the transition scope as its argument.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.navigation.NavBackStackEntry

// Cases 0 and 1 build enter transitions, any other case an exit transition.
class DisplayState(private val scaleFrom: Float, private val caseId: Int) : Function1<Any?, Any> {
    /**
     * The receiver arrives as Any? because the class implements a plain Function1, so it is cast
     * back before building the transition.
     */
    override fun invoke(p1: Any?): Any {
        when (caseId) {
        0 -> {
            p1 as AnimatedContentTransitionScope<NavBackStackEntry>
            val spec = tween<Float>(
                durationMillis = 200
            )
            return scaleIn(initialScale = scaleFrom, animationSpec = spec)
        }
        1 -> {
            p1 as AnimatedContentTransitionScope<NavBackStackEntry>
            val spec = tween<Float>(
                durationMillis = 200
            )
            return scaleIn(initialScale = scaleFrom, animationSpec = spec)
        }
        else -> {
            p1 as AnimatedContentTransitionScope<NavBackStackEntry>
            val spec = tween<Float>(
                durationMillis = 200
            )
            // scaleFrom is the end scale here, not the start. With the 1f default from
            // addAnimatedRoute, the content keeps full size for the whole 200 ms.
            return scaleOut(targetScale = scaleFrom, animationSpec = spec)
        }
        }
    }
}
