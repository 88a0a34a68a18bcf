/*
 * Applies one of three fixed constraint sets, chosen by position, to a composable relative to a
 * given reference, so an instance can be passed where ConstraintLayout expects a constrain block.
 */
package app.ui.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintLambda(private val constrainedRef: ConstrainedLayoutReference, private val position: Int) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (position) {
            0 -> {
                scope.top.linkTo(constrainedRef.top, margin = 8.dp)
                scope.start.linkTo(constrainedRef.start, margin = 0.dp)
            }
            1 -> {
                scope.top.linkTo(constrainedRef.top, margin = 2.dp)
                scope.end.linkTo(constrainedRef.end, margin = 0.dp)
            }
            else -> {
                // Any position other than 0 or 1 lands here, placing the item after the
                // reference's end and bounding its end by the parent.
                scope.start.linkTo(constrainedRef.end, margin = 8.dp)
                scope.end.linkTo(scope.parent.end, margin = 4.dp)
            }
        }
    }
}
