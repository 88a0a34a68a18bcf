package animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/**
 * The transitions CustomDialog gives both its scrim and its content: a plain fade in and out.
 */
object TransitionAnimations {
    fun enterTransition(): EnterTransition = fadeIn()

    fun exitTransition(): ExitTransition = fadeOut()
}
