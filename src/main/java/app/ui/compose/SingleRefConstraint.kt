package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places an element after [ref] on the same line; [kind] 0 is the title after the icon, any other
 * kind the rate text after the arrow.
 */
class SingleRefConstraint(private val ref: ConstrainedLayoutReference, private val kind: Int) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            0 -> {
                scope.start.linkTo(ref.end, 6.dp)
                scope.top.linkTo(ref.top)
                scope.bottom.linkTo(ref.bottom)
            }
            else -> {
                scope.start.linkTo(ref.end, 2.dp)
                scope.top.linkTo(ref.top)
                scope.bottom.linkTo(ref.bottom)
            }
        }
    }
}
