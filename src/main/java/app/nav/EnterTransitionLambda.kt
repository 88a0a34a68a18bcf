/*
 * Gives a destination either a 200 ms slide into the container towards the left or a 200 ms
 * scale-out. addAnimatedRoute uses the false form as its exitTransition.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleOut
import androidx.navigation.NavBackStackEntry

class EnterTransitionLambda(private val enterFlag: Boolean) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        p1 as AnimatedContentTransitionScope<NavBackStackEntry>
        // When false, the target scale of 1f keeps the outgoing content at full size while it
        // animates out.
        if (enterFlag)
            return p1.slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(durationMillis = 200)
            )
        else
            return scaleOut(
                targetScale = 1f,
                animationSpec = tween(durationMillis = 200)
            )
    }
}
